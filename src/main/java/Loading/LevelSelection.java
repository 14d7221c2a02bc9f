/*
 * Shows the levels as a grid of cells, five per row, tracks a selected index, and starts the
 * chosen level when OK is pressed or an unlocked cell is touched. The constructor loads and scales
 * the images and computes the layout. paint and pointerPressed walk the same positions, so both
 * must change together. The number of unlocked levels is stored through Configuration under the
 * "levelun" key, and GameCanvas raises it as levels are completed.
 */
package Loading;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LevelSelection {
	

	public static int screenWidth, screenHeight;

	public static Image background , UnlockLevel, LockedLevel;




	public static int unlocked = 1;
	public static Font font;
	public static int Xcord, Ycord; // the 0,0 coordinate of mainmenu items
	public static int selectIndex = 0;
	public static int MaxLevel;
	public static String levelun = "levelun";
	public static MenuCanvas menuCanvas;
	public static int topAdHeight,Sycord;
	public static String[] Level = {"/res/level/level_1.txt",
									"/res/level/level_2.txt",
									"/res/level/level_3.txt",
									"/res/level/level_4.txt",
									"/res/level/level_5.txt",
									"/res/level/level_6.txt",
									"/res/level/level_7.txt",
									"/res/level/level_8.txt",
									"/res/level/level_9.txt",
									"/res/level/level_10.txt"};
	
	public static int levelNo = 1;
	
	public static int cellGap;
	public LevelSelection(int screenWidth, int screenHeight,int MaxLevel,MenuCanvas mMenuCanvas) {
		menuCanvas = mMenuCanvas;

		LevelSelection.screenWidth = screenWidth;
		LevelSelection.screenHeight = screenHeight;

		LevelSelection.MaxLevel = MaxLevel;

		// The top margin is 20% of the height, for example 64 pixels on a 320-high screen.
		topAdHeight = (LevelSelection.screenHeight * 20) / 100;

		unlocked = getUnlockedLevel();

		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
		try {
			background = Image.createImage("/res/game/bg.png");
			background = CommanFunctions.scale(background, LevelSelection.screenWidth, LevelSelection.screenHeight);

			UnlockLevel = Image.createImage("/res/splash/UnlockLevel.png");
			// Cells are 14% of the width (33 px at 240), and cellGap is 5% (12 px).
			UnlockLevel = CommanFunctions.scale(UnlockLevel, (LevelSelection.screenWidth * 14) / 100, (LevelSelection.screenWidth * 14) / 100);

			LockedLevel = Image.createImage("/res/splash/LockedLevel.png");
			LockedLevel = CommanFunctions.scale(LockedLevel, (LevelSelection.screenWidth * 14) / 100, (LevelSelection.screenWidth * 14) / 100);

		} catch (IOException e) {
			e.printStackTrace();
		}
		// With a width of 240, cells start at x = 12, 57, 102, 147 and 192 before wrapping to the
		// next row.
		cellGap = (LevelSelection.screenWidth * 5) / 100;

		Xcord = (LevelSelection.screenWidth * 5) / 100;
		Ycord = topAdHeight ;

		// Writes the stored value back, so the key holds 1 when nothing was saved before.
		setUnlockedLevel(unlocked);
	}

	public static void setUnlockedLevel(int levelID) {
		Configuration.Set(levelun, levelID + "");
		unlocked = getUnlockedLevel();
	}

	/** Get count of unlocked levels */
	public static int getUnlockedLevel() {
		int level = 1;
		// An empty stored value yields 1, so the first level always counts as unlocked.
		String l = Configuration.Get(levelun);
		if (l.length() > 0) {
			level = Integer.parseInt(l);
		}
		return level;
	}

	public  void paint(Graphics g) {
		g.drawImage(background, screenWidth / 2, screenHeight/2, Graphics.HCENTER | Graphics.VCENTER);

		int y = Ycord;
		int x = Xcord;
		for (int i = 0; i < MaxLevel; i++) {
			int level = i + 1;
			if (LevelSelection.selectIndex == i) {
				// The highlight is filled before the cell image, so the image is drawn over it.
				g.setColor(0xff33);
				g.fillRect(x, y, (screenWidth * 14) / 100, (screenWidth * 14) / 100);
				Sycord=y;
			}
			if (i < unlocked) {
				g.drawImage(UnlockLevel, x, y, 0);
				g.setColor(0);
				g.drawString(level + "", x + (UnlockLevel.getWidth() / 2), y + (UnlockLevel.getHeight() / 2) - font.getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
			} else {
				
				g.drawImage(LockedLevel, x, y, 0);
			}
			// Moves one cell right, and after every fifth cell returns to Xcord on the next row.
			x = x + UnlockLevel.getWidth() + cellGap;
			if ((i + 1) % 5 == 0) {
				x = Xcord ;
				y = y + UnlockLevel.getHeight() + cellGap;
			}
		}
	}

	public static void keyPressed(int keyCode) {
		if (keyCode == Constants.LEFT_KEY) {
			if (selectIndex > 0) {
				
				selectIndex--;
			}

		} else if (keyCode == Constants.RIGHT_KEY) {
			if (selectIndex < MaxLevel - 1) {
				
				
				selectIndex++;
			}

		} else if (keyCode == Constants.UP_KEY) {

			// Up and down move by a whole row of five. Up needs index 5 or more.
			if (selectIndex > 4) {
				
				
				selectIndex -= 5;
			}
		

		} else if (keyCode == Constants.DOWN_KEY) {
			// With MaxLevel 10, DOWN moves index 4 to 9, but index 5 has no row below and stays.
			if (selectIndex < MaxLevel - 5) {
				
				selectIndex += 5;
			}
		} else if (keyCode == Constants.OK_KEY) {
			// Acts only when selectIndex is below unlocked, so locked cells start nothing.
			for (int levelI = 0; levelI < unlocked; levelI++) {
				if (selectIndex == levelI) {
					// levelNo is zero-based, while levelID and lavelConter are one-based and name
					// the ".phy" file.
					levelNo = selectIndex;
					int levelID = selectIndex + 1;
					GameCanvas.lavelConter = levelID ;
					MenuCanvas.runybal = false;
					GameMidlet.menuCanvas.startGame("/Lavel/"+levelID+".phy");
				}
			}
		}
	}
	
	public static void pointerPressed(int x, int y){
		System.out.println("pointerPressed selection");
		int cellX;
		int cellY;
		int rowStartX;
		// Applies MenuCanvas offsets only above 176 pixels high, as the hit area must match where
		// paint placed the cells.
		if(menuCanvas.getHeight()>176){
			rowStartX = Xcord+MenuCanvas.transletX;
			cellY=Ycord+MenuCanvas.transletY;
		}else{
			cellY=Ycord;
			rowStartX = Xcord;
		}
		cellX = rowStartX;
		// Only unlocked cells that paint draws are hit-tested, and the edges are exclusive.
		for (int i = 0; i < unlocked && i < MaxLevel; i++) {
			if(y>cellY && y<cellY+UnlockLevel.getHeight() && x>cellX && x<cellX+UnlockLevel.getWidth()){
				selectIndex=i;
				System.out.println("click on "+i);
				// Reuses the OK path, so a touch starts the level just as the key does.
				keyPressed(Constants.OK_KEY);
			}
			cellX = cellX + UnlockLevel.getWidth() + cellGap;
			if ((i + 1) % 5 == 0) {
				cellX = rowStartX;
				cellY = cellY + UnlockLevel.getHeight() + cellGap;
			}
		}
	
	}
	public void SetMaxLevel(int i){
		
		MaxLevel=i;
		
	}
	
	public int getSelectIndex() {
		return selectIndex;
	}


}
