/*
 * Holds one level's layout: ship, collectable and planet coordinate lists, time and power score
 * bonuses, and an optional prefs label. Both constructors store the lists as passed and also build
 * one combined sprite list from them. shiftXCoords walks that combined list once to move every
 * position horizontally for the screen's aspect ratio.
 */
package talviria.blackholesurfer;

import java.util.ArrayList;

public class LevelBuilder {
	
	// Shift to center coordinates for different aspect ratios
	private boolean mShifted = false;
	private ArrayList<Coords> mSpriteCoords;
	private ArrayList<Coords> mSpaceshipCoords;
	private ArrayList<Coords> mCollectablesCoords;
	private ArrayList<Coords> mPlanetsCoords;
	private int mScoreTimeBonus;
	private int mScorePowerBonus;
	private String mPrefsLabel;
	
	public LevelBuilder(ArrayList<Coords> spaceshipCoords, ArrayList<Coords> collectableCoords, 
			ArrayList<Coords> planetsCoords, int scoreTimeBonus, int scorePowerBonus)
	{
		mSpaceshipCoords = spaceshipCoords;
		mCollectablesCoords = collectableCoords;
		mPlanetsCoords = planetsCoords;
		mScoreTimeBonus = scoreTimeBonus;
		mScorePowerBonus = scorePowerBonus;
		
		setSpriteCoords();
	}
	
	public LevelBuilder(ArrayList<Coords> spaceshipCoords, ArrayList<Coords> collectableCoords, 
			ArrayList<Coords> planetsCoords, int scoreTimeBonus, int scorePowerBonus, String prefsLabel)
	{
		mSpaceshipCoords = spaceshipCoords;
		mCollectablesCoords = collectableCoords;
		mPlanetsCoords = planetsCoords;
		mScoreTimeBonus = scoreTimeBonus;
		mScorePowerBonus = scorePowerBonus;
		
		setSpriteCoords();
		
		// Only this constructor sets the label. With the other one it stays null, and
		// LevelBase.loadSettings then falls back to the level id.
		mPrefsLabel = prefsLabel;
	}
	
	private void setSpriteCoords()
	{
		// Must run after the three lists are assigned; a null list would throw here.
		mSpriteCoords = new ArrayList<Coords>();
		mSpriteCoords.addAll(mSpaceshipCoords);
		mSpriteCoords.addAll(mCollectablesCoords);
		mSpriteCoords.addAll(mPlanetsCoords);
	}
	
	public ArrayList<Coords> getSpaceshipCoords()
	{
		return mSpaceshipCoords;
	}
	
	public ArrayList<Coords> getCollectablesCoords()
	{
		return mCollectablesCoords;
	}
	
	public ArrayList<Coords> getPlanetsCoords()
	{
		return mPlanetsCoords;
	}
	
	public int getScoreTimeBonus()
	{
		return mScoreTimeBonus;
	}
	
	public int getScorePowerBonus()
	{
		return mScorePowerBonus;
	}
	
	public String getPrefsLabel() {
		return mPrefsLabel;
	}
	
	public void shiftXCoords(int screenHeight, int screenWidth)
	{
		if(!mShifted)
		{
			// Offset relative to a 4:3 aspect ratio
			float xShift = (float)((double)screenWidth/(double)screenHeight - 1.3333)*160.0f;
			
			for(Coords coords: mSpriteCoords)
			{
				coords.shiftXPos(xShift);
			}
			mShifted = true;
		}
	}
}
