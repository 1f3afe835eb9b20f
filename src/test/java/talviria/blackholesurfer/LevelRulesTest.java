/*
 * Checks level data without running a level. BuildLevel falls back to the first level for ids
 * outside 0 to 49. The LevelTools helpers place points on lines, arcs and circles where expected,
 * carrying velocity, rotation and drawable values onto the points. Positions are compared within
 * 0.01 to allow for float trigonometry.
 */
package talviria.blackholesurfer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LevelRulesTest {

    private static final float EPS = 0.01f;

    private static void assertAt(Coords c, float x, float y) {
        assertEquals(x, c.getXPos(), EPS);
        assertEquals(y, c.getYPos(), EPS);
    }

    @Test
    public void buildLevelFallsBackToTheFirstLevelOutOfRange() {
        // Ids 50 and -1 both give the level keyed "horizontal line", the row 0 level; 49 is the
        // last valid id.
        assertEquals("horizontal line", LevelManager.BuildLevel(50).getPrefsLabel());
        assertEquals("horizontal line", LevelManager.BuildLevel(-1).getPrefsLabel());
        assertEquals("thanks for playing", LevelManager.BuildLevel(49).getPrefsLabel());
        // The fallback level has that first level's eight collectables.
        assertEquals(8, LevelManager.BuildLevel(50).getCollectablesCoords().size());
    }

    @Test
    public void lineIncludesBothEndPoints() {
        // Three points from (0, 0) to (10, 20) land on both ends and at (5, 10), so the step is
        // the span divided by one less than the count.
        ArrayList<Coords> l = LevelTools.addLineToCoordsList(new ArrayList<Coords>(), 0, 0, 10, 20, 3);
        assertEquals(3, l.size());
        assertAt(l.get(0), 0, 0);
        assertAt(l.get(1), 5, 10);
        assertAt(l.get(2), 10, 20);

        // The longer overload sets the extra velocity values on each point; with two points, point
        // 1 is the end, (10, 0).
        l = LevelTools.addLineToCoordsList(new ArrayList<Coords>(), 0, 0, 10, 0, 4, -3, 2);
        assertAt(l.get(1), 10, 0);
        assertEquals(4, l.get(1).getXVel(), EPS);
        assertEquals(-3, l.get(1).getYVel(), EPS);
    }

    @Test
    public void arcFollowsItsDirectionAndStepsToTheEndOnlyWhenAsked() {
        // 0 degrees is twelve o'clock; clockwise 90 degrees is three o'clock.
        ArrayList<Coords> l = LevelTools.addArcToCoordsList(new ArrayList<Coords>(), 0, 0, 10, 0, 90, true, 4, true);
        // Four points ending on 90 degrees are 30 degrees apart, so point 1 is (10 sin 30, 10 cos
        // 30) = (5, 8.66).
        assertAt(l.get(0), 0, 10);
        assertAt(l.get(1), 5, 8.66f);
        assertAt(l.get(3), 10, 0);

        // counterclockwise from 0 to 90 goes the long way round, over nine o'clock
        l = LevelTools.addArcToCoordsList(new ArrayList<Coords>(), 0, 0, 10, 0, 90, false, 4, true);
        // The 270-degree span splits into 90-degree steps: point 1 at nine o'clock, point 3 back
        // at three o'clock.
        assertAt(l.get(1), -10, 0);
        assertAt(l.get(3), 10, 0);
        // The overload with a drawable places the same points.
        l = LevelTools.addArcToCoordsList(new ArrayList<Coords>(), 0, 0, 10, 0, 90, false, 4, true, R.drawable.asteroid);
        assertAt(l.get(1), -10, 0);
        assertAt(l.get(3), 10, 0);

        l = LevelTools.addArcToCoordsList(new ArrayList<Coords>(), 0, 0, 10, 0, 90, true, 4, false);
        // Without the end point, the 90 degrees splits into four 22.5-degree steps, so point 2 at
        // 45 degrees is (7.07, 7.07).
        assertAt(l.get(2), 7.07f, 7.07f);

        // clockwise from 270 to 90 goes over twelve o'clock
        l = LevelTools.addArcToCoordsList(new ArrayList<Coords>(), 0, 0, 10, 270, 90, true, 3, true, R.drawable.asteroid);
        // Three points over the 180 degrees from 270 to 90 are 90 degrees apart, so point 1 is at
        // (0, 10).
        assertAt(l.get(1), 0, 10);
        assertEquals(R.drawable.asteroid, l.get(1).getResource());
    }

    @Test
    public void circleSpacesItsPointsEvenlyAndOrbitsStoreTheirRotation() {
        ArrayList<Coords> l = LevelTools.addCircleToCoordsList(new ArrayList<Coords>(), 100, 100, 10, 4);
        // Points start at twelve o'clock and go clockwise, a quarter turn apart for four points.
        assertAt(l.get(0), 100, 110);
        assertAt(l.get(1), 110, 100);
        assertAt(l.get(2), 100, 90);
        assertAt(l.get(3), 90, 100);
        // Point 1, at three o'clock, has heading 270.
        assertEquals(270, l.get(1).getHeading(), EPS);

        l = LevelTools.addCircleToCoordsList(new ArrayList<Coords>(), 0, 0, 1, 2, 10, -20, 30, 4);
        assertEquals(-20, l.get(1).getRotationSpeed(), EPS);
        assertEquals(10, l.get(1).getRotationRadius(), EPS);
        // Point 1's rotation angle, 120, matches the 30 passed plus a quarter turn for four
        // points.
        assertEquals(120, l.get(1).getRotationAngle(), EPS);
        assertEquals(2, l.get(1).getYVel(), EPS);

        l = LevelTools.addCircleToCoordsList(new ArrayList<Coords>(), 0, 0, 0, 0, 10, 20, 0, 2, 0.5f, R.drawable.planet1);
        assertAt(l.get(1), 0, -10);
        // Rotation radius 5 is the radius 10 scaled by the 0.5 factor; point 1 of two is half a
        // turn round, at (0, -10).
        assertEquals(5, l.get(1).getRotationRadius(), EPS);
        assertEquals(R.drawable.planet1, l.get(1).getResource());

        l = LevelTools.addCircleToCoordsList(new ArrayList<Coords>(), 0, 0, 0, 0, 10, 20, 0, 2, R.drawable.asteroid);
        // Without a factor, the rotation radius stays at the circle radius, 10.
        assertEquals(10, l.get(1).getRotationRadius(), EPS);
        assertEquals(R.drawable.asteroid, l.get(1).getResource());
    }
}
