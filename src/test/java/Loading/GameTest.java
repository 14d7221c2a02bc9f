/*
 * Plays the game in one emulated phone that the @BeforeClass method starts once and that every
 * test shares. The game keeps its state in static fields, so each test inherits what the one
 * before left, and backToMenu first backs out to the menu. The helpers press keys through Phone,
 * and each helper waits for the events it queued. The world is read back through WorldInfo.body
 * and BodyCount. playLevel relies on level 1's layout: rolling right reaches the coins, the key,
 * the block and home in turn.
 */
package Loading;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.EmulatorContext;
import org.microemu.app.ui.Message;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEDeviceDisplay;

import physics2D.Body;

import static org.junit.Assert.*;

/**
 * What the game does, each part driven through the running MIDlet as a player would.
 */
public class GameTest {

    @BeforeClass
    public static void startPhone() {
        // The MIDlet is started once, then keyed past its splash onto the menu.
        Phone.start("--rms", "memory", "--appclassloader", "system");
        Phone.enterMenu();
    }

    /** Each test starts on the menu's item balls, with the first item selected. */
    @Before
    public void backToMenu() {
        // Up to six rounds of the right soft key leave a sub-screen, the level grid or a level. On
        // a level's play screen the left soft key goes first, the same order the tests use to
        // leave a level.
        for (int i = 0; i < 6 && !(Phone.shows("MenuCanvas") && MenuCanvas.screen == 1 && !MenuCanvas.lavelLode); i++) {
            if (Phone.shows("GameCanvas") && GameCanvas.screen == 1) {
                Phone.key(Constants.LEFT_SOFT_KEY);
            }
            Phone.key(Constants.RIGHT_SOFT_KEY);
            Phone.pause(100);
        }
        // Four presses up are enough to reach the first item from the fifth.
        for (int i = 0; i < 4; i++) {
            Phone.key(Constants.UP_KEY);
        }
        assertTrue(Phone.shows("MenuCanvas"));
    }

    @Test
    public void startShowsGreyThenSplashThenPrompt() throws Exception {
        Vector<Integer> frames = new Vector<>();
        Field context = J2SEDeviceDisplay.class.getDeclaredField("context");
        context.setAccessible(true);
        ((EmulatorContext) context.get(DeviceFactory.getDevice().getDeviceDisplay())).getDisplayComponent()
                .addDisplayRepaintListener(image -> {
                    if (!Phone.shows("LoadingCanvas")) {
                        return;
                    }
                    // Each repaint of the splash canvas is sorted by two pixels: grey at (2, 2)
                    // counts as the first phase (0), black two pixels above the bottom as the
                    // prompt (2), and anything else as the splash (1).
                    int[] corner = new int[1], bottom = new int[1];
                    image.getRGB(corner, 0, 1, 2, 2, 1, 1);
                    image.getRGB(bottom, 0, 1, 2, image.getHeight() - 2, 1, 1);
                    frames.add((corner[0] & 0xffffff) == 0x999999 ? 0 : (bottom[0] & 0xffffff) == 0 ? 2 : 1);
                });
        // Calling startApp again on the running MIDlet shows a new splash canvas, so the sequence
        // starts over with the grey frames.
        GameMidlet.midlet.startApp();
        Phone.waitFor(() -> Phone.shows("LoadingCanvas") && frames.size() > 0);
        Phone.key(Constants.RIGHT_KEY);
        assertTrue("a key before the prompt only repaints", Phone.shows("LoadingCanvas"));
        Phone.waitFor(() -> frames.contains(2));
        // Exactly five frames each of the first two phases come before the prompt, and the repaint
        // caused by the early key is among them.
        assertEquals("[0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 2]", frames.toString());
        assertTrue(Phone.paint().strings.contains("Press any key/Touch screen"));
        Phone.key(Constants.RIGHT_KEY);
        Phone.waitFor(() -> Phone.shows("MenuCanvas"));
    }

