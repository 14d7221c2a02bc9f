package Loading;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/**
 * Loads world files and switches between the menu and the game canvas. running tells whether a level is
 * in play; the game canvas ticks its world only then. levelLoaded is set while a level is loaded.
 */
public class LoadLavel {

    public static boolean running = false;
    public static boolean levelLoaded = false;
    public static int Maxlavel = 10;
    private static GameCanvas gameCanvas;

    public static boolean IsRunning() {
        return running;
    }

    public static void loadLevel(String path) {
        WorldInfo.createWorld(path);
    }

    public static void StartGame() {
        running = true;
    }

    public static void pauseGame() {
        running = false;
    }

    public static void DisplayGame() {
        gameCanvas.setWorld(WorldInfo.world);
        // The flags are set before setCurrent, since showNotify starts the loop threads.
        GameCanvas.rungame = true;
        MenuCanvas.runmenu = false;
        show(gameCanvas);
    }

    public static void DisplayGameMenuCanva() {
        if (GameMidlet.menuCanvas == null) {
            // GameCanvas reads MenuCanvas.topaddHight and backButton, so the menu comes first.
            GameMidlet.menuCanvas = new MenuCanvas(GameMidlet.midlet);
            gameCanvas = new GameCanvas();
        }
        GameMidlet.menuCanvas.setWorld(WorldInfo.world);
        MenuCanvas.runmenu = true;
        GameCanvas.rungame = false;
        show(GameMidlet.menuCanvas);
    }

    /**
     * showNotify starts a canvas's loop thread, so a canvas that is shown already is not shown
     * again; the next level keeps the game canvas's one loop.
     */
    private static void show(Displayable canvas) {
        Display display = Display.getDisplay(GameMidlet.midlet);
        if (display.getCurrent() != canvas) {
            display.setCurrent(canvas);
        }
    }
}
