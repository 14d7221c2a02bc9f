package Loading;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The class the phone starts. It opens on the splash screen; LoadLavel switches the screens after
 * that.
 */
public class GameMidlet extends MIDlet {

    public static GameMidlet midlet;
    public static boolean isRFWP = false;
    public static MenuCanvas menuCanvas;

    protected void startApp() {
        midlet = this;
        GameCanvas.Midlet = this;
        Display.getDisplay(this).setCurrent(new LoadingCanvas(this, isRFWP));
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public void midpStop() {
        destroyApp(true);
        notifyDestroyed();
    }

    /**
     * Asks the phone to open the address, for example in its browser.
     */
    public void iOpenUrl(String url) {
        try {
            platformRequest(url);
        } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
        }
    }
}
