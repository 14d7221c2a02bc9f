/*
 * Stand-in for the ad SDK that the canvases call. Ads are not rebuilt here: it shows none. It keeps
 * what it is given and draws nothing, and drawFullScreenAdd answers false, so the canvases take
 * their own skip path.
 */
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class Advertisements {

    public static final int skipAddCode = 0;
    private static Advertisements instance;
    private static boolean isTouchSupport;
    private AdvertisementsListner listner;
    private int translateX, translateY;
    private boolean showFullScreenAdd, showBottomAdd;

    public static Advertisements getInstanse(MIDlet midlet, int width, int height, Canvas canvas,
            AdvertisementsListner listner, boolean isRFWP) {
        if (instance == null) {
            instance = new Advertisements();
        }
        instance.listner = listner;
        return instance;
    }

    public static void setIsTouchSupport(boolean touch) {
        isTouchSupport = touch;
    }

    public void setAdvertisementsListner(AdvertisementsListner listner) {
        this.listner = listner;
    }

    public void setTranslaterXY(int x, int y) {
        translateX = x;
        translateY = y;
    }

    public void setShowFullScreenAdd(boolean show) {
        showFullScreenAdd = show;
    }

    public void setShowBottomAdd(boolean show) {
        showBottomAdd = show;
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
