/*
 * Builds lists of Coords laid out along circles, arcs and straight lines. Every builder appends
 * numCoords points to the caller's list and returns that same list, so calls can be chained on one
 * list. Circle and arc points are placed by getCircleCoords, which measures angles in degrees from
 * the +y direction toward +x. The overloads differ only in the extra values copied into each
 * Coords: velocity, rotation speed, radius, starting angle or resource.
 */
package talviria.blackholesurfer;

import android.util.FloatMath;

import java.util.ArrayList;

public class LevelTools {

    /*
     * This function takes a centre coordinate, a radius, and an angle and returns
     * an x,y coordinate which is "radius" distance away from the centre along
     * a line at "theta" degrees from 0 at 12 O'Clock.
     */
    public static float[] getCircleCoords(float xCentre, float yCentre,
                                          float radius, float theta) {
        float[] coords = new float[2];
        
        // Set Theta = 0 or 360 at north (twelve o' clock).
        float adjustedTheta = (float) Math.PI * (90.0f + theta) / 180;
        // With theta 0 the angle is 90 degrees, cos 0 and sin 1, giving (xCentre, yCentre +
        // radius); theta 90 gives (xCentre + radius, yCentre), so a rising theta turns from +y
        // toward +x.
        coords[0] = xCentre - FloatMath.cos(adjustedTheta) * radius;
        coords[1] = yCentre + FloatMath.sin(adjustedTheta) * radius;
        
        return coords;
    }

    /*
     * Add a circular path to our list of co-ordinates.
     */
    public static ArrayList<Coords> addCircleToCoordsList(
            ArrayList<Coords> l, 
            float xCentre, float yCentre, float radius, 
            int numCoords) {
        // Delegates with zero velocity.
        return LevelTools.addCircleToCoordsList(l, xCentre, yCentre,
                0.0f, 0.0f,
                radius, 
                numCoords);
    }
    
    public static ArrayList<Coords> addCircleToCoordsList(
            ArrayList<Coords> l, 
            float xCentre, float yCentre, 
            float xVel, float yVel, 
            float radius,
            int numCoords) {
        // Points are spaced evenly round the full circle and 360 is not repeated; numCoords 4
        // gives 0, 90, 180 and 270. With numCoords 0 the float division gives infinity, but the
        // loop adds nothing.
        float deltaTheta = 360.0f/numCoords;
        
        for (int t = 0; t < numCoords; ++ t) {
            float theta = deltaTheta * t;
            float coords[] = LevelTools.getCircleCoords(xCentre, yCentre, radius, theta);
            // Each point gets theta + 180, the direction opposite its bearing from the centre; the
            // point at theta 0 gets 180.
            l.add(new Coords(coords[0], coords[1], 
                            xVel, yVel, 
                            theta + 180.0f));
        }
        return l;      
    }
    
    /**
     * Also passes to each Coords the rotation speed, the radius and a per-point angle of theta
     * plus startingAngle.
     */
    public static ArrayList<Coords> addCircleToCoordsList(
            ArrayList<Coords> l, 
            float xCentre, float yCentre, 
            float xVel, float yVel, 
            float radius,
            float rotationSpeed,
            float startingAngle,
            int numCoords) {
        float deltaTheta = 360.0f/numCoords;
        
        for (int t = 0; t < numCoords; ++ t) {
            float theta = deltaTheta * t;
            float coords[] = LevelTools.getCircleCoords(xCentre, yCentre, radius, theta);
            // Placement uses theta alone; startingAngle changes only the stored angle, not where
            // the point sits.
            l.add(new Coords(coords[0], coords[1], 
                            xVel, yVel, 
                            theta + 180.0f, rotationSpeed, radius, 
                            theta+startingAngle));
        }
        return l;
    }
    
