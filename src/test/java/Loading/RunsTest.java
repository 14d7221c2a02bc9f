/*
 * Plays the whole midlet through Phone with a file-backed record store, starting it anew for each
 * run. A best score saved in one run must show on the high-score screen of the next.
 */
package Loading;

import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Whole runs of the game, each with its classes loaded anew as on a phone, and the phone's record
 * store kept in files.
 */
public class RunsTest {

    @BeforeClass
    public static void keepThePhoneStorageInATemporaryFolder() throws IOException {
        // The file record store lives under user.home, so a new temporary folder keeps scores from
        // earlier test runs out.
        System.setProperty("user.home", Files.createTempDirectory("phone").toString());
    }

    @Test
    public void exitEndsTheMidlet() {
        Phone.start("--rms", "file");
        Phone.enterMenu();
        exit();
    }

    @Test
    public void theBestScoreLastsBetweenRuns() {
        Phone.start("--rms", "file");
        Phone.enterMenu();
        Phone.key(Constants.OK_KEY);
        assertEquals("a first run opens level 1 alone", Arrays.asList("1"), Phone.paint().strings);
        Phone.key(Constants.OK_KEY);
        Phone.waitFor(() -> Phone.shows("GameCanvas"));
        Phone.key(Constants.LEFT_SOFT_KEY);
        Phone.key(Constants.RIGHT_KEY);
        // Waits for the painted score to leave 0, since the game updates it on its own thread.
        Phone.waitFor(() -> !Phone.paint().strings.contains("score:0"));
        Phone.key(Constants.LEFT_SOFT_KEY);
        String score = Phone.paint().strings.get(0).substring("score:".length());
        Phone.key(Constants.RIGHT_SOFT_KEY);
        Phone.waitFor(() -> Phone.shows("MenuCanvas"));
        exit();

        // A second start has to read the record written by the first run to show the same score.
        Phone.start("--rms", "file");
        Phone.enterMenu();
        Phone.key(Constants.DOWN_KEY);
        Phone.key(Constants.OK_KEY);
        assertTrue(Phone.paint().strings.contains("HighScore=" + score));
    }

    /**
     * Exit is the fifth menu entry, four steps down from the first; the midlet has ended once the
     * launcher is current again.
     */
    private static void exit() {
        for (int i = 0; i < 4; i++) {
            Phone.key(Constants.DOWN_KEY);
        }
        Phone.key(Constants.OK_KEY);
        Phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof Launcher);
    }
}
