/*
 * Builds the layout for one of fifty levels on request. BuildLevel turns a zero-based index into a
 * call to one private builder and gives it three new, empty Coords lists for ships, stars and
 * planets. Each builder fills those lists in one of two ways. It may add Coords directly, or call
 * a LevelTools helper whose returned list replaces the local one. It then passes the three lists,
 * two integer values and a text label to a new LevelBuilder. The class has no fields, so nothing
 * carries over between calls. Levels 22, 32 and 41 use Math.random, so their drift values differ
 * on every build.
 */
package talviria.blackholesurfer;

import java.util.ArrayList;

public class LevelManager {

  /**
   * Maps the zero-based iLevel to a builder: 0 gives Level1, 1 gives Level2, and so on up to 49,
   * which gives Level50. Any other value, whether negative or 50 and above, reaches the default
   * branch and also builds Level1. The switch unboxes the Integer, so a null index throws
   * NullPointerException before any list is touched. The lists are created here on every call, and
   * the chosen builder may add to them or replace them.
   */
  public static LevelBuilder BuildLevel(Integer iLevel) {
    LevelBuilder theLevel = null;
    // Every builder adds at least one ship start here; Level50 adds three.
    ArrayList<Coords> alships = new ArrayList<>();
    ArrayList<Coords> alstars = new ArrayList<>();
    ArrayList<Coords> alplanets = new ArrayList<>();
    switch (iLevel) {
      case 0:
        theLevel = Level1(alships, alstars, alplanets);
        break;
      case 1:
        theLevel = Level2(alships, alstars, alplanets);
        break;
      case 2:
        theLevel = Level3(alships, alstars, alplanets);
        break;
      case 3:
        theLevel = Level4(alships, alstars, alplanets);
        break;
      case 4:
        theLevel = Level5(alships, alstars, alplanets);
        break;
      case 5:
        theLevel = Level6(alships, alstars, alplanets);
        break;
      case 6:
        theLevel = Level7(alships, alstars, alplanets);
        break;
      case 7:
        theLevel = Level8(alships, alstars, alplanets);
        break;
      case 8:
        theLevel = Level9(alships, alstars, alplanets);
        break;
      case 9:
        theLevel = Level10(alships, alstars, alplanets);
        break;
      case 10:
        theLevel = Level11(alships, alstars, alplanets);
        break;
      case 11:
        theLevel = Level12(alships, alstars, alplanets);
        break;
      case 12:
        theLevel = Level13(alships, alstars, alplanets);
        break;
      case 13:
        theLevel = Level14(alships, alstars, alplanets);
        break;
      case 14:
        theLevel = Level15(alships, alstars, alplanets);
        break;
      case 15:
        theLevel = Level16(alships, alstars, alplanets);
        break;
      case 16:
        theLevel = Level17(alships, alstars, alplanets);
        break;
      case 17:
        theLevel = Level18(alships, alstars, alplanets);
        break;
      case 18:
        theLevel = Level19(alships, alstars, alplanets);
        break;
      case 19:
        theLevel = Level20(alships, alstars, alplanets);
        break;
      case 20:
        theLevel = Level21(alships, alstars, alplanets);
        break;
      case 21:
        theLevel = Level22(alships, alstars, alplanets);
        break;
      case 22:
        theLevel = Level23(alships, alstars, alplanets);
        break;
      case 23:
        theLevel = Level24(alships, alstars, alplanets);
        break;
      case 24:
        theLevel = Level25(alships, alstars, alplanets);
        break;
      case 25:
        theLevel = Level26(alships, alstars, alplanets);
        break;
      case 26:
        theLevel = Level27(alships, alstars, alplanets);
        break;
      case 27:
        theLevel = Level28(alships, alstars, alplanets);
        break;
      case 28:
        theLevel = Level29(alships, alstars, alplanets);
        break;
      case 29:
        theLevel = Level30(alships, alstars, alplanets);
        break;
      case 30:
        theLevel = Level31(alships, alstars, alplanets);
        break;
      case 31:
        theLevel = Level32(alships, alstars, alplanets);
        break;
      case 32:
        theLevel = Level33(alships, alstars, alplanets);
        break;
      case 33:
        theLevel = Level34(alships, alstars, alplanets);
        break;
      case 34:
        theLevel = Level35(alships, alstars, alplanets);
        break;
      case 35:
        theLevel = Level36(alships, alstars, alplanets);
        break;
      case 36:
        theLevel = Level37(alships, alstars, alplanets);
        break;
      case 37:
        theLevel = Level38(alships, alstars, alplanets);
        break;
      case 38:
        theLevel = Level39(alships, alstars, alplanets);
        break;
      case 39:
        theLevel = Level40(alships, alstars, alplanets);
        break;
      case 40:
        theLevel = Level41(alships, alstars, alplanets);
        break;
      case 41:
        theLevel = Level42(alships, alstars, alplanets);
        break;
      case 42:
        theLevel = Level43(alships, alstars, alplanets);
        break;
      case 43:
        theLevel = Level44(alships, alstars, alplanets);
        break;
      case 44:
        theLevel = Level45(alships, alstars, alplanets);
        break;
      case 45:
        theLevel = Level46(alships, alstars, alplanets);
        break;
      case 46:
        theLevel = Level47(alships, alstars, alplanets);
        break;
      case 47:
        theLevel = Level48(alships, alstars, alplanets);
        break;
      case 48:
        theLevel = Level49(alships, alstars, alplanets);
        break;
      case 49:
        theLevel = Level50(alships, alstars, alplanets);
        break;
      // Out-of-range indexes build the first level instead of failing, so callers get a valid
      // LevelBuilder for any non-null index.
      default:
        theLevel = Level1(alships, alstars, alplanets);
        break;
    }
    return theLevel;
  }

  // LEVEL CODE -----------------------------------------------------------

  private static LevelBuilder Level1(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    // The ship starts at (50,160), level with the star row. Its fifth Coords argument, 90, is the
    // slot Level32 names angle.
    float x = 50, y = 160;

    alships.add(new Coords(x, y, 0, 0, 90));

    // Eight stars are requested on the segment from (100,160) to (450,160). The returned list, not
    // alstars, is what reaches LevelBuilder.
    ArrayList<Coords> astars =
        LevelTools.addLineToCoordsList(alstars, 100, 160, 100 + 350, 160 + 0, 8);
    return new LevelBuilder(alships, astars, alplanets, 49000, 23000, "horizontal line");
  }

  private static LevelBuilder Level2(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    int iNumStars = 2;
    // The ship and the lead-in line share y=220. The line runs from x+50=100 to x+50+dx=150.
    float x = 50, y = 220, dx = 50;

    alships.add(new Coords(x, y, 0, 0, 90));
    alstars = LevelTools.addLineToCoordsList(alstars, x + 50 + 0, y + 0, x + 50 + dx, y, iNumStars);


    // The arguments follow the order Level43 names: x and y (200,0), w 220, a start of 0 and an
    // end of 60, clockwise true, a count of 5 and a final flag. Because the arc call receives the
    // line's result, the line's stars come first in the list.
    ArrayList<Coords> astars = LevelTools.addArcToCoordsList(alstars, 200, 0, 220, 0, 60, true, 5, true);
    return new LevelBuilder(alships, astars, alplanets, 49000, 24000, "slight curve");
  }