    /**
     * Each Coords stores radius * radiusScale while positions still use the unscaled radius;
     * radius 100 with scale 0.5 places points 100 from the centre but stores 50.
     */
    public static ArrayList<Coords> addCircleToCoordsList(
            ArrayList<Coords> l, 
            float xCentre, float yCentre, 
            float xVel, float yVel, 
            float radius,
            float rotationSpeed,
            float startingAngle,
            int numCoords, float radiusScale) {
        float deltaTheta = 360.0f/numCoords;
        
        for (int t = 0; t < numCoords; ++ t) {
            float theta = deltaTheta * t;
            float coords[] = LevelTools.getCircleCoords(xCentre, yCentre, radius, theta);
            l.add(new Coords(coords[0], coords[1], 
                            xVel, yVel, 
                            theta + 180.0f, rotationSpeed, (radius*radiusScale),
                            theta+startingAngle));
        }
        return l;
    }

    /**
     * Same as the radiusScale version, with a resource stored in each point.
     */
    public static ArrayList<Coords> addCircleToCoordsList(
            ArrayList<Coords> l, 
            float xCentre, float yCentre, 
            float xVel, float yVel, 
            float radius,
            float rotationSpeed,
            float startingAngle,
            int numCoords, float radiusScale,
            int resource) {
        float deltaTheta = 360.0f/numCoords;
        
        for (int t = 0; t < numCoords; ++ t) {
            float theta = deltaTheta * t;
            float coords[] = LevelTools.getCircleCoords(xCentre, yCentre, radius, theta);
            l.add(new Coords(coords[0], coords[1], 
                            xVel, yVel, 
                            theta + 180.0f, rotationSpeed, (radius*radiusScale),
                            theta+startingAngle, resource));
        }
        return l;
    }
    
    /**
     * Same as the unscaled rotating version, with a resource stored in each point.
     */
    public static ArrayList<Coords> addCircleToCoordsList(
            ArrayList<Coords> l, 
            float xCentre, float yCentre, 
            float xVel, float yVel, 
            float radius,
            float rotationSpeed,
            float startingAngle,
            int numCoords,
            int resource) {

        float deltaTheta = 360.0f/numCoords;
        
        for (int t = 0; t < numCoords; ++ t) {
            float theta = deltaTheta * t;
            float coords[] = LevelTools.getCircleCoords(xCentre, yCentre, radius, theta);
            l.add(new Coords(coords[0], coords[1],
                    xVel, yVel, 
                    theta + 180.0f, rotationSpeed, radius, 
                    theta+startingAngle,
                    resource));
        }
        return l;       
    }
            
    
    /*
     * Add an arc-shaped path to our list of co-ordinates.
     */
    public static ArrayList<Coords> addArcToCoordsList(
            ArrayList<Coords> l, 
            float xCentre, float yCentre, float radius, 
            float startTheta, float endTheta,
            boolean clockwise, 
            int numCoords, boolean stopAtEndTheta) {
        
        // wrap end theta past start theta when going clockwise
        if (startTheta > endTheta && clockwise)
        {
            // Start 300 and end 60 clockwise becomes end 420, a 120-degree sweep through 360
            // rather than 240 degrees the other way.
            endTheta += 360.0f;
        }
        // and back below start theta when going counterclockwise
        else if (startTheta < endTheta && !clockwise)
        {
            // Start 60 and end 300 counter-clockwise becomes end -60, again a 120-degree sweep.
            endTheta -= 360.0f;
        }


        // with the end point included, the last point lands on endTheta
        int divisor = numCoords;
        if (stopAtEndTheta) {
            // Start 300, end 420 and numCoords 5: with stopAtEndTheta the step is 120 / 4 = 30,
            // covering 300 to 420 inclusive; without it the step is 24 and the last point sits at
            // 396, one step short.
            divisor--;
        }
        float deltaTheta = (endTheta - startTheta)/divisor;
        // Only the size of the step is kept and its sign comes from clockwise, so the direction
        // depends on that flag alone.
        deltaTheta = Math.abs(deltaTheta);
        if (!clockwise) {
            deltaTheta = -deltaTheta;
        }
        
        for (int t = 0; t < numCoords; ++ t) {
            float theta = deltaTheta * t + startTheta;
            float coords[] = LevelTools.getCircleCoords(xCentre, yCentre, radius, theta);
            // Arc points carry zero velocity and a zero angle, unlike circle points.
            l.add(new Coords(coords[0], coords[1], 
                            0.0f, 0.0f, 
                            0.0f));
        }
        return l;        
    }