    @Test
    public void menuBallsFallAndRestInOrder() {
        GameMidlet.midlet.startApp();
        Phone.waitFor(() -> Phone.shows("LoadingCanvas"));
        for (int i = 0; i < 10; i++) {
            Phone.key(Constants.LEFT_KEY);
        }
        Phone.tap(10, 10);
        Phone.waitFor(() -> Phone.shows("MenuCanvas"));
        // After 1.5 seconds the balls must be still, with heights unchanged 300 ms later.
        Phone.pause(1500);
        int[] restY = ballsY();
        Phone.pause(300);
        assertArrayEquals("at rest", restY, ballsY());
        for (int id = 0; id < 5; id++) {
            // Ball 0 must lie below y 10 and ball 4 below 138. Each ball rests lower than the one
            // before, with its bottom (centre plus radius 12) inside the 176-pixel play area.
            assertTrue("fell", restY[id] > 10 + 32 * id);
            assertTrue("in order", id == 0 || restY[id] > restY[id - 1]);
            assertTrue("inside the play area", restY[id] + GraphicsWorld.radius <= 176);
        }
        // showNotify starts the loop thread, so a hide and a show must still leave only one thread
        // in MenuCanvas.run.
        hideAndShow();
        assertEquals("one menu loop after the menu is hidden and shown", 1, loops("MenuCanvas"));
    }

    @Test
    public void arrowsMoveTheMarkAndSelectOrTapOpens() {
        Phone.key(Constants.DOWN_KEY);
        Phone.key(Constants.DOWN_KEY);
        Phone.key(Constants.UP_KEY);
        assertEquals(1, MenuCanvas.selectedIndex);
        Vector<?> images = Phone.paint().images;
        // The selected ball image is drawn once, just before item 1's icon, because GraphicsWorld
        // draws each ball before its icon.
        assertEquals(images.indexOf(MenuCanvas.selected), images.lastIndexOf(MenuCanvas.selected));
        assertEquals(images.indexOf(MenuCanvas.menuImage[1]) - 1, images.indexOf(MenuCanvas.selected));
        Phone.key(Constants.DOWN_KEY);
        Phone.key(Constants.DOWN_KEY);
        Phone.key(Constants.OK_KEY);
        assertEquals(2, MenuCanvas.screen);
        Phone.key(Constants.RIGHT_SOFT_KEY);
        Body about = ball(2);
        // Taps are in screen coordinates, so ball 2's world position is shifted by the menu's
        // translation; tapping it opens About.
        Phone.tap(about.positionFX().xAsInt() + MenuCanvas.transletX, about.positionFX().yAsInt() + MenuCanvas.transletY);
        assertEquals(MenuCanvas.aboutScreen, MenuCanvas.screen);
    }

    @Test
    public void highScoreShowsTheStoredScoreAndBackReturns() {
        Configuration.Set("score", "40");
        open(1);
        assertTrue(Phone.paint().strings.contains("HighScore=40"));
        Phone.key(Constants.RIGHT_SOFT_KEY);
        assertEquals(1, MenuCanvas.screen);
        open(1);
        // The tap lands 5 pixels inside the bottom-right corner of the 128 x 176 play area and
        // goes back, as the right soft key does.
        Phone.tap(128 + MenuCanvas.transletX - 5, 176 + MenuCanvas.transletY - 5);
        assertEquals(1, MenuCanvas.screen);
    }

    @Test
    public void helpIsWrappedIntoLinesThatScroll() {
        open(3);
        Vector<String> lines = Phone.paint().strings;
        assertEquals("Control", lines.get(0));
        assertEquals("1. Press/Touch", lines.get(1));
        for (String line : lines) {
            // Every wrapped line must fit 70% of 128, which is 89 pixels.
            assertTrue(line, Constants.getStringWidth(line) <= CommanFunctions.getPercentage(128, 70));
        }
        // Down moves the window by one line, so the old second line comes first; up brings back
        // the first paint exactly.
        Phone.key(Constants.DOWN_KEY);
        assertEquals(lines.get(1), Phone.paint().strings.get(0));
        Phone.key(Constants.UP_KEY);
        assertEquals(lines, Phone.paint().strings);
        Phone.key(Constants.RIGHT_SOFT_KEY);
        assertEquals(1, MenuCanvas.screen);
    }

