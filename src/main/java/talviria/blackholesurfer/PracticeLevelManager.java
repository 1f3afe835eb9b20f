/*
 * Builds the practice levels: BuildLevel maps level numbers 0 to 3 to four fixed layouts and sends
 * every other number to a layout of many ships. Each layout adds ship and planet Coords to fresh
 * lists, sometimes through LevelTools circle helpers, and wraps them with the star list in a
 * LevelBuilder; no practice layout adds stars.
 */
package talviria.blackholesurfer;

import java.util.ArrayList;

public class PracticeLevelManager 
{
	private final static int FREE_PLAY			= 0;
	private final static int FREE_PLAY_PLANET	= 1;
	private final static int FREE_PLAY_PLANET2	= 2;
	private final static int FREE_PLAY_GIANT	= 3;
	
	/**
	 * levelNumber is unboxed in the switch, so a null argument throws NullPointerException.
	 */
	public static LevelBuilder BuildLevel(Integer levelNumber) 
	{
		ArrayList<Coords> ships   = new ArrayList<Coords>();
		ArrayList<Coords> stars   = new ArrayList<Coords>();
		ArrayList<Coords> planets = new ArrayList<Coords>();

		LevelBuilder levelToPlay;
	
		switch (levelNumber)
		{
			case FREE_PLAY:
			{			
				levelToPlay = FreePlay(ships, stars, planets);					
				break;
			}
			case FREE_PLAY_PLANET:
			{			
				levelToPlay = FreePlayPlanet(ships, stars, planets);					
				break;
			}
			case FREE_PLAY_PLANET2:
			{			
				levelToPlay = FreePlayPlanet2(ships, stars, planets);					
				break;
			}
			case FREE_PLAY_GIANT:
			{			
				levelToPlay = FreePlayGiantPlanet(ships, stars, planets);					
				break;
			}
			// Any number other than 0 to 3, including negative numbers, lands here.
			default:
			{
				levelToPlay = ManyShipsLevel(ships, stars, planets);					
				break;
			}
		}
		
		return levelToPlay;
	}
	
	private static LevelBuilder FreePlay(ArrayList<Coords> ships, ArrayList<Coords> stars, ArrayList<Coords> planets)
	{
		ships.add(new Coords(50f, 160f, 0f, 0f, 90f));
	
		return new LevelBuilder(ships, stars, planets, 0, 0);		    
	}
	
	private static LevelBuilder FreePlayPlanet(ArrayList<Coords> ships, ArrayList<Coords> stars, ArrayList<Coords> planets)
	{		
		float ax = 213f;
		float ay = 160f;
		
		// The ship starts 90 px left of the planet at the same height.
		ships.add(new Coords(ax - 90f, ay, 0f, 45f, 0f));
		
		planets.add(new Coords(ax, ay, 0f, 0f, 0f, R.drawable.planet1));
	
		return new LevelBuilder(ships, stars, planets, 0, 0);		    
	}

	private static LevelBuilder FreePlayPlanet2(ArrayList<Coords> ships, ArrayList<Coords> stars, ArrayList<Coords> planets)
	{
		float radius = 100f;

		float ax = 213f;
		float ay = 160f;
		float mx = 0f;
		float my = 0f;
		float spin = -20f;
		float angle = 0f;
		
		ships.add(new Coords(ax , ay, 0f, 0f, 0f));
		
		// Called with a count of 2, radius 100 and spin -20 around the ship's position; the
		// returned list replaces the local reference, so that list reaches the LevelBuilder.
		planets = LevelTools.addCircleToCoordsList(planets, ax, ay, mx, my, radius, spin, angle, 2, R.drawable.planet1);
	
		return new LevelBuilder(ships, stars, planets, 0, 0);		    
	}

	private static LevelBuilder FreePlayGiantPlanet(ArrayList<Coords> ships, ArrayList<Coords> stars, ArrayList<Coords> planets)
	{		
		float ax = 213f;
		float ay = 160f;
		
		// The ship starts 130 px left of the big planet, further out than the 90 px used for the
		// standard planet.
		ships.add(new Coords(ax - 130f, ay, 0f, 60f, 0f));
		
		planets.add(new Coords(ax, ay, 0f, 0f, 0f, R.drawable.planet_big));
	
		return new LevelBuilder(ships, stars, planets, 0, 0);		    
	}

	private static LevelBuilder ManyShipsLevel(ArrayList<Coords> ships, ArrayList<Coords> stars, ArrayList<Coords> planets)
	{
		int    num;
		float  ax = 213f;
		float  ay = 160f;
		float  radius   = 80f;
		
		// ships ---------------------------------------------------------------		
		// Inner ring
		num = 10;	

		ships = LevelTools.addCircleToCoordsList(ships, ax, ay, radius, num);
		
		
		// outer ring
		num = 15;	
		// The outer ring radius becomes 80 * 1.5 = 120.
		radius *= 1.5;
		
		// Both calls go into the same ships list around the same centre, an inner ring of 10 first
		// and then an outer ring of 15.
		ships = LevelTools.addCircleToCoordsList(ships, ax, ay, radius, num);
	
		return new LevelBuilder(ships, stars, planets, 0, 0);		    
	}
}
