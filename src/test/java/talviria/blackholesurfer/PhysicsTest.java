/*
 * Checks the per-step physics of the ship, star and planet sprites by calling updatePhysics
 * directly on a level built under Robolectric. Each step back-dates the sprite's last update time
 * by one second, so velocities read as pixels per second. Gravity sources are passed as three
 * parallel lists: an existence flag, an x position and a y position. Planet crashes are checked
 * against the game thread's state, and they only happen while that thread is running.
 */
package talviria.blackholesurfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PhysicsTest {

    /**
     * A single gravity source flagged false, paired with ORIGIN for its x and y so all three lists
     * have the same length.
     */
    private static final ArrayList<Boolean> NO_GRAVITY = new ArrayList<>(Arrays.asList(false));
    private static final ArrayList<Float> ORIGIN = new ArrayList<>(Arrays.asList(0f));

    private LevelBase level;
    private GameEngineView.GameThread thread;

    @Before
    public void startLevel() {
        // Each test gets a new level, and its game thread is handed to the sprites so the planet
        // test can watch that thread's state change.
        level = Robolectric.buildActivity(LevelBase.class).setup().get();
        thread = level.mGameThread;
    }

    /** Runs one physics step that covers a second of game time. */
    private static void step(Sprite sprite, ArrayList<Boolean> exists, ArrayList<Float> x, ArrayList<Float> y) {
        // Setting the last time one second back makes the elapsed time 1000 ms, however long the
        // test itself takes.
        sprite.setLastTime(System.currentTimeMillis() - 1000);
        sprite.updatePhysics(exists, x, y);
    }

    private static ArrayList<Float> at(float value) {
        return new ArrayList<>(Arrays.asList(value));
    }

    private Spaceship ship(float x, float y, float dx, float dy) {
        // The single strength entry matches the single gravity source the tests pass, and every
        // ship starts with heading 45.
        ArrayList<Float> strength = new ArrayList<>(Arrays.asList(140f));
        return new Spaceship(thread, level, new Coords(x, y, dx, dy, 45), strength, 320, 480);
    }

    @Test
    public void shipSpeedIsCappedAndHeadingFollowsItsVelocity() {
        Spaceship ship = ship(100, 100, 300, 0);
        step(ship, NO_GRAVITY, ORIGIN, ORIGIN);
        // A 300 px/s velocity along x is scaled down to the 75 cap, and moving right gives heading
        // 90.
        assertEquals(75, Math.hypot(ship.mDX, ship.mDY), 0.01);
        assertEquals(90, ship.mHeading, 0.01);

        ship = ship(100, 100, -40, 0);
        step(ship, NO_GRAVITY, ORIGIN, ORIGIN);
        // Moving left gives heading 270.
        assertEquals(270, ship.mHeading, 0.01);

        ship = ship(100, 100, 0, 0);
        step(ship, NO_GRAVITY, ORIGIN, ORIGIN);
        // With zero velocity the starting heading of 45 is kept.
        assertEquals(45, ship.mHeading, 0.01);

        // a black hole to the right pulls the ship towards it
        ship = ship(100, 100, 0, 0);
        // The source at (200,100) and the ship at (100,100) lie on the same row, so the pull adds
        // x speed only.
        step(ship, new ArrayList<>(Arrays.asList(true)), at(200), at(100));
        assertTrue(ship.mDX > 0);
        assertEquals(0, ship.mDY, 0.0001);
    }

    @Test
    public void shipWrapsAroundTheScreen() {
        Spaceship ship = ship(470, 10, 50, -40);
        // The speed of about 64 stays under the cap, so after one second the ship would be at
        // (520, -30); the expected (40, 290) is 520 minus 480 and -30 plus 320.
        step(ship, NO_GRAVITY, ORIGIN, ORIGIN);
        assertEquals(40, ship.getXPos(), 0.5);
        assertEquals(290, ship.getYPos(), 0.5);
    }

    @Test
    public void starIsCollectedOnlyWithinItsPickupRadius() {
        // a 30 pixel star has a pickup radius of about 24.5 pixels
        Star star = new Star(thread, level, new Coords(100, 100, 0, 0, 0), 320, 480);
        // SCORE is static, so it is reset before counting this star's points.
        LevelBase.SCORE = 0;
        // A ship 25 px away is just outside the pickup radius, while 24 px away in the next step
        // is inside it.
        step(star, NO_GRAVITY, at(125), at(100));
        assertTrue(star.mExists);
        assertEquals(0, LevelBase.SCORE);

        step(star, NO_GRAVITY, at(124), at(100));
        assertFalse(star.mExists);
        assertEquals(Star.SCORE, LevelBase.SCORE);
    }

    @Test
    public void planetCrashesAShipOnlyWhileRunning() {
        // a 60 pixel planet1 has a crash radius of about 40 pixels
        Planet planet = new Planet(thread, level, new Coords(200, 160, 0, 0, 0), 320, 480, R.drawable.planet1);
        // While paused, a ship 30 px away, well inside the crash radius, leaves the state paused;
        // after unpausing, 41 px is outside the radius and 39 px is inside.
        thread.doStart(320, 480);
        thread.pause();
        step(planet, NO_GRAVITY, at(230), at(160));
        assertEquals(GameEngineView.GameThread.STATE_PAUSE, thread.getGameState());

        thread.unpause();
        step(planet, NO_GRAVITY, at(241), at(160));
        assertEquals(GameEngineView.GameThread.STATE_RUNNING, thread.getGameState());

        step(planet, NO_GRAVITY, at(239), at(160));
        assertEquals(GameEngineView.GameThread.STATE_CRASHING, thread.getGameState());
    }
}