    /**
     * Same as the arc above, but each point also carries the image resource.
     */
    public static ArrayList<Coords> addArcToCoordsList(
            ArrayList<Coords> l, 
            float xCentre, float yCentre, float radius, 
            float startTheta, float endTheta,
            boolean clockwise, 
            int numCoords, boolean stopAtEndTheta,
            int resource) {
        
        // wrap end theta past start theta when going clockwise
        if (startTheta > endTheta && clockwise)
        {
            endTheta += 360.0f;
        }
        // and back below start theta when going counterclockwise
        else if (startTheta < endTheta && !clockwise)
        {
            endTheta -= 360.0f;
        }


        // with the end point included, the last point lands on endTheta
        int divisor = numCoords;
        if (stopAtEndTheta) {
            divisor--;
        }
        // Same stepping as the arc without a resource, including the wrap and the choice of
        // divisor.
        float deltaTheta = (endTheta - startTheta)/divisor;
        deltaTheta = Math.abs(deltaTheta);
        if (!clockwise) {
            deltaTheta = -deltaTheta;
        }
        
        for (int t = 0; t < numCoords; ++ t) {
            float theta = deltaTheta * t + startTheta;
            float coords[] = LevelTools.getCircleCoords(xCentre, yCentre, radius, theta);
            // The only difference from the other arc builder is the resource stored in each point.
            l.add(new Coords(coords[0], coords[1], 
                            0.0f, 0.0f, 
                            0.0f,
                            resource));
        }
        return l;
        
    }

    /**
     * Spaces numCoords points evenly from (x1, y1) to (x2, y2) with both ends included; from (0,
     * 0) to (10, 0) with 3 points the x values are 0, 5 and 10.
     */
    public static ArrayList<Coords> addLineToCoordsList(
            ArrayList<Coords> l, 
            float x1, float y1, float x2, float y2,
            int numCoords) {
        // Dividing by numCoords - 1 is what makes the last point land exactly on (x2, y2).
        float dx = (x2 - x1) / (numCoords - 1);
        float dy = (y2 - y1) / (numCoords - 1);

        float xt = 0, yt = 0;
        for (int t = 0; t < numCoords; ++t) {
            xt = t * dx + x1;
            yt = t * dy + y1;
            l.add(new Coords(xt, yt,
                    0.0f, 0.0f,
                    0.0f));
        }
        return l;
    }

    /**
     * Same line as above, with a resource stored in each point.
     */
    public static ArrayList<Coords> addLineToCoordsList(
            ArrayList<Coords> l, 
            float x1, float y1, float x2, float y2,
            int numCoords,
            int resource) {
        float dx = (x2 - x1) / (numCoords - 1);
        float dy = (y2 - y1) / (numCoords - 1);

        float xt = 0, yt = 0;
        for (int t = 0; t < numCoords; ++t) {
            xt = t * dx + x1;
            yt = t * dy + y1;
            l.add(new Coords(xt, yt,
                    0.0f, 0.0f,
                    0.0f, resource));
        }
        return l;
    }

    /**
     * Same line as above, with each point carrying the given velocity instead of zero.
     */
    public static ArrayList<Coords> addLineToCoordsList(
            ArrayList<Coords> l, 
            float x1, float y1, float x2, float y2,
            float xVel, float yVel,
            int numCoords) {
        float dx = (x2 - x1) / (numCoords - 1);
        float dy = (y2 - y1) / (numCoords - 1);

        float xt = 0, yt = 0;
        for (int t = 0; t < numCoords; ++t) {
            xt = t * dx + x1;
            yt = t * dy + y1;
            l.add(new Coords(xt, yt,
                    xVel, yVel,
                    0.0f));
        }
        return l;
    }
  
}