  private static LevelBuilder Level3(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    int iNumStars = 2;

    alships.add(new Coords(30, 160, 0, 0, 120));
    // Two stars are placed on a short rising segment from (80,130) to (130,100). It starts close
    // to the ship, whose fifth argument here is 120 rather than 90.
    alstars = LevelTools.addLineToCoordsList(alstars, 50 + 30, 130, 50 + 80, 100, iNumStars);

    ArrayList<Coords> astars = LevelTools.addArcToCoordsList(alstars, 250, 200, 150, 210, 100, false, 6, true);
    return new LevelBuilder(alships, astars, alplanets, 49000, 25000, "quarter turn");
  }

  private static LevelBuilder Level4(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    float h = 120, x = 130, y = 140;

    alships.add(new Coords(30, 260, 0, 0, 90));
    // A single star is placed by hand at (80,260), 50 to the right of the ship and at the same y,
    // instead of with a line call.
    alstars.add(new Coords(50 + 30, 260, 0, 0, 0));


    // The first arc is centred at (130,140) and runs from 0 to 60 with clockwise true. The second
    // is centred at (370,170) and runs from 255 to 165 with clockwise false, so the two bend in
    // opposite directions. The second call takes the first call's result, so call order fixes list
    // order.
    ArrayList<Coords> astars = LevelTools.addArcToCoordsList(alstars, x, y, h, 0, 60, true, 3, true);
    astars = LevelTools.addArcToCoordsList(astars, x + 240, y + 30, h, 255, 165, false, 4, true);
    return new LevelBuilder(alships, astars, alplanets, 49000, 27000, "gentle s");
  }

  private static LevelBuilder Level5(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    int iNumStars = 2;
    float h = 100, x = 30, y = 160;
    alships.add(new Coords(x, y + h, 0, 0, 90));

    // x1 is 90 and x2 is 290. The lower row at y+h=260 stops at x2-50=240 with 4 stars, while the
    // upper row at y-h=60 runs on to 290 with 5. The arc centred at (290,160) with w=h=100 joins
    // their far ends.
    float x1 = x + 60;
    float x2 = 290;


    alstars =
        LevelTools.addLineToCoordsList(alstars, x1, y + h, x2 - 50, y + h, iNumStars + 2);
    alstars = LevelTools.addLineToCoordsList(alstars, x1, y - h, x2, y - h, iNumStars + 3);

    // The final flag is false here, unlike the arcs in Levels 2 to 4.
    ArrayList<Coords> astars = LevelTools.addArcToCoordsList(alstars, x2, y, h, 0, 180, true, 5, false);

    return new LevelBuilder(alships, astars, alplanets, 49000, 21000, "giant u");
  }

  private static LevelBuilder Level6(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    float x = 100;
    float y = x;
    alships.add(new Coords(x, y, 0, 0, 45));

    // Twenty stars are requested from (150,150) to (950,950), continuing the ship's start at
    // (100,100) along equal x and y steps.
    alstars = LevelTools.addLineToCoordsList(alstars, x + 50, y + 50, x + 850, y + 850, 20);

    return new LevelBuilder(alships, alstars, alplanets, 48000, 17000, "diagonal line");
  }

  private static LevelBuilder Level7(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    float x = 45, y = 290;

    alships.add(new Coords(x, y, 0, 0, 90));

    // Three stars run along y=290 from x=80 to 180. The circle call then centres at (260,160) with
    // 130 and 18 entries, and 160+130 also gives 290.
    alstars = LevelTools.addLineToCoordsList(alstars, x + 35, y, x + 135, y + 0, 3);
    alstars = LevelTools.addCircleToCoordsList(alstars, 260, 160, 130, 18);
    return new LevelBuilder(alships, alstars, alplanets, 49000, 23000, "line then circle");
  }

  private static LevelBuilder Level8(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    float x = 50, y = 80;

    alships.add(new Coords(x, y, 0, 0, 90));

    float w = 80;
    x = 250;
    y = 160;
    // Both rings share the centre (250,160). The second uses w*1.5f=120 and 15 entries against 80
    // and 10.
    alstars = LevelTools.addCircleToCoordsList(alstars, x, y, w, 10);

    alstars = LevelTools.addCircleToCoordsList(alstars, x, y, w * 1.5f, 15);
    return new LevelBuilder(alships, alstars, alplanets, 47000, 24500, "concentric rings");
  }

  private static LevelBuilder Level9(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    float x = 30, y = 80;

    alships.add(new Coords(x, y, 0, 0, 90));

    float w = 80;
    x = 213;
    y = 160;
    // This is the nine-argument circle overload. After the centre come dx and dy (both 0), w 80,
    // -20 in the slot Level21 names omega, 0 in the slot Level24 names dtheta, and then the count
    // 20.
    alstars = LevelTools.addCircleToCoordsList(alstars, x, y, 0, 0, w, -20, 0, 20);

    return new LevelBuilder(alships, alstars, alplanets, 40000, 19000, "rotating ring");
  }

  private static LevelBuilder Level10(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    float x = 30, y = 80;

    alships.add(new Coords(x, y, 0, 0, 90));
    float w = 80;
    x = 70;
    y = 160;
    // The three arc centres are x=70, x+2w=230 and x+4w=390, all on y=160. The clockwise flag
    // alternates false, true, false between them.
    alstars = LevelTools.addArcToCoordsList(alstars, x, y, w, 180, 90, false, 5, false);
    alstars = LevelTools.addArcToCoordsList(alstars, x + 2 * w, y, w, 270, 90, true, 10, false);
    alstars = LevelTools.addArcToCoordsList(alstars, x + 4 * w, y, w, 270, 180, false, 6, true);
    return new LevelBuilder(alships, alstars, alplanets, 40000, 20500, "wobble");
  }