    @Test
    public void aboutShowsTheAppAndOpensThePrivacyPolicy() {
        Vector<String> requests = new Vector<>();
        // Every message the emulator reports is collected, and the platform request for the URL
        // shows up among them.
        Message.addListener((level, title, text, error) -> requests.add(text));
        open(2);
        Vector<String> strings = Phone.paint().strings;
        assertTrue(strings.containsAll(Arrays.asList(ConfigValue.AppNAme, ConfigValue.AppVer, "Developed By", ConfigValue.VenderName)));
        Phone.key(Constants.DOWN_KEY);
        assertTrue(Phone.paint().images.contains(MenuCanvas.pPolicy_sel));
        Phone.key(Constants.OK_KEY);
        Phone.waitFor(() -> requests.toString().contains(Constants.privacy_Policy_URL));
        int fontHeight = Font.getFont(Font.FACE_PROPORTIONAL, 0, Font.SIZE_SMALL).getHeight();
        // The About layout is worked out again here: half of 176, less two small-font lines and
        // the button's height, then four rows of font height plus 5. The tap goes to the button's
        // middle.
        int policyY = 176 / 2 - (fontHeight * 2 + MenuCanvas.pPolicy.getHeight()) + 4 * (fontHeight + 5);
        Phone.tap(GameMidlet.menuCanvas.getWidth() / 2, policyY + MenuCanvas.pPolicy.getHeight() / 2 + MenuCanvas.transletY);
        // The tap makes a second request.
        Phone.waitFor(() -> requests.size() == 2);
        Phone.key(Constants.RIGHT_SOFT_KEY);
        assertEquals(1, MenuCanvas.screen);
    }

    @Test
    public void levelGridNumbersUnlockedCellsAndStartsThem() {
        LevelSelection.setUnlockedLevel(3);
        open(0);
        assertTrue(MenuCanvas.lavelLode);
        Vector<String> strings = Phone.paint().strings;
        // With three levels unlocked, only cells 1 to 3 draw numbers.
        assertEquals(Arrays.asList("1", "2", "3"), strings);
        Phone.key(Constants.RIGHT_KEY);
        Phone.key(Constants.DOWN_KEY);
        // Right and then down from cell 0 give index 6, so the grid has five columns.
        assertEquals(6, LevelSelection.selectIndex);
        Phone.key(Constants.OK_KEY);
        assertTrue("a locked cell starts nothing", Phone.shows("MenuCanvas"));
        Phone.key(Constants.UP_KEY);
        Phone.key(Constants.LEFT_KEY);
        assertEquals(0, LevelSelection.selectIndex);
        Phone.key(Constants.RIGHT_SOFT_KEY);
        assertFalse(MenuCanvas.lavelLode);
        LevelSelection.setUnlockedLevel(15);
        open(0);
        int cell = LevelSelection.UnlockLevel.getWidth();
        // The first cell of the third row is index 10, past Maxlavel's 10 levels, so tapping it
        // selects nothing.
        Phone.tap(LevelSelection.Xcord + cell / 2 + MenuCanvas.transletX, LevelSelection.Ycord + 2 * (cell + LevelSelection.cellGap) + cell / 2 + MenuCanvas.transletY);
        assertEquals("no cell past the last level", 0, LevelSelection.selectIndex);
        // A tap on the second cell of the first row starts level 2 at once, with no Select.
        Phone.tap(LevelSelection.Xcord + cell + LevelSelection.cellGap + cell / 2 + MenuCanvas.transletX, LevelSelection.Ycord + cell / 2 + MenuCanvas.transletY);
        Phone.waitFor(() -> Phone.shows("GameCanvas"));
        assertEquals(2, GameCanvas.lavelConter);
    }

    @Test
    public void theBallIsPushedFallsAndIsStoppedByWalls() {
        playLevel(1);
        assertTrue("help first", Phone.paint().strings.contains("Control"));
        int y = player().positionFX().yAsInt();
        Phone.pause(400);
        assertEquals("still while the help shows", y, player().positionFX().yAsInt());
        Phone.key(Constants.LEFT_SOFT_KEY);
        // The rest positions 168 - 6 and 8 + 6 put the ball's centre its half size of 6 away from
        // the floor top and the left wall.
        Phone.waitFor(() -> player().positionFX().yAsInt() == 168 - 6);
        roll(Constants.LEFT_KEY, () -> player().positionFX().xAsInt() == 8 + 6);
        Phone.pause(400);
        assertEquals(8 + 6, player().positionFX().xAsInt());
        Phone.key(Constants.UP_KEY);
        // Up lifts the ball more than 20 pixels before gravity brings it back to the floor.
        Phone.waitFor(() -> player().positionFX().yAsInt() < 168 - 6 - 20);
        Phone.waitFor(() -> player().positionFX().yAsInt() == 168 - 6);
        assertTrue(Phone.paint().strings.containsAll(Arrays.asList("score:0", "life:3")));
    }

