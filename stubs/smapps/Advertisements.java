/*
 * Stand-in for the ad SDK that the canvases call. Ads are not rebuilt here: it shows none. It
 * ignores what it is given, draws nothing, and drawFullScreenAdd answers false, so the canvases
 * take their own skip path.
 */
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class Advertisements {

    public static final int skipAddCode = 0;
    private static Advertisements instance;

    public static Advertisements getInstanse(MIDlet midlet, int width, int height, Canvas canvas,
            AdvertisementsListner listner, boolean isRFWP) {
        if (instance == null) {
            instance = new Advertisements();
        }
        return instance;
    }

    public static void setIsTouchSupport(boolean touch) {
    }

    public void setAdvertisementsListner(AdvertisementsListner listner) {
    }

    public void setTranslaterXY(int x, int y) {
    }

    public void setShowFullScreenAdd(boolean show) {
    }

    public void setShowBottomAdd(boolean show) {
    }

    public boolean drawFullScreenAdd(Graphics g) {
        return false;
    }

    public void drawAdds(Graphics g, int x, int y) {
    }

    public int getBottomAddHeight() {
        return 0;
    }

    public void selectAdds(boolean top, boolean bottom) {
    }

    public void keyPressed(int keyCode) {
    }

    public void pointerPressed(int x, int y) {
    }
}
