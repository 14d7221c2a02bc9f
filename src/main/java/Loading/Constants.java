/*
 * Holds the game's shared static settings: the default canvas size, a touch flag, the key codes
 * that the canvases compare against in their switch statements, fixed text, and a helper that
 * measures text width.
 */
package Loading;

import javax.microedition.lcdui.Font;

public class Constants {
	
	public Constants(){
	}

	/**
	 * Default logical canvas size in pixels. These fields are not final, so other code may change
	 * them at run time.
	 */
	public static int CANVAS_WIDTH = 240;

	public static int CANVAS_HEIGHT = 320;

	public static boolean isTouch = false;

	public static int CANVAS_WIDTH_orn = 240;

	public static int CANVAS_HEIGHT_orn = 320;

	/**
	 * Contains the Game Keys value
	 */
	public static final int UP_KEY = -1;
	/**
	 * The navigation and soft-key codes are negative, as many phones report them to keyPressed.
	 * They never overlap the positive digit codes below.
	 */
	public static final int DOWN_KEY = -2;
	public static final int RIGHT_KEY = -4;
	public static final int LEFT_KEY = -3;
	public static final int OK_KEY = -5;
	public static final int RIGHT_SOFT_KEY = -7;
	public static final int LEFT_SOFT_KEY = -6;
	public static final int CLEAR_KEY = -8;
	/**
	 * The digit keys use the character codes of '0' to '9', matching the values of Canvas.KEY_NUM0
	 * to KEY_NUM9.
	 */
	public static final int ZERO_KEY = 48;
	public static final int ONE_KEY = 49;
	public static final int TWO_KEY = 50;
	public static final int THREE_KEY = 51;
	public static final int FOUR_KEY = 52;
	public static final int FIVE_KEY = 53;
	public static final int SIX_KEY = 54;
	public static final int SEVEN_KEY = 55;
	public static final int EIGHT_KEY = 56;
	public static final int NINE_KEY = 57;
	public static final int Q_ZERO_KEY = 109;
	public static final int Q_ONE_KEY = 114;
	public static final int Q_TWO_KEY = 116;
	public static final int Q_THREE_KEY = 121;
	public static final int Q_FOUR_KEY = 102;
	public static final int Q_FIVE_KEY = 103;
	public static final int Q_SIX_KEY = 104;
	public static final int Q_SEVEN_KEY = 118;
	public static final int Q_EIGHT_KEY = 98;
	public static final int Q_NINE_KEY = 110;
	public static final int ASTERIC_KEY = 42;
	public static final int HASH_KEY = 35;
	
	
	public static final String ApplicationName = "Country Flags";
	public static final int[] CHARACTER_POSITION_ARRAY = { 0, 2, 32, 36, 40,
			44, 48, 52, 57, 61, 66, 69, 74, 76 };
	public static final String SMALL_LATTER = " 0_$()\"'/&*@.?#-,:;%=+<>[]^`{!}1abc2def3ghi4jkl5mno6pqrs7tuv8wxyz9";
	/**
	 * Passed by GameCanvas to its scrollable text box, which shows it while the help overlay is
	 * open before play.
	 */
	public static final String help = "Control # 1. Press/Touch left to move left. # 2. Press/Touch Right to move Right. # 3. Press/Touch UP to move UP. # 4. Press/Touch Down to move Down..";
    public static final String disclamer = "The games have been developed by Northwind Apps for bringing fun and enjoy to mobile users.";
    public static String privacy_Policy_URL = "http://northwindapps.example/privacypolicy.html";
    
    /**
     * Measures with the default font only, so the width is accurate only for text drawn in that
     * font.
     */
    public static int getStringWidth(String str){
    	return Font.getDefaultFont().stringWidth(str);
    }

}