    @Test
    public void leftSoftKeyPausesAndResumes() {
        playLevel(1);
        // The first left soft key closes the help and starts play, and the second one pauses it.
        Phone.key(Constants.LEFT_SOFT_KEY);
        Phone.key(Constants.LEFT_SOFT_KEY);
        assertFalse(LoadLavel.IsRunning());
        int y = player().positionFX().yAsInt();
        Phone.key(Constants.UP_KEY);
        Phone.pause(400);
        assertEquals(y, player().positionFX().yAsInt());
        Phone.key(Constants.LEFT_SOFT_KEY);
        assertTrue(LoadLavel.IsRunning());
        Phone.waitFor(() -> player().positionFX().yAsInt() != y);
        hideAndShow();
        assertEquals("one game loop after the level is hidden and shown", 1, loops("GameCanvas"));
        // The drawn pause button lies near the bottom-left corner of the play area, shifted by the
        // game canvas's translation.
        Phone.tap(GameCanvas.transletX + 2, GameCanvas.transletY + 176 - 2);
        assertFalse("a tap on the drawn pause button", LoadLavel.IsRunning());
    }

    @Test
    public void aCoinAddsToTheScoreAndGoes() {
        playLevel(1);
        Phone.key(Constants.LEFT_SOFT_KEY);
        roll(Constants.RIGHT_KEY, () -> GameCanvas.score == 10);
        // Level 1 has two coins, and only the one touched is removed.
        assertEquals(1, count(WorldInfo.COIN));
    }

    @Test
    public void theKeyOpensTheGate() {
        playLevel(1);
        Phone.key(Constants.LEFT_SOFT_KEY);
        roll(Constants.RIGHT_KEY, () -> count(WorldInfo.KEY) == 0);
        assertEquals(0, count(WorldInfo.GATE));
    }

    @Test
    public void theBlockCostsALifeAndTheLastEndsTheGame() {
        playLevel(1);
        Phone.key(Constants.LEFT_SOFT_KEY);
        // With one life left, touching the block ends the game on screen 6.
        GameCanvas.life = 1;
        roll(Constants.RIGHT_KEY, () -> GameCanvas.screen == 6);
        assertEquals(0, GameCanvas.life);
        assertEquals(0, count(WorldInfo.PENDULUM));
        assertTrue(Phone.paint().images.contains(GameCanvas.Game_Over));
        // The left soft key on Game Over replays the level from a fresh load: three lives, the
        // block back, score 0 and running.
        Phone.key(Constants.LEFT_SOFT_KEY);
        assertEquals(1, GameCanvas.screen);
        assertEquals(3, GameCanvas.life);
        assertEquals(1, count(WorldInfo.PENDULUM));
        assertTrue(LoadLavel.IsRunning());
        assertEquals(0, GameCanvas.score);
        // By the time the ball reaches the block the score is 20, which beats the stored 5 and is
        // saved when the right soft key goes back.
        Configuration.Set("score", "5");
        GameCanvas.life = 1;
        roll(Constants.RIGHT_KEY, () -> GameCanvas.screen == 6);
        Phone.key(Constants.RIGHT_SOFT_KEY);
        assertEquals("back from Game Over keeps the better score", "20", Configuration.Get("score"));
    }

    @Test
    public void homeCompletesTheLevelAndTheLastEndsOnCongrats() {
        LevelSelection.setUnlockedLevel(1);
        playLevel(1);
        Phone.key(Constants.LEFT_SOFT_KEY);
        roll(Constants.RIGHT_KEY, () -> GameCanvas.screen == 3);
        Phone.key(Constants.DOWN_KEY);
        assertTrue(Phone.paint().images.contains(GameCanvas.level_comp));
        // The left soft key on the complete screen loads level 2 and unlocks it, and the freshly
        // loaded world has its key again.
        Phone.key(Constants.LEFT_SOFT_KEY);
        assertEquals("the next level", 2, GameCanvas.lavelConter);
        assertEquals(2, LevelSelection.getUnlockedLevel());
        assertEquals(1, count(WorldInfo.KEY));
        Phone.key(Constants.LEFT_SOFT_KEY);
        Phone.key(Constants.RIGHT_SOFT_KEY);

        playLevel(1);
        // With the counter at Maxlavel, level 1's home counts as the last level and ends on screen
        // 4.
        GameCanvas.lavelConter = LoadLavel.Maxlavel;
        Phone.key(Constants.LEFT_SOFT_KEY);
        roll(Constants.RIGHT_KEY, () -> GameCanvas.screen == 4);
        assertTrue(Phone.paint().images.contains(GameCanvas.Congrats));
    }

