/*
 * Holds an object's position, velocity, heading, circular-rotation settings and an int resource
 * value. The four constructors differ only in which optional values they take, and any they omit
 * are set to zero. After construction only the x position can change, through shiftXPos, and every
 * field can be read through a getter.
 */
package talviria.blackholesurfer;

/*
    Position, velocity, heading and rotation data for an object.
 */

public class Coords {

    private float mXPos;
    private float mYPos;

    /**
     * Velocity is kept as given; no method in this class adds it to the position.
     */
    private float mXVel;
    private float mYVel;

    private float mHeading;

    /**
     * Speed, radius and angle together describe circular motion; they stay zero unless the eight-
     * or nine-argument constructor is used.
     */
    private float mRotationSpeed;
    // Radius of circular rotation
    private float mRotationRadius;
    // The start angle of the rotation
    private float mRotationAngle;

    /**
     * Zero unless a constructor taking an int resource is used.
     */
    private int mResource;

    // Constructors

    public Coords(float xPos, float yPos, float xVel, float yVel, float heading) {
        mXPos = xPos;
        mYPos = yPos;
        mXVel = xVel;
        mYVel = yVel;
        mHeading = heading;

        // With no rotation arguments, all three rotation values start at zero.
        mRotationSpeed = 0;
        mRotationRadius = 0;
        mRotationAngle = 0;
        mResource = 0;
    }

    public Coords(float xPos, float yPos, float xVel, float yVel, float heading, int resource) {
        mXPos = xPos;
        mYPos = yPos;
        mXVel = xVel;
        mYVel = yVel;
        mHeading = heading;

        mRotationSpeed = 0;
        mRotationRadius = 0;
        mRotationAngle = 0;
        mResource = resource;
    }

    public Coords(float xPos, float yPos, float xVel, float yVel, float heading, float rotationSpeed,
                  float rotationRadius, float rotationAngle) {
        mXPos = xPos;
        mYPos = yPos;
        mXVel = xVel;
        mYVel = yVel;
        mHeading = heading;

        mRotationSpeed = rotationSpeed;
        mRotationRadius = rotationRadius;
        mRotationAngle = rotationAngle;
        mResource = 0;
    }

    public Coords(float xPos, float yPos, float xVel, float yVel, float heading, float rotationSpeed,
                  float rotationRadius, float rotationAngle, int resource) {
        mXPos = xPos;
        mYPos = yPos;
        mXVel = xVel;
        mYVel = yVel;
        mHeading = heading;

        mRotationSpeed = rotationSpeed;
        mRotationRadius = rotationRadius;
        mRotationAngle = rotationAngle;
        mResource = resource;
    }

    // All + and - mean toward positive/negative infinity
    public void shiftXPos(float xShift) {
        // The shift is added to the current value, so 10 shifted by -3 gives 7. This is the only
        // method that changes state after construction.
        mXPos += xShift;
    }

    //////////////////////////////
    // Getters
    public float getXPos() {
        return mXPos;
    }

    public float getYPos() {
        return mYPos;
    }

    public float getXVel() {
        return mXVel;
    }

    public float getYVel() {
        return mYVel;
    }

    public float getHeading() {
        return mHeading;
    }

    public float getRotationSpeed() {
        return mRotationSpeed;
    }

    public float getRotationRadius() {
        return mRotationRadius;
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    public int getResource() {
        return mResource;
    }
}
