/*
 * Shows a timed splash sequence before the menu. A Timer fires LoadingTask once per second to
 * repaint, and each paint call advances paintCount, which picks the stage. The first five paints
 * show a grey screen with a centred image, later paints show the screen-sized splash, and from
 * paintCount 10 a prompt bar is drawn and the timer is cancelled. After that, a key press or a tap
 * loads the menu world and switches to the menu display. The scaled splash sits in a static field
 * that MenuCanvas draws as the backdrop around its menu area.
 */
package Loading;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;

public class LoadingCanvas extends Canvas {

    private Image mainImage;
    /**
     * Scaled in the constructor to the full canvas size and reused by MenuCanvas.paint as its
     * full-screen backdrop.
     */
    public static Image splash;
    public GameMidlet midlet;
    private Timer timer;
    private LoadingTask loadingTask;
    /**
     * Stage counter: 0 to 4 shows mainImage, 5 and up shows splash, and 10 and up adds the prompt
     * and unlocks input.
     */
    private int paintCount = 0;
    private int height;
    private int width;
    public boolean flag = false;
    private Font font = Font.getFont(0, 0, Font.SIZE_SMALL);
    /**
     * Becomes true on the first pointer event; MenuCanvas uses it to decide whether to draw the
     * back button during level selection.
     */
    public static boolean isTouchSupport = false;

    public LoadingCanvas(GameMidlet midlet, boolean iaswp) {
        this.setFullScreenMode(true);
        this.midlet = midlet;
        this.height = getHeight();
        this.width = getWidth();
        loadingTask = new LoadingTask(this);
        // Zero delay and a 1000 ms period, so the first repaint is requested at once and then once
        // per second.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(loadingTask, 0, 1000);
        }
        try {
            mainImage = Image.createImage("/res/splash/main.png");
            splash = Image.createImage("/res/splash/Splash.png");
            // Stretches the splash to the canvas size so that the centred draw in paint fills the
            // whole screen.
            splash = CommanFunctions.scale(splash, width, height);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    protected void paint(Graphics g) {
        g.setFont(font);
        if (paintCount < 5) {
            g.setColor(0x999999);
            g.fillRect(0, 0, width, height);
            g.drawImage(mainImage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
        // The splash is drawn over whatever the earlier paints left, with no background fill of
        // its own.
        if (paintCount >= 5) {
            g.drawImage(splash, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
        if (paintCount >= 10) {
            // Wider screens get a taller bar and a longer prompt. For example, with a font height
            // of 12 on a 240 x 320 screen, the bar is 32 px high from y 288, and the text top is
            // at y 298.
            if (width > 128) {
                g.setColor(0x000000);
                g.fillRect(0, height - (font.getHeight() + 20), width, (font.getHeight() + 20));
                g.setColor(0xffffff);
                g.drawString("Press any key/Touch screen", width / 2, height - (font.getHeight() + 10), Graphics.TOP | Graphics.HCENTER);
            } else {
                g.setColor(0x000000);
                g.fillRect(0, getHeight() - (font.getHeight() + 5), getWidth(), (font.getHeight() + 5));
                g.setColor(0xffffff);
                g.drawString("Press any key", getWidth() / 2, getHeight() - (font.getHeight() + 8), Graphics.TOP | Graphics.HCENTER);
            }
            // Stops the periodic repaints once the prompt is up, so later paints come only from
            // keyPressed or from the system.
            loadingTask.cancel();
            timer.cancel();
        }
        // Counted after drawing, so the prompt first appears on the eleventh paint call, when the
        // count is 10.
        paintCount++;
    }

    protected void keyPressed(int keyCode) {
        // Keys are ignored until the prompt stage; the repaint below still advances paintCount, so
        // early presses speed up the sequence.
        if (paintCount >= 10) {
            WorldInfo.createWorld("/Lavel/menu.phy");
            LoadLavel.DisplayGameMenuCanva();
        }
        repaint();
    }

    protected void pointerPressed(int x, int y) {
        isTouchSupport = true;
        Advertisements.setIsTouchSupport(true);
        // Only taps inside the canvas bounds count, and only once the prompt stage is reached.
        if (x >= 0 && x <= width && y >= 0 && y <= getHeight()) {
            if (paintCount >= 10) {
                // Routes the tap through keyPressed with OK_KEY, so touch and keys take the same
                // path into the menu.
                keyPressed(Constants.OK_KEY);
            }
        }
    }
}