    @Test
    public void backToTheMenuKeepsABetterScore() {
        // The score of 10 replaces a stored 5, but a stored 500 stays.
        for (String stored : new String[] { "5", "500" }) {
            Configuration.Set("score", stored);
            playLevel(1);
            Phone.key(Constants.LEFT_SOFT_KEY);
            roll(Constants.RIGHT_KEY, () -> GameCanvas.score == 10);
            Phone.key(Constants.LEFT_SOFT_KEY);
            Phone.key(Constants.RIGHT_SOFT_KEY);
            assertTrue(Phone.shows("MenuCanvas"));
            assertEquals(stored.equals("5") ? "10" : "500", Configuration.Get("score"));
            assertEquals(0, GameCanvas.score);
            assertEquals(3, GameCanvas.life);
            // Finding menu ball 4 shows that WorldInfo holds the menu's world again.
            assertNotNull(ball(4));
        }
    }

    /** Opens the menu item at that index with the arrows and Select. */
    private static void open(int item) {
        for (int i = 0; i < item; i++) {
            Phone.key(Constants.DOWN_KEY);
        }
        Phone.key(Constants.OK_KEY);
    }

    /** Starts the level from the level grid; it opens with its help shown. */
    private static void playLevel(int level) {
        open(0);
        // Nine presses left take the mark from cell 9 back to cell 0.
        for (int i = 0; i < 9; i++) {
            Phone.key(Constants.LEFT_KEY);
        }
        for (int i = 1; i < level; i++) {
            Phone.key(Constants.RIGHT_KEY);
        }
        Phone.key(Constants.OK_KEY);
        Phone.waitFor(() -> Phone.shows("GameCanvas"));
    }

    /** Pushes the ball with that key, again each time it comes to rest, until the condition holds. */
    private static void roll(int key, BooleanSupplier until) {
        // Up to 20 pushes are made, each given up to 40 waits of 50 ms, which is two seconds, to
        // act.
        for (int i = 0; i < 20 && !until.getAsBoolean(); i++) {
            Phone.key(key);
            for (int wait = 0; wait < 40 && !until.getAsBoolean(); wait++) {
                Phone.pause(50);
            }
        }
        assertTrue(until.getAsBoolean());
    }

    /** Hides the current screen behind another, as an incoming call does, and shows it again. */
    private static void hideAndShow() {
        Display display = Display.getDisplay(GameMidlet.midlet);
        Displayable shown = display.getCurrent();
        // Showing a Form hides the canvas, and setting it current again calls its showNotify.
        display.setCurrent(new Form("call"));
        Phone.settle();
        display.setCurrent(shown);
        Phone.settle();
        Phone.pause(400);
    }

    /** The threads that run that canvas's loop. */
    private static long loops(String canvas) {
        // Threads are matched by class name, so a canvas made by any class loader counts.
        return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().equals("Loading." + canvas) && frame.getMethodName().equals("run"))).count();
    }

    private static Body player() {
        return ball(WorldInfo.PLAYER);
    }

    /**
     * Returns the first body with that id, or null when none has it.
     */
    private static Body ball(int id) {
        for (int i = 0; i < WorldInfo.BodyCount; i++) {
            if (WorldInfo.body[i].shape().getId() == id) {
                return WorldInfo.body[i];
            }
        }
        return null;
    }

    private static int count(int id) {
        int count = 0;
        for (int i = 0; i < WorldInfo.BodyCount; i++) {
            if (WorldInfo.body[i].shape().getId() == id) {
                count++;
            }
        }
        return count;
    }

    private static int[] ballsY() {
        // Ids 0 to 4 are the five menu balls.
        int[] y = new int[5];
        for (int id = 0; id < 5; id++) {
            y[id] = ball(id).positionFX().yAsInt();
        }
        return y;
    }
}
