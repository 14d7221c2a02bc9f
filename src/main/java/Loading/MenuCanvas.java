/*
 * Runs the main menu: a physics world of menu items drawn inside a 128-wide area at most 176 high,
 * centred on taller screens, with an ad module beneath it. A thread started in showNotify steps
 * the world and repaints every millis ms while runmenu is true and a world is set. The static
 * screen value chooses what paint draws: 1 is the menu world, 2 is the help text or high score, 3
 * is a full-screen ad, and aboutScreen is the about page; lavelLode overrides all of them with the
 * level selection. High score, about and help first go to screen 3, and advertisementsCallBack
 * then moves on by selectedIndex. Taps are turned into keyPressed calls, so both kinds of input
 * share one path.
 */
package Loading;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class MenuCanvas extends Canvas implements Runnable, AdvertisementsListner {

    private GraphicsWorld world;
    /**
     * Frame period in milliseconds for the run loop; the time spent ticking is subtracted from it.
     */
    public static int millis = 50;
    public static int screen = 1;
    public static int aboutScreen = 4;
    private int menuWidth;
    private int menuHeight;
    /**
     * Top of the privacy image in menu coordinates, recorded by paint on the about page;
     * pointerPressed adds transletY to it for hit testing.
     */
    private int policyY = 0;
    public static Image[] menuImage = new Image[5];
    public static Image pPolicy;
    public static Image pPolicy_sel;
    public static Image background;
    public static Image selected;
    public static Image unselected;
    public static Image backButton;
    private Thread thread;
    /**
     * When false, the run loop keeps cycling but skips tick, so the thread neither steps the world
     * nor repaints.
     */
    public static boolean runybal = true;
    /**
     * Menu cursor from 0 to 4, in menuImage order: play, high score, about, help, exit.
     */
    public static int selectedIndex = 0;
    public static Advertisements advertisements;
    private ScrollableTextFieldExt textField;
    private boolean policySelected = false;
    private Font font = Font.getFont(Font.FACE_PROPORTIONAL, 0, Font.SIZE_SMALL);
    public static int topaddHight;
    private GameMidlet midlet;
    /**
     * True while level selection is shown; paint, keyPressed and pointerPressed then route to
     * LevelSelection.
     */
    public static boolean lavelLode = false;
    public LevelSelection levelSelection;
    public static int unlockedLavel = 1;
    /**
     * Must be true before showNotify for the loop to run; it is checked on every pass.
     */
    public static boolean runmenu = false;
    public static int score;
    public static int transletX;
    public static int transletY;
    /**
     * Bottom-right corner of the menu area in screen coordinates, which anchors the back-button
     * hit test.
     */
    public static int poniterPressX;
    public static int poniterPressY;

    public MenuCanvas(GameMidlet midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
        // Fixed at 128 whatever the screen width; only the height adapts.
        menuWidth = 128;
        // menuHeight is capped at 176. transletX and transletY are set only on taller screens, where
        // paint translates. For example, 240 x 320 gives transletX 56 and transletY 72.
        if (getHeight() >= 176) {
            menuHeight = 176;
        } else {
            menuHeight = getHeight();
        }
        if (getHeight() > 176) {
            transletX = (getWidth() - menuWidth) / 2;
            transletY = (getHeight() - 176) / 2;
        }
        // For example, on 240 x 320 the corner is at (184, 248).
        poniterPressX = menuWidth + transletX;
        poniterPressY = menuHeight + transletY;
        advertisements = Advertisements.getInstanse(this.midlet, menuWidth, menuHeight, this, this, GameMidlet.isRFWP);
        // The ad module is given the translation only on screens taller than 400.
        if(getHeight() > 400){
            advertisements.setTranslaterXY(transletX, transletY);
        }
        topaddHight = advertisements.getBottomAddHeight();

        textField = new ScrollableTextFieldExt();
        // The width comes from CommanFunctions.getPercentage(menuWidth, 70); the height is 78 (128
        // minus 50). The field is placed 30 px below the ad height taken from the ad module.
        textField.setWidthHeight(CommanFunctions.getPercentage(menuWidth, 70), menuWidth - 50);
        textField.setXYCordinate(CommanFunctions.getPercentage(menuWidth, 10), topaddHight + 30);

        levelSelection = new LevelSelection(menuWidth, menuHeight, LoadLavel.Maxlavel, this);
        // One shared try block, so if one image fails to load, the images after it stay null;
        // paint checks pPolicy for null and lays out the about page without it.
        try {
            pPolicy = Image.createImage("/res/menu/privacyPolicy.png");
            pPolicy_sel = Image.createImage("/res/menu/privacyPolicy_sel.png");
            background = Image.createImage("/res/game/bg.png");
            selected = Image.createImage("/res/menu/select.png");
            unselected = Image.createImage("/res/menu/unselect.png");
            backButton = Image.createImage("/res/menu/back.png");
            menuImage[0] = Image.createImage("/res/menu/play.png");
            menuImage[1] = Image.createImage("/res/menu/high_score.png");
            menuImage[2] = Image.createImage("/res/menu/about.png");
            menuImage[3] = Image.createImage("/res/menu/help.png");
            menuImage[4] = Image.createImage("/res/menu/exit.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    protected void paint(Graphics g) {
        // The full-screen splash goes down first, before any clip or translation, so it frames the
        // smaller menu area.
        g.drawImage(LoadingCanvas.splash, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        if (getHeight() > 176) {
            // Clip and translate together, so all later drawing uses menu coordinates from (0, 0)
            // to (menuWidth, menuHeight).
            g.clipRect(transletX, transletY, menuWidth, menuHeight);
            g.translate(transletX, transletY);
        }
        // The listener is set again on every paint, so callbacks keep reaching this canvas.
        advertisements.setAdvertisementsListner(this);
        if (lavelLode) {
            levelSelection.paint(g);
        } else {
            if (screen == 1) {
                g.drawImage(MenuCanvas.background, menuWidth / 2, menuHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                // At exactly 176 px high, the world is drawn shifted by the current transletX and
                // transletY, and the shift is undone after.
                if (getHeight() == 176) {
                    g.clipRect(transletX, transletY, 128, 176);
                    g.translate(transletX, transletY);
                }
                // setWorld must have been called before the menu screen is painted.
                world.draw(g);
                if (getHeight() == 176) {
                    g.translate(-transletX, -transletY);
                }
            } else if (screen == 2) {
                g.drawImage(MenuCanvas.background, menuWidth / 2, menuHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                g.drawImage(GameCanvas.background_transparent, menuWidth / 2, menuHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                g.setColor(0xffffff);
                // Screen 2 shows the help text field for every selection except high score, which
                // shows the stored score instead.
                if (selectedIndex != 1) {
                    textField.paint(g);
                } else {
                    String score = Configuration.Get("score");
                    if (score.length() > 0) {
                        Integer.parseInt(score);
                    }
                    g.setColor(0);
                    g.drawString("HighScore=" + score, menuWidth / 2, menuHeight / 2, Graphics.TOP | Graphics.HCENTER);
                }
            } else if (screen == 3) {
                // If the full-screen ad does not draw, the callback runs at once with the skip
                // code, so the user moves straight to the target screen.
                MenuCanvas.advertisements.setShowFullScreenAdd(true);
                if (!advertisements.drawFullScreenAdd(g)) {
                    advertisementsCallBack(Advertisements.skipAddCode);
                }
            }
        }
        // On every screen except 3, the clip is reset to the menu area and the bottom ad is drawn
        // at y = menuHeight.
        if (screen != 3) {
            g.setClip(0, 0, menuWidth, menuHeight);
            MenuCanvas.advertisements.setShowFullScreenAdd(false);
            MenuCanvas.advertisements.setShowBottomAdd(true);
            MenuCanvas.advertisements.drawAdds(g, 0, menuHeight);
        }
        if (screen == aboutScreen) {
            g.drawImage(MenuCanvas.background, menuWidth / 2, menuHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            if (pPolicy != null) {
                // Centres the block of four lines, spaced font height plus 5, and the policy
                // image. For example, with a font height of 12 and an image 20 high, y = 88 − 44 =
                // 44, the lines sit at 44, 61, 78 and 95, and the image at 112.
                int y = menuHeight / 2 - (font.getHeight() * 2 + pPolicy.getHeight());
                if (!policySelected) {
                    g.drawImage(pPolicy, menuWidth / 2, y + 4 * (font.getHeight() + 5), Graphics.TOP | Graphics.HCENTER);
                } else {
                    g.drawImage(pPolicy_sel, menuWidth / 2, y + 4 * (font.getHeight() + 5), Graphics.TOP | Graphics.HCENTER);
                }
                g.setColor(0xffffff);
                g.drawString(ConfigValue.AppNAme, menuWidth / 2, y, Graphics.TOP | Graphics.HCENTER);
                g.drawString(ConfigValue.AppVer, menuWidth / 2, y + font.getHeight() + 5, Graphics.TOP | Graphics.HCENTER);
                g.drawString("Developed By", menuWidth / 2, y + 2 * (font.getHeight() + 5), Graphics.TOP | Graphics.HCENTER);
                g.drawString(ConfigValue.VenderName, menuWidth / 2, y + 3 * (font.getHeight() + 5), Graphics.TOP | Graphics.HCENTER);
                policyY = y + 4 * (font.getHeight() + 5);
            } else {
                // Without the image, the four lines start two font heights above the centre.
                int y = menuHeight / 2 - font.getHeight() * 2;
                g.drawString(ConfigValue.AppNAme, menuWidth / 2, y, Graphics.TOP | Graphics.HCENTER);
                g.drawString(ConfigValue.AppVer, menuWidth / 2, y + font.getHeight() + 5, Graphics.TOP | Graphics.HCENTER);
                g.drawString("Developed By", menuWidth / 2, y + 2 * (font.getHeight() + 5), Graphics.TOP | Graphics.HCENTER);
                g.drawString(ConfigValue.VenderName, menuWidth / 2, y + 3 * (font.getHeight() + 5), Graphics.TOP | Graphics.HCENTER);
            }
        }
        // && binds tighter than ||, so the back button shows on screen 2, on the about page, or
        // during level selection only once a touch has been seen.
        if (screen == 2 || screen == aboutScreen || lavelLode && LoadingCanvas.isTouchSupport) {
            g.drawImage(backButton, menuWidth, menuHeight, Graphics.BOTTOM | Graphics.RIGHT);
        }
        // Undoes the translation only on screens taller than 400.
        if(getHeight() > 400){
            g.translate(-transletX, -transletY);
        }
    }

    /**
     * Both the run loop and the screen 1 paint need a non-null world.
     */
    public void setWorld(GraphicsWorld world) {
        this.world = world;
    }

    protected void showNotify() {
        // A new thread on each show; an older one exits at its next check because it is no longer
        // the current thread.
        thread = new Thread(this);
        thread.start();
    }

    protected void hideNotify() {
        // Clearing the reference stops the loop at its next condition check.
        thread = null;
    }

    public void run() {
        // The loop ends when world is null, runmenu is false, or hideNotify or a later showNotify
        // has dropped this thread.
        while (world != null && runmenu && thread == Thread.currentThread()) {
            long starttime = System.currentTimeMillis();
            if (runybal) {
                tick();
            }
            long endtime = System.currentTimeMillis();
            // Sleeps for what is left of the frame. For example, a 15 ms tick leaves 35 ms, and a
            // tick over 50 ms is clamped to no sleep.
            long sleeptime = millis - (endtime - starttime);
            sleeptime = Math.max(sleeptime, 0);
            try {
                Thread.sleep(sleeptime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void tick() {
        if (world != null) {
            // Steps the shared WorldInfo.world, but only while this canvas has a world set.
            WorldInfo.world.tick();
        }
        repaint();
    }

    public void keyPressed(int keyCode) {
        // The level selection gets the key first, and the switch below still runs, so
        // RIGHT_SOFT_KEY can leave the level selection.
        if (lavelLode) {
            LevelSelection.keyPressed(keyCode);
        }
        switch (keyCode) {

            case Constants.UP_KEY:
                // Moves the cursor up within the menu; at index 0 or off the menu,
                // selectAdds(true, false) is called instead.
                if (selectedIndex > 0 && screen == 1 && !lavelLode) {
                    selectedIndex--;
                    advertisements.selectAdds(false, false);
                } else {
                    advertisements.selectAdds(true, false);
                }
                if (screen == 2) {
                    textField.scrollUp();
                    advertisements.selectAdds(false, true);
                    advertisements.selectAdds(true, false);
                }
                // UP and DOWN both toggle the privacy highlight on the about page.
                if (screen == aboutScreen) {
                    if (policySelected) {
                        policySelected = false;
                        advertisements.selectAdds(true, false);
                    } else {
                        policySelected = true;
                        advertisements.selectAdds(false, false);
                    }
                }
                break;
            case Constants.DOWN_KEY:
                // Mirrors UP, capped at index 4; past the end or off the menu, selectAdds(false,
                // true) is called.
                if (selectedIndex < 4 && screen == 1 && !lavelLode) {
                    selectedIndex++;
                    advertisements.selectAdds(false, false);
                } else {
                    advertisements.selectAdds(false, true);
                }
                if (screen == 2) {
                    advertisements.selectAdds(true, false);
                    advertisements.selectAdds(false, true);
                    textField.scrollDown();
                }
                if (screen == aboutScreen) {
                    if (policySelected) {
                        policySelected = false;
                        advertisements.selectAdds(false, true);
                    } else {
                        policySelected = true;
                        advertisements.selectAdds(false, false);
                    }
                }
                break;
            case Constants.OK_KEY:
                // Index 0 opens the level selection, 1 to 3 go through the full-screen ad on
                // screen 3, and 4 stops the midlet.
                if (screen == 1 && !lavelLode) {
                    if (selectedIndex == 0) {
                        lavelLode = true;
                    } else if (selectedIndex == 1) {
                        screen = 3;

                    } else if (selectedIndex == 2) {
                        screen = 3;

                    } else if (selectedIndex == 3) {
                        screen = 3;
                        // The # marks split the help text into lines.
                        textField.setText(Constants.help);
                    } else if (selectedIndex == 4) {
                        midlet.midpStop();
                    }
                }
                // OK on the about page with the policy highlighted opens the privacy-policy URL
                // through the midlet.
                if (screen == aboutScreen && !lavelLode && policySelected) {
                    GameMidlet.midlet.iOpenUrl(Constants.privacy_Policy_URL);
                }
                break;
            case Constants.RIGHT_SOFT_KEY:
                // RIGHT_SOFT_KEY returns to the menu from screen 2, the about page, or the level
                // selection.
                if (screen == 2 || (screen == aboutScreen && !lavelLode)) {
                    screen = 1;
                } else if (lavelLode) {
                    lavelLode = false;
                    screen = 1;
                }
                break;
        }
        // The ad module receives keys only outside the level selection.
        if (!lavelLode) {
            advertisements.keyPressed(keyCode);
        }
        doRepaint();
    }

    public void startGame(String levelpath) {
        // Loads the level, shows the game display, then marks the level as loaded, in that order.
        LoadLavel.loadLevel(levelpath);
        LoadLavel.DisplayGame();
        LoadLavel.levelLoaded = true;
    }

    protected void pointerPressed(int x, int y) {
        // Where paint does not translate (176 pixels high or less), the back-button corner is the
        // untranslated menu corner.
        if (getHeight() <= 176) {
            poniterPressX = menuWidth;
            poniterPressY = menuHeight;
        }
        if (lavelLode) {
            LevelSelection.pointerPressed(x, y);
        } else if (screen == 1) {
            // Each body is hit-tested over a square of side 2 × radius around its position,
            // shifted by the translation. For example, a body at x 64 with radius 10 and transletX
            // 56 takes taps with x between 110 and 130. The shape id 0 to 4 becomes selectedIndex,
            // and the tap then acts as OK.
            for (int i = 0; i < WorldInfo.BodyCount; i++) {
                if (x > WorldInfo.body[i].positionFX().xAsInt() - GraphicsWorld.radius + transletX
                        && x < WorldInfo.body[i].positionFX().xAsInt() + GraphicsWorld.radius + transletX) {
                    if (y > WorldInfo.body[i].positionFX().yAsInt() - GraphicsWorld.radius + transletY
                            && y < WorldInfo.body[i].positionFX().yAsInt() + GraphicsWorld.radius + transletY) {

                        if (WorldInfo.body[i].shape().getId() == 0) {
                            selectedIndex = 0;
                            keyPressed(Constants.OK_KEY);
                        } else if (WorldInfo.body[i].shape().getId() == 1) {
                            selectedIndex = 1;
                            keyPressed(Constants.OK_KEY);
                        } else if (WorldInfo.body[i].shape().getId() == 2) {
                            selectedIndex = 2;
                            keyPressed(Constants.OK_KEY);
                        } else if (WorldInfo.body[i].shape().getId() == 3) {
                            selectedIndex = 3;
                            keyPressed(Constants.OK_KEY);
                        } else if (WorldInfo.body[i].shape().getId() == 4) {
                            selectedIndex = 4;
                            keyPressed(Constants.OK_KEY);
                        }
                    }
                }
            }
        } else {
            if (screen == aboutScreen) {
                if (MenuCanvas.pPolicy != null) {
                    // The policy image is tested against the screen's horizontal centre and
                    // against policyY shifted by transletY.
                    if (x > (getWidth() / 2) - (MenuCanvas.pPolicy.getWidth() / 2) && x < (getWidth() / 2) + (MenuCanvas.pPolicy.getWidth() / 2) && y > (policyY + transletY) && y < (policyY + MenuCanvas.pPolicy.getHeight() + transletY)) {
                        try {
                            midlet.platformRequest("http://www.app-vendor.example/privacypolicy.html");
                        } catch (ConnectionNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // A tap in the button-sized region just left of and above the menu's bottom-right corner
        // acts as RIGHT_SOFT_KEY on screen 2, the about page or the level selection; all other
        // taps go to the ad module.
        if ((screen == 2 || screen == aboutScreen || lavelLode) && (x > poniterPressX - backButton.getWidth() && (y > poniterPressY - backButton.getHeight() && y < poniterPressY))) {
            keyPressed(Constants.RIGHT_SOFT_KEY);
        } else {
            advertisements.pointerPressed(x, y);
        }
    }

    public void advertisementsCallBack(int response) {
        // Called after the full-screen ad, or on skip: selection 2 lands on the about page, and
        // any other selection on screen 2.
        if (selectedIndex != 2) {
            screen = 2;
        } else {
            screen = aboutScreen;
        }
        repaint();
    }

    public void doRepaint() {
        repaint();
    }
}