  private static LevelBuilder Level11(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {

    // The columns are x1=113, x=213 and x2=313, spanning y1=32 to y2=288 around the centre
    // (213,160).
    float x = 213, y = 160;
    float dx = 100, dy = 128;
    float x1 = x - dx;
    float x2 = x + dx;
    float y1 = y - dy;
    float y2 = y + dy;
    float v = 20;

    alships.add(new Coords(30, 30, 0, 0, 0));
    // In the eight-argument line overload, the two values before the count are dx and dy (as
    // Level29 names them). The middle column gets dy -20 and the outer two get +20, so
    // neighbouring columns have opposite signs.
    alstars = LevelTools.addLineToCoordsList(alstars, x, y1, x, y2, 0, -v, 5);
    alstars = LevelTools.addLineToCoordsList(alstars, x1, y1, x1, y2, 0, v, 5);
    alstars = LevelTools.addLineToCoordsList(alstars, x2, y1, x2, y2, 0, v, 5);
    return new LevelBuilder(alships, alstars, alplanets, 53000, 24500, "three parallel lines");
  }

  private static LevelBuilder Level12(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    int iNumStars = 5;
    float w = 65, x = 95, y = 290;
    float x1 = 335;
    float x2 = x + 305;
    float y1 = 160;
    float y2 = 30;

    // dx is (335-95)/4=60. It offsets the two lower rows against each other: the bottom row runs
    // from 95 to 275 and the middle row from 155 to 335, each with 4 stars.
    float dx = (x1 - x) / (iNumStars - 1);
    alships.add(new Coords(30, y, 0, 0, 90));
    alstars = LevelTools.addLineToCoordsList(alstars, x, y, x1 - dx, y + 0, iNumStars - 1);
    alstars = LevelTools.addLineToCoordsList(alstars, x + dx, y1, x1, y1, iNumStars - 1);

    // The top row at y2=30 spans 95 to 400 with the full 5 stars.
    alstars = LevelTools.addLineToCoordsList(alstars, x, y2, x2, y2, iNumStars);

    // This arc is centred at (335,225) with w 65, and 225±65 gives 290 and 160, the y values of
    // the bottom and middle rows. The next arc is centred at (95,95), where 95±65 gives 160 and
    // 30, the middle and top rows.
    ArrayList<Coords> astars =
        LevelTools.addArcToCoordsList(alstars, x1, y - w, w, 0, 180, true, 3, false);
    astars =
        LevelTools.addArcToCoordsList(astars, x, y1 - w, w, 0, 180, false, 3, false);
    return new LevelBuilder(alships, astars, alplanets, 51000, 21500, "giant s");
  }

  private static LevelBuilder Level13(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    // inward spiral of two turns

    alships.add(new Coords(45, 290, 0, 0, 90));
    // This factor converts the degree values below into the radians that Math.sin and Math.cos
    // expect.
    double dtheta = Math.PI / 180;
    float w1 = 130;
    float offx = 213;
    float offy = 160;
    int iTurns = 2;
    int iStars = 25;

    // The right side is evaluated in int arithmetic before widening: 720/25 is 28, not 28.8. The
    // 25 stars therefore step 28 degrees each and the last sits at 672 degrees.
    double dtheta1 = iTurns * 360 / iStars;
    // dr is 130/37.5≈3.47. The radius shrinks from 130 at the first star to 130-24·3.47≈46.8 at
    // the last, so the stars never reach the centre.
    float dr = w1 / (iStars * 1.5f);

    for (int i = 0; i < iStars; i++) { //center is offx,offy
      double theta = dtheta1 * i;
      float r = w1 - i * dr;
      // Sine goes to x and cosine to y, so theta 0 puts the first star at (213,290), directly
      // along y from the centre (213,160).
      float x1 = (float) Math.sin(dtheta * theta) * r + offx;
      float y1 = (float) Math.cos(dtheta * theta) * r + offy;
      alstars.add(new Coords(x1, y1, 0, 0, 0));
    }
    return new LevelBuilder(alships, alstars, alplanets, 49000, 23000, "spiral");
  }

  private static LevelBuilder Level14(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {

    float w = 80;
    float x = 213;
    float y = 160;
    alships.add(new Coords(30, 80, 0, 0, 90));
    // This seven-argument overload passes 0 and 15 as dx and dy with no rotation arguments, giving
    // the ring a drift along y only.
    alstars = LevelTools.addCircleToCoordsList(alstars, x, y, 0, 15, w, 20);

    return new LevelBuilder(alships, alstars, alplanets, 46000, 22000, "drifting ring");
  }

  private static LevelBuilder Level15(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {

    alships.add(new Coords(45, 290, 0, 0, 90));
    float w = 130;
    float x = 213;
    float y = 160;
    // This overload adds a trailing 0.5f after the count. Level25 passes 0.7f in the same slot,
    // and Level44 passes 1.f/ws.
    alstars = LevelTools.addCircleToCoordsList(alstars, x, y, 0, 0, w, -20, 0, 20, .5f);


    return new LevelBuilder(alships, alstars, alplanets, 39000, 16000, "bouncing ring");
  }

  private static LevelBuilder Level16(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    float w = 100;
    float x5 = 300;
    float y5 = 160;
    float x1 = 30;
    // With y5=160 and w=100, y1 and y2 are 180 and 140 and y3 and y4 are 250 and 70. The two
    // diverging lines run from x=80 to x5-60=240, ending near the top and bottom of the arc
    // centred at (300,160).
    float y1 = y5 + 20;
    float y2 = y5 - 20;
    float y3 = y5 + w - 10;
    float y4 = y5 - w + 10;

    alships.add(new Coords(x1, y5, 0, 0, 90));
    alstars = LevelTools.addLineToCoordsList(alstars, x1 + 50, y1, x5 - 60, y3, 4);
    alstars = LevelTools.addLineToCoordsList(alstars, x1 + 50, y2, x5 - 60, y4, 4);
    ArrayList<Coords> astars = LevelTools.addArcToCoordsList(alstars, x5, y5, w, 0, 180, true, 6, true);
    // The sixth Coords argument is a drawable resource id. Here an asteroid sits at the arc's
    // centre.
    alplanets.add(new Coords(x5, y5, 0, 0, 0, R.drawable.asteroid));
    return new LevelBuilder(alships, astars, alplanets, 50000, 23000, "giant u with asteroid");
  }

  private static LevelBuilder Level17(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    float w = 80;
    float x = 260;
    float y = 160;
    float x1 = 40;
    float y1 = 40;
    alships.add(new Coords(x1, y1, 0, 0, 90));
    alstars = LevelTools.addCircleToCoordsList(alstars, x, y, 0, 0, w, -20, 0, 20);
    // The asteroid shares the ring's centre (260,160), and the ring uses the same -20 rotation
    // value as Level9.
    alplanets.add(new Coords(x, y, 0, 0, 0, R.drawable.asteroid));

    return new LevelBuilder(alships, alstars, alplanets, 39000, 19000, "planet with rotating ring");
  }

  private static LevelBuilder Level18(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    alships.add(new Coords(30, 80, 0, 0, 90));
    float w = 80;
    float x = 213;
    float y = 160;
    // This combines the dy drift of 15 from Level14 with the -20 rotation value from Level9.
    alstars = LevelTools.addCircleToCoordsList(alstars, x, y, 0, 15, w, -20, 0, 20);

    return new LevelBuilder(alships, alstars, alplanets, 43000, 20000, "drifting rotating ring");
  }

  private static LevelBuilder Level19(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    float w = 100;
    float x5 = 300;
    float y5 = 160;
    float x1 = 75;
    float y1 = y5 + 20;
    float y2 = y5 - 20;
    float y3 = y5 + w - 10;
    float y4 = y5 - w + 10;

    alships.add(new Coords(x1, y5, 0, 0, 90));
    // This is the same track as Level16 but shifted: x1 is 75, so the lines start at x=125.
    alstars = LevelTools.addLineToCoordsList(alstars, x1 + 50, y1, x5 - 60, y3, 4);
    alstars = LevelTools.addLineToCoordsList(alstars, x1 + 50, y2, x5 - 60, y4, 4);
    ArrayList<Coords> astars = LevelTools.addArcToCoordsList(alstars, x5, y5, w, 0, 180, true, 6, true);
    // An asteroid sits at x1-65=10, behind the ship, and a planet1 image sits at the arc's centre
    // (300,160).
    alplanets.add(new Coords(x1 - 65, y5, 0, 0, 0, R.drawable.asteroid));
    alplanets.add(new Coords(x5, y5, 0, 0, 0, R.drawable.planet1));

    return new LevelBuilder(alships, astars, alplanets, 49000, 21000, "giant u with planet");
  }

  private static LevelBuilder Level20(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    float x = 213;
    float y = 160;
    float r = 30;
    float m = 3;

    alships.add(new Coords(x, y, 0, 0, 0));
    // With r=30 and m=3, the stars sit at 90 in each diagonal direction: (123,70), (303,250),
    // (123,250) and (303,70).
    alstars.add(new Coords(x - m * r, y - m * r, 0, 0, 0));
    alstars.add(new Coords(x + m * r, y + m * r, 0, 0, 0));
    alstars.add(new Coords(x - m * r, y + m * r, 0, 0, 0));
    alstars.add(new Coords(x + m * r, y - m * r, 0, 0, 0));

    int imageres = R.drawable.asteroid;
    // The asteroids sit at ±30 on the same diagonals, for example (183,130), between the central
    // ship and each star.
    alplanets.add(new Coords(x - r, y - r, 0, 0, 0, imageres));
    alplanets.add(new Coords(x + r, y + r, 0, 0, 0, imageres));
    alplanets.add(new Coords(x - r, y + r, 0, 0, 0, imageres));
    alplanets.add(new Coords(x + r, y - r, 0, 0, 0, imageres));

    return new LevelBuilder(alships, alstars, alplanets, 57000, 28000, "four asteroids");
  }

  private static LevelBuilder Level21(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    float w = 70;
    float x = 280;
    // x1 is 280/3≈93.3 and y1 is 320-160/3≈266.7.
    float x1 = x / 3;
    float y = 160;
    float y1 = 320 - y / 3;
    float dx = 0;
    float dy = 0;
    float omega = -20;
    alships.add(new Coords(x1, y1, 0, 0, 90));
    alstars = LevelTools.addCircleToCoordsList(alstars, x, y, dx, dy, w, omega, 0, 8);
    // The outer ring has w 70·1.7=119 and rotation -omega·0.4=8. That is opposite in sign to the
    // inner ring's -20, with 12 entries against 8.
    alstars = LevelTools.addCircleToCoordsList(alstars, x, y, dx, dy, w * 1.7f, -omega * .4f, 0, 12);
    int imageres = R.drawable.planet1;
    alplanets.add(new Coords(x, y, 0, 0, 0, imageres));
    imageres = R.drawable.asteroid;
    // The asteroid is placed at about (93.3-57.7, 266.7+33.0)≈(35.6,299.7), offset from the ship's
    // start.
    alplanets.add(new Coords(x1 - x / 4.85f, y1 + y / 4.85f, 0, 0, 0, imageres));

    return new LevelBuilder(alships, alstars, alplanets, 47000, 21000,
        "counter rotating concentric rings with planet");
  }

  private static LevelBuilder Level22(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    float x = 213;
    float y = 160;
    alships.add(new Coords(x, y, 0, 0, 90));
    int d = 80;
    int y0 = 40;
    for (int j1 = 0; j1 < 5; j1++) {
      for (int i1 = 0; i1 < 4; i1++) {
        // Math.random is in [0,1), so each drift component falls in [-5,5). It is redrawn on every
        // call to BuildLevel.
        float dx1 = (float) (10 * (Math.random() - .5));
        float dy1 = (float) (10 * (Math.random() - .5));
        // The grid has 5 columns at x=53,133,213,293,373 and 4 rows at y=40,120,200,280, giving 20
        // stars in column-major order (index j1*4+i1).
        alstars.add(new Coords(d * j1 + 53, i1 * d + y0, dx1, dy1, 0));
      }
    }

    return new LevelBuilder(alships, alstars, alplanets, 59000, 28000, "random stars");
  }

  private static LevelBuilder Level23(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    float w = 100;
    float x = 300;
    float y = 160;
    float x1 = 30;
    // The ship starts at (30,270), with y+w+10 placing it 10 beyond the bottom of the main arc's
    // centre-plus-w.
    float y1 = y + w + 10;
    float x2 = x - 140;              //pinch track with planet
    alships.add(new Coords(x1, y1, 0, 0, 0));


    // Two outer arcs are centred at (160,300) and (160,20), running 234→126 and 306→54 with
    // opposite clockwise flags. Then the main arc centred at (300,160) is built from their result.
    ArrayList<Coords> astars = LevelTools.addArcToCoordsList(alstars, x2, y + 140, w, 234, 126, false, 4, true);
    astars = LevelTools.addArcToCoordsList(astars, x2, y - 140, w, 306, 54, true, 4, true);
    astars = LevelTools.addArcToCoordsList(astars, x, y, w, 0, 180, true, 6, true);
    alplanets.add(new Coords(x, y, 0, 0, 0, R.drawable.planet1));


    return new LevelBuilder(alships, astars, alplanets, 51000, 23000, "pinched track with planet");
  }

  private static LevelBuilder Level24(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    float rp = 90;
    float rs = 140;
    float x = 213;
    float y = 160;
    float omega = 0;
    float dx = 0;
    float dy = 0;
    float dtheta = 0;

    alships.add(new Coords(x, y, 0, 0, 0));

    alstars = LevelTools.addCircleToCoordsList(alstars, x, y, dx, dy, rp, omega, dtheta, 10);
    // Each remove(int) shifts the later entries left. If the circle call yields its ten entries in
    // order, these five removals take original indexes 0,2,4,6,8 and leave the five odd ones.
    // Reordering these lines changes which stars go.
    alstars.remove(0);
    alstars.remove(1);
    alstars.remove(2);
    alstars.remove(3);
    alstars.remove(4);
    // The outer ring of five uses rs=140. The five asteroids share the inner radius rp=90 with the
    // thinned ring.
    alstars = LevelTools.addCircleToCoordsList(alstars, x, y, dx, dy, rs, omega, dtheta, 5);
    int imageres = R.drawable.asteroid;
    alplanets = LevelTools.addCircleToCoordsList(alplanets, x, y, dx, dy, rp, omega, dtheta, 5, imageres);

    return new LevelBuilder(alships, alstars, alplanets, 58000, 29000, "giant star");
  }

  private static LevelBuilder Level25(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    float w = 130;
    float x = 240;
    float y = 160;
    float dx = 0;
    float dy = 0;
    float omega = -20;
    float dtheta = 0;

    float x1 = x / 3;
    // The ship starts at (80,53.3), a third of the way to the planet at (240,160).
    float y1 = y / 3;

    alships.add(new Coords(x1, y1, 0, 0, 90));


    alplanets.add(new Coords(x, y, 0, 0, 0, R.drawable.planet1));           //planet then asteroid
    int imageres = R.drawable.asteroid;
    // The asteroid sits at (240/7,160/7)≈(34.3,22.9), behind the ship's start relative to the
    // planet.
    alplanets.add(new Coords(x / 7, y / 7, 0, 0, 0, imageres));

    alstars = LevelTools.addCircleToCoordsList(alstars, x, y, dx, dy, w, omega, dtheta, 20, .7f);

    return new LevelBuilder(alships, alstars, alplanets, 44000, 18000, "bouncing ring with planet");
  }

  private static LevelBuilder Level26(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    float rp = 150;
    float rs = 110;
    float x = 213;
    float y = 160;
    float omega = 20;
    float dx = 0;
    float dy = 0;
    float dtheta = 0;


    alships.add(new Coords(x, y, 0, 0, 0));

    // The stars form a static ring: 0 is passed where omega would go, so only the outer asteroid
    // ring at 150 receives omega=20.
    alstars = LevelTools.addCircleToCoordsList(alstars, x, y, dx, dy, rs, 0, dtheta, 8);
    int imageres = R.drawable.asteroid;
    alplanets = LevelTools.addCircleToCoordsList(alplanets, x, y, dx, dy, rp, omega, dtheta, 12, imageres);

    return new LevelBuilder(alships, alstars, alplanets, 55000, 28000, "no inner gravity");
  }

  private static LevelBuilder Level27(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    float x = 30;
    float y = 80;
    alships.add(new Coords(x, y, 0, 0, 90));
    float w = 100;
    x = 240;
    y = 160;
    float dx = 5;
    float dy = 10;
    float omega = -15;
    float theta = 0;

    alstars = LevelTools.addCircleToCoordsList(alstars, x, y, dx, dy, w, omega, theta, 12);
    int resid = R.drawable.planet1;
    // The planet gets the same dx=5 and dy=10 as the ring, so it keeps its place at the ring's
    // centre if both move by these values.
    alplanets.add(new Coords(x, y, dx, dy, 0, resid));
    return new LevelBuilder(alships, alstars, alplanets, 50000, 22000, "drifting rotaing ring with planet");
  }

  private static LevelBuilder Level28(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    float w = 100;
    float x = 213;
    float y = 160;
    float dx = 0;
    float dy = 0;
    float omega = -20;
    float dtheta = 0;

    alships.add(new Coords(x, y, 0, 0, 0));

    alstars = LevelTools.addCircleToCoordsList(alstars, x, y, dx, dy, w, omega, dtheta, 10);
    // After remove(0), the original index 5 sits at index 4. With ten entries in order, this
    // removes originals 0 and 5, which are halfway round the ring from each other.
    alstars.remove(0);
    alstars.remove(4);

    int resid = R.drawable.asteroid;
    // The two asteroids use the same centre, radius, rotation and dtheta as the ring.
    alplanets = LevelTools.addCircleToCoordsList(alplanets, x, y, dx, dy, w, omega, dtheta, 2, resid);

    return new LevelBuilder(alships, alstars, alplanets, 53000, 26000, "rotating binary");
  }

  private static LevelBuilder Level29(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    float x = 240;
    float y = 160;
    float w = 100;
    float h = 160;
    // x1 and x2 are 140 and 340, and y1 and y2 are 32 and 288.
    float x1 = x - w;
    float x2 = x + w;
    float y1 = y - h + 32;
    float y2 = y + h - 32;
    float dx = 0;
    float v = 20;
    alships.add(new Coords(30, 30, 0, 0, 0));

    alstars = LevelTools.addLineToCoordsList(alstars, x, y1, x, y2, 5);
    // The left line starts 64 lower, at y=96, and moves with +20. The right line stops at 224 and
    // moves with -20. The asteroids below take the freed ends at (140,32) and (340,288), moving
    // with the same values as their lines.
    alstars = LevelTools.addLineToCoordsList(alstars, x1, y1 + 64, x1, y2, dx, v, 4);
    alstars = LevelTools.addLineToCoordsList(alstars, x2, y1, x2, y2 - 64, dx, -v, 4);
    int imageres = R.drawable.asteroid;

    alplanets.add(new Coords(x1, y1, dx, v, 0, imageres));
    alplanets.add(new Coords(x2, y2, dx, -v, 0, imageres));

    return new LevelBuilder(alships, alstars, alplanets, 58000, 23000, "parallel lines with planets");
  }

  private static LevelBuilder Level30(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    float w = 100;
    float x = 130;
    float y = 160;
    float dx = 0;
    float dy = 0;
    alships.add(new Coords(50, 40, 0, 0, 90));


    int imageres = R.drawable.asteroid;
    alplanets.add(new Coords(29, 19, dx, dy, 0, imageres));
    int iRes = R.drawable.planet1;
    alplanets.add(new Coords(x, y, 0, 0, 0, iRes));

    // These seven stars are placed by hand: four lead from (130,60) towards the first planet's
    // side, and three climb back from (330,260). No LevelTools helper is used.
    alstars.add(new Coords(130, 60, dx, dy, 0));
    alstars.add(new Coords(175, 90, dx, dy, 0));
    alstars.add(new Coords(210, 120, dx, dy, 0));
    alstars.add(new Coords(230, 160, dx, dy, 0));

    alstars.add(new Coords(330, 260, dx, dy, 0));
    alstars.add(new Coords(285, 230, dx, dy, 0));
    alstars.add(new Coords(250, 200, dx, dy, 0));

    // x becomes 330, so the second planet1 sits 2·w to the right of the first, at the same y=160.
    x = 130 + 2 * w;
    alplanets.add(new Coords(x, y, 0, 0, 0, iRes));

    return new LevelBuilder(alships, alstars, alplanets, 50000, 23000, "bisect");
  }

  private static LevelBuilder Level31(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    float x = 213;
    float y = 160;
    float d = 50;

    alships.add(new Coords(x, y, 0, 0, 0));
    // With d=50, the stars sit at ±100 diagonally from the ship, for example (113,60). The planets
    // below sit at ±50.
    alstars.add(new Coords(x - 2 * d, y - 2 * d, 0, 0, 0));
    alstars.add(new Coords(x + 2 * d, y + 2 * d, 0, 0, 0));
    alstars.add(new Coords(x - 2 * d, y + 2 * d, 0, 0, 0));
    alstars.add(new Coords(x + 2 * d, y - 2 * d, 0, 0, 0));

    int imageres = R.drawable.planet1;
    alplanets.add(new Coords(x - d, y - d, 0, 0, 0, imageres));
    alplanets.add(new Coords(x + d, y + d, 0, 0, 0, imageres));
    alplanets.add(new Coords(x - d, y + d, 0, 0, 0, imageres));
    alplanets.add(new Coords(x + d, y - d, 0, 0, 0, imageres));

    return new LevelBuilder(alships, alstars, alplanets, 59000, 29000, "four planets");
  }

  private static LevelBuilder Level32(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    float x = 213;
    float y = 200;
    float angle = 180;
    alships.add(new Coords(x, y, 0, 0, angle));
    int d = 80;
    // x0 is 213-160=53, which equals the grid's first column x.
    int x0 = 213 - d * 2;
    int y0 = 40;
    for (int j1 = 0; j1 < 5; j1++) {
      for (int i1 = 0; i1 < 4; i1++) {
        float dx1 = (float) (10 * (Math.random() - .5));
        float dy1 = (float) (10 * (Math.random() - .5));
        alstars.add(new Coords(d * j1 + 53, i1 * d + y0, dx1, dy1, 0));
      }
    }
    float dx1 = (float) (10 * (Math.random() - .5));
    float dy1 = (float) (10 * (Math.random() - .5));
    // The four asteroids land on grid points (53,40), (373,40), (53,200) and (373,200). Each gets
    // its own random drift in [-5,5).
    alplanets.add(new Coords(x0, y0, dx1, dy1, 0, R.drawable.asteroid));
    dx1 = (float) (10 * (Math.random() - .5));
    dy1 = (float) (10 * (Math.random() - .5));
    alplanets.add(new Coords(x0 + 4 * d, y0, dx1, dy1, 0, R.drawable.asteroid));
    dx1 = (float) (10 * (Math.random() - .5));
    dy1 = (float) (10 * (Math.random() - .5));
    alplanets.add(new Coords(x0, y0 + 2 * d, dx1, dy1, 0, R.drawable.asteroid));
    dx1 = (float) (10 * (Math.random() - .5));
    dy1 = (float) (10 * (Math.random() - .5));
    alplanets.add(new Coords(x0 + 4 * d, y0 + 2 * d, dx1, dy1, 0, R.drawable.asteroid));


    // Because each removal shifts later entries, this sequence removes original grid indexes 0, 2,
    // 10, 16 and 18. Those are the four asteroid points plus (213,200), the ship's start. Changing
    // the order or any index breaks that match.
    alstars.remove(0);
    alstars.remove(1);
    alstars.remove(8);
    alstars.remove(13);
    alstars.remove(14);

    return new LevelBuilder(alships, alstars, alplanets, 65000, 28000, "random with a few asteroids");
  }

  private static LevelBuilder Level33(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    float w = 70;
    float x = 120;
    // x1 is 426-120=306, so the ship starts midway at (213,30). The two rings turn with opposite
    // signs around planets at (120,160) and (306,160).
    float x1 = 426 - x;
    float y = 160;
    float dx = 0;
    float dy = 0;
    float omega = -20;
    float dtheta = 0;
    alships.add(new Coords(0.5f * (x + x1), 30, 0, 0, 0));


    alstars = LevelTools.addCircleToCoordsList(alstars, x, y, dx, dy, w, omega, dtheta, 10);
    alstars = LevelTools.addCircleToCoordsList(alstars, x1, y, dx, dy, w, -omega, dtheta, 10);

    int imageres = R.drawable.planet1;
    alplanets.add(new Coords(x, y, 0, 0, 0, imageres));
    alplanets.add(new Coords(x1, y, 0, 0, 0, imageres));

    return new LevelBuilder(alships, alstars, alplanets, 44000, 20000, "two planets with rings");
  }

  private static LevelBuilder Level34(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    float w = 80;
    float x = 213;
    float y = 160;
    float x1 = 400;
    float y1 = 290;
    // The value 270 goes into the Coords slot that other levels use for 90 or an angle, despite
    // the variable's name.
    float omega = 270;
    alships.add(new Coords(x1, y1, 0, 0, omega));

    // Both arcs run from 0 to 180 with w 80 but opposite clockwise flags. One is centred at
    // (213,0) and the other at (213,160), where the planet1 image is placed.
    alstars = LevelTools.addArcToCoordsList(alstars, x, 0, w, 0, 180, false, 5, false);
    alstars = LevelTools.addArcToCoordsList(alstars, x, y, w, 0, 180, true, 5, false);


    int imageres = R.drawable.planet1;
    alplanets.add(new Coords(213, 160, 0, 0, 0, imageres));

    return new LevelBuilder(alships, alstars, alplanets, 50000, 24000, "wobble with planet");
  }

  private static LevelBuilder Level35(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    float w = 100;
    float x5 = 300;
    float y5 = 160;
    float x1 = 48;
    float y1 = y5 + 20;
    float y2 = y5 - 20;
    float y3 = y5 + w - 10;
    float y4 = y5 - w + 10;

    alships.add(new Coords(x1, y5, 0, 0, 90));
    alstars = LevelTools.addLineToCoordsList(alstars, x1 + 50, y1, x5 - 60, y3, 4);
    alstars = LevelTools.addLineToCoordsList(alstars, x1 + 50, y2, x5 - 60, y4, 4);
    ArrayList<Coords> astars = LevelTools.addArcToCoordsList(alstars, x5, y5, w, 0, 180, true, 6, true);
    // The asteroid sits at x1-38=10, behind the ship, as in Level19. The centre carries the
    // planet_big image instead.
    alplanets.add(new Coords(x1 - 38, y5, 0, 0, 0, R.drawable.asteroid));
    alplanets.add(new Coords(x5, y5, 0, 0, 0, R.drawable.planet_big));

    return new LevelBuilder(alships, astars, alplanets, 49000, 21000, "giant u with big planet");
  }

  private static LevelBuilder Level36(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    float w = 65;
    float x = 300;
    float x1 = 48;
    float y = 160;

    alships.add(new Coords(x1, y, 0, 0, 90));

    alstars = LevelTools.addCircleToCoordsList(alstars, x, y, w, 12);
    alplanets.add(new Coords(x, y, 0, 0, 0, R.drawable.planet_big));
    // As in Level35, an asteroid sits at (10,160), behind the ship at x=48.
    alplanets.add(new Coords(x1 - 38, y, 0, 0, 0, R.drawable.asteroid));
    return new LevelBuilder(alships, alstars, alplanets, 47000, 21000, "big planet tight ring");
  }

  private static LevelBuilder Level37(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    float rp = 90;
    float rs = 40;
    float rs2 = 130;
    float x = 213;
    float y = 160;
    float dx = 0;
    float dy = 0;
    float omega = 20;
    float dtheta = 0;

    alships.add(new Coords(x, y, 0, 0, 0));

    // All three rings share the centre (213,160) and omega 20. Stars sit at 40 and 130, and the
    // asteroids at 90 lie between them.
    alstars = LevelTools.addCircleToCoordsList(alstars, x, y, dx, dy, rs, omega, dtheta, 5);
    alstars = LevelTools.addCircleToCoordsList(alstars, x, y, dx, dy, rs2, omega, dtheta, 10);
    int imageres = R.drawable.asteroid;
    alplanets = LevelTools.addCircleToCoordsList(alplanets, x, y, dx, dy, rp, omega, dtheta, 5, imageres);

    return new LevelBuilder(alships, alstars, alplanets, 54000, 21000, "katharine wheel");
  }

  private static LevelBuilder Level38(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    alships.add(new Coords(50, 160, 0, 0, 90));
    int iNumStars = 4;

    alstars = LevelTools.addLineToCoordsList(alstars, 160, 160, 400, 160, iNumStars);
    // This overload takes a resource id after the count. The asteroid row spans 120 to 360, which
    // is the star row shifted 40 to the left, with the same count of 4.
    alplanets = LevelTools.addLineToCoordsList(alplanets, 120, 160, 360, 160, iNumStars, R.drawable.asteroid);
    // An extra asteroid at (14,160) sits behind the ship at (50,160).
    alplanets.add(new Coords(14, 160, 0, 0, 0, R.drawable.asteroid));
    return new LevelBuilder(alships, alstars, alplanets, 53000, 27000, "line of stars and asteroids");
  }

  private static LevelBuilder Level39(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    float rs = 40;  //orbit radius of each asteroid pair
    float dr = 120;
    float dx = 0;
    float xs = 213, ys = 140;
    float myspeed = dx;
    alships.add(new Coords(xs, ys, myspeed, 0, 0));

    // The three centres are (213,260), (93,80) and (333,80). Each holds a star and a pair of
    // asteroids.
    float xs1 = xs, ys1 = ys + dr;
    float xs2 = xs - 1.0f * dr, ys2 = ys - .5f * dr;
    float xs3 = xs + 1.0f * dr, ys3 = ys - 0.5f * dr;

    alstars.add(new Coords(xs1, ys1, 0, 0, 0));
    alstars.add(new Coords(xs2, ys2, 0, 0, 0));
    alstars.add(new Coords(xs3, ys3, 0, 0, 0));

    final float omega = 20;
    final float theta = 0;
    int num = 2;
    int resid = R.drawable.asteroid;
    // Each pair has radius 40 and count 2. The rotation values are -20, 40 and 80, so each pair
    // differs in sign or size from the others.
    alplanets = LevelTools.addCircleToCoordsList(alplanets, xs1, ys1, 0, 0, rs, -omega, theta, num, resid);
    alplanets = LevelTools.addCircleToCoordsList(alplanets, xs2, ys2, 0, 0, rs, 2 * omega, theta, num, resid);
    alplanets = LevelTools.addCircleToCoordsList(alplanets, xs3, ys3, 0, 0, rs, 4 * omega, theta, num, resid);

    return new LevelBuilder(alships, alstars, alplanets, 56000, 28000, "tripple binary dance");
  }

  private static LevelBuilder Level40(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {

    float w = 80;
    float h = 160;
    float x = 240;
    float y = 160;
    // The asteroids start at (130,32) and (350,288), outside the 80 ring centred at (240,160).
    // Their fourth Coords values are +20 and -20.
    float x1 = x - 110;
    float x2 = x + 110;
    float y1 = y - h + 32;
    float y2 = y + h - 32;
    alships.add(new Coords(30, 290, 0, 0, 0));

    alstars =
        LevelTools.addCircleToCoordsList(alstars, x, y, w, 12);
    int resid = R.drawable.planet1;
    alplanets.add(new Coords(x, y, 0, 0, 0, resid));

    resid = R.drawable.asteroid;
    final float asteroidspeed = 20;
    alplanets.add(new Coords(x1, y1, 0, asteroidspeed, 0, resid));
    alplanets.add(new Coords(x2, y2, 0, -asteroidspeed, 0, resid));

    return new LevelBuilder(alships, alstars, alplanets, 48000, 24000, "three planets one ring");

  }

  private static LevelBuilder Level41(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    float x = 213;
    float y = 200;
    float angle = 180;
    alships.add(new Coords(x, y, 0, 0, angle));
    int d = 80;
    int y0 = 40;
    for (int j1 = 0; j1 < 5; j1++) {
      for (int i1 = 0; i1 < 4; i1++) {
        float dx1 = (float) (10 * (Math.random() - .5));
        float dy1 = (float) (10 * (Math.random() - .5));
        alstars.add(new Coords(d * j1 + 53, i1 * d + y0, dx1, dy1, 0));
      }
    }
    // The asteroid grid reuses the star grid's 20 positions, each with independent random drift.
    for (int j1 = 0; j1 < 5; j1++) {
      for (int i1 = 0; i1 < 4; i1++) {
        float dx1 = (float) (10 * (Math.random() - .5));
        float dy1 = (float) (10 * (Math.random() - .5));
        alplanets.add(new Coords(d * j1 + 53, i1 * d + y0, dx1, dy1, 0, R.drawable.asteroid));
      }
    }
    // Removals shift later entries, so these ten calls remove original star indexes
    // 0,2,5,7,8,10,13,15,16,18 and keep 1,3,4,6,9,11,12,14,17,19. Any change to an index or to the
    // order changes the kept set.
    alstars.remove(0);
    alstars.remove(1);

    alstars.remove(3);
    alstars.remove(4);
    alstars.remove(4);
    alstars.remove(5);

    alstars.remove(7);
    alstars.remove(8);
    alstars.remove(8);
    alstars.remove(9);

    // These eleven calls keep asteroid indexes 0,2,5,7,8,13,15,16,18. Together with the kept
    // stars, every grid point holds exactly one of the two, except index 10 at (213,200), which is
    // the ship's start and holds neither.
    alplanets.remove(1);
    alplanets.remove(2);
    alplanets.remove(2);

    alplanets.remove(3);

    alplanets.remove(5);
    alplanets.remove(5);
    alplanets.remove(5);
    alplanets.remove(5);
    alplanets.remove(6);

    alplanets.remove(8);
    alplanets.remove(9);

    return new LevelBuilder(alships, alstars, alplanets, 68000, 31000, "random with asteroids");
  }

  private static LevelBuilder Level42(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    float rs = 40;
    float rs1 = 90;
    float x = 280;
    float y = 160;
    float dx1 = x / 3;
    float x1 = dx1;
    float dy1 = y / 3;
    float y1 = dy1;
    float dx = 0;
    float dy = 0;
    float omega = 15;
    float dtheta = 0;
    // The ship starts at (93.3,53.3), a third of the way to the centre (280,160).
    alships.add(new Coords(x1, y1, 0, 0, 0));

    alstars =
        LevelTools.addCircleToCoordsList(alstars, x, y, dx, dy, rs, -omega, dtheta, 7);
    int imageres = R.drawable.asteroid;
    alplanets =
        LevelTools.addCircleToCoordsList(alplanets, x, y, dx, dy, rs1, omega, dtheta, 12, imageres);
    // This drops the first entry the asteroid circle call produced. From 12 that leaves 11, with
    // one gap in the outer ring.
    alplanets.remove(0);
    imageres = R.drawable.planet1;
    // The planet1 image sits at about (93.3-57.7, 53.3-33.0)≈(35.6,20.3), behind the ship's start.
    alplanets.add(new Coords(x1 - x / 4.85f, y1 - y / 4.85f, 0, 0, 0, imageres));

    return new LevelBuilder(alships, alstars, alplanets, 54000, 26500, "one way in");

  }

  private static LevelBuilder Level43(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {

    float w = 70;
    float h = 120;
    float x = 270;
    float y = 160;
    float dx = 0;
    float dy = 0;
    int resid;
    float start = 300;
    float end = 240;
    boolean clockwise = true;
    int iRes = 6;


    float x1 = 131;
    float x2 = 44;

    alships.add(new Coords(x1, y, 0, 0, 90));

    // The arc runs from 300 to 240 clockwise with 6 stars and w 70. The asteroid arc below reuses
    // the same centre, start, end and direction, with h=120 and twice the count.
    alstars = LevelTools.addArcToCoordsList(alstars, x, y, w, start, end, clockwise, iRes,
        true); //inner

    resid = R.drawable.planet1;
    alplanets.add(new Coords(x, y, dx, dy, 0, resid));

    resid = R.drawable.planet_big;
    // The ship at (131,160) starts between planet_big at (44,160) and the planet1 image at the
    // arc's centre (270,160).
    alplanets.add(new Coords(x2, y, dx, dy, 0, resid));

    resid = R.drawable.asteroid;
    alplanets =
        LevelTools.addArcToCoordsList(alplanets, x, y, h, start, end, clockwise, iRes * 2,
            true, resid);


    return new LevelBuilder(alships, alstars, alplanets, 52000, 24000, "hemmed in");

  }

  private static LevelBuilder Level44(ArrayList<Coords> alships, ArrayList<Coords> alstars, ArrayList<Coords> alplanets) {

    float w = 90;
    float w1 = 130;
    float ws = 0.8f;
    float x = 213;
    float y = 160;
    float dx = 0;
    float dy = 0;
    float omega = -20;
    float dtheta = 0;
    alships.add(new Coords(x, y, 0, 0, 0));
    // The trailing argument is 1.f/0.8=1.25 for the stars. The asteroid ring passes ws=0.8 itself,
    // along with negated omega and dtheta.
    alstars = LevelTools.addCircleToCoordsList(alstars, x, y, dx, dy, w, omega, dtheta, 10, 1.f / ws);

    float xx = x;
    float yy = y;
    int imageres = R.drawable.asteroid;
    // This overload takes both the trailing factor and a resource id. Its asteroid ring at 130
    // lies outside the star ring at 90.
    alplanets = LevelTools
        .addCircleToCoordsList(alplanets, xx, yy, dx, dy, w1, -omega, -dtheta, 10, ws, imageres);

    return new LevelBuilder(alships, alstars, alplanets, 52000, 23000, "bouncing stars and asteroids");
  }

  private static LevelBuilder Level45(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {

    float rs = 50;  //star radius
    float dx = 0, dy = 0;
    float x1 = 130;
    float x2 = 290;
    float y1 = 91;
    float y2 = 229;
    float myspeed = dx;
    int num = 6;


    // The ship starts at x=(130+290)/2=210 and y≈0.288675·138+91≈130.8, inside the triangle formed
    // by the three ring centres (130,91), (290,91) and (210,229).
    alships.add(new Coords(.5f * (x1 + x2), .288675f * (y2 - y1) + y1, myspeed, 0, 0));

    final float omega = -20;
    final float theta1 = 0;
    float rot = omega;
    // The first ring passes rot=-20 and the other two pass +20.
    alstars =
        LevelTools.addCircleToCoordsList(alstars, x1, y1, dx, dy, rs, rot, theta1, num); //spin
    alstars =
        LevelTools.addCircleToCoordsList(alstars, x2, y1, dx, dy, rs, -rot, theta1, num); //spin
    alstars =
        LevelTools.addCircleToCoordsList(alstars, .5f * (x1 + x2), y2, dx, dy, rs, -rot, theta1, num); //spin

    int resid = R.drawable.planet1;
    alplanets.add(new Coords(x1, y1, 0, 0, 0, resid));
    alplanets.add(new Coords(x2, y1, 0, 0, 0, resid));
    alplanets.add(new Coords(.5f * (x1 + x2), y2, 0, 0, 0, resid));

    return new LevelBuilder(alships, alstars, alplanets, 49000, 23000, "three planets with rings");

  }

  private static LevelBuilder Level46(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {

    float rp = 60;
    float rs = rp;
    float x = 213;
    float y = 160;
    float dx = 0;
    float dy = 0;
    float omega = 0;
    float dtheta = 0;
    alships.add(new Coords(x, y, 0, 0, 0));//starts between the planets

    // The planets sit 112 to either side of the ship, at (101,160) and (325,160). Each has a
    // 4-star ring of radius 60 on the same centre.
    float x1 = x - 112;
    float y1 = y; //left planet
    float x2 = x + 112;
    float y2 = y1; //right planet

    alstars = LevelTools.addCircleToCoordsList(alstars, x1, y1, dx, dy, rs, omega, dtheta, 4);
    alstars = LevelTools.addCircleToCoordsList(alstars, x2, y2, dx, dy, rs, omega, dtheta, 4);
    int imageres = R.drawable.planet_big;
    // The fifth Coords value is omega, which is 0 here, matching the 0 passed in that slot for
    // other planets.
    alplanets.add(new Coords(x1, y1, dx, dy, omega, imageres));
    alplanets.add(new Coords(x2, y2, dx, dy, omega, imageres));

    return new LevelBuilder(alships, alstars, alplanets, 57000, 26000, "two big planets tight rings");
  }

  private static LevelBuilder Level47(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    float rs = 100;
    float x = 280;
    float y = 160;
    float dx1 = x / 3;
    float x1 = dx1;
    float dy1 = y / 3;
    float y1 = dy1;
    float dx = 0;
    float dy = 0;
    float omega = 20;
    float dtheta = 0;
    alships.add(new Coords(x1, y1, 0, 0, 0));

    alstars = LevelTools.addCircleToCoordsList(alstars, x, y, dx, dy, rs, omega, dtheta, 8);
    // With eight entries in order, these removals take original indexes 0,2,4,6 and leave the four
    // odd ones. The four asteroids share the same radius 100 and rotation.
    alstars.remove(0);
    alstars.remove(1);
    alstars.remove(2);
    alstars.remove(3);

    int imageres = R.drawable.asteroid;
    alplanets = LevelTools.addCircleToCoordsList(alplanets, x, y, dx, dy, rs, omega, dtheta, 4, imageres);
    imageres = R.drawable.planet_big;
    alplanets.add(new Coords(x, y, dx, dy, 0, imageres));
    imageres = R.drawable.planet1;
    // The planet1 image sits at about (93.3-59.6, 53.3-34.0)≈(33.8,19.3), behind the ship's start.
    alplanets.add(new Coords(x1 - x / 4.7f, y1 - y / 4.7f, 0, 0, 0, imageres));

    return new LevelBuilder(alships, alstars, alplanets, 59000, 27000, "weave around big planet");
  }

  private static LevelBuilder Level48(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {

    float rs = 110;
    float x = 213;
    float y = 160;
    float dx = 0;
    float dy = 0;
    float omega = 0;
    float dtheta = 0;
    alships.add(new Coords(x, y, 0, 0, 0));

    float ws = 0.7f;
    alstars = LevelTools.addCircleToCoordsList(alstars, x, y, dx, dy, rs, omega, dtheta, 10);
    int imageres = R.drawable.planet_big;
    // This overload gets rotation 30 with factor 0.7 and the planet_big image. The star ring uses
    // the same radius 110 but no rotation.
    alplanets = LevelTools
        .addCircleToCoordsList(alplanets, x, y, dx, dy, rs, 30, dtheta, 4, ws, imageres);

    // After the first removal shifts the list, remove(1) takes original index 2. With four entries
    // in order, two planets remain: originals 1 and 3.
    alplanets.remove(0);
    alplanets.remove(1);

    return new LevelBuilder(alships, alstars, alplanets, 52000, 23000, "big planet crush");
  }

  private static LevelBuilder Level49(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    float x = 213;
    float y = 160;
    float r = 55;
    float m = 2;

    alships.add(new Coords(x, y, 0, 0, 0));
    // With r=55 and m=2, the stars sit at ±110 diagonally, for example (103,50) and (323,270). The
    // planet_big images sit at ±55, for example (158,105).
    alstars.add(new Coords(x - m * r, y - m * r, 0, 0, 0));
    alstars.add(new Coords(x + m * r, y + m * r, 0, 0, 0));
    alstars.add(new Coords(x - m * r, y + m * r, 0, 0, 0));
    alstars.add(new Coords(x + m * r, y - m * r, 0, 0, 0));

    int imageres = R.drawable.planet_big;
    alplanets.add(new Coords(0 + x - r, 0 + y - r, 0, 0, 0, imageres));
    alplanets.add(new Coords(0 + x + r, 0 + y + r, 0, 0, 0, imageres));
    alplanets.add(new Coords(0 + x - r, 0 + y + r, 0, 0, 0, imageres));
    alplanets.add(new Coords(0 + x + r, 0 + y - r, 0, 0, 0, imageres));

    return new LevelBuilder(alships, alstars, alplanets, 57000, 34000, "four big planets");
  }

  private static LevelBuilder Level50(ArrayList<Coords> alships, ArrayList<Coords> alstars,
      ArrayList<Coords> alplanets) {
    float rstar = 130;
    float x = 213;
    float y = 160;

    alships.add(new Coords(x, y, 0, 0, 0));
    // The level adds three ship starts: the centre (213,160) with 0, (163,210) with 90, and
    // (263,210) with 270.
    alships.add(new Coords(x - 50, y + 50, 0, 0, 90));
    alships.add(new Coords(x + 50, y + 50, 0, 0, 270));

    alstars = LevelTools.addCircleToCoordsList(alstars, x, y, rstar, 18);
    // The arc is centred on the ring's centre with half its radius, 65, running from 120 to 240
    // clockwise with 4 stars. The ring call's result is passed in, so the arc's stars follow the
    // ring's.
    alstars = LevelTools.addArcToCoordsList(alstars, x, y, rstar * .5f, 120, 240, true, 4, true);

    return new LevelBuilder(alships, alstars, alplanets, 49000, 23000, "thanks for playing");
  }
}
