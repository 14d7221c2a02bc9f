package Loading;

import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

/**
 * Runs the game in MicroEmulator the way the phone does, and drives its canvases: keys and taps go
 * through the phone's event queue, and paints are recorded in the phone's event thread.
 */
class Phone {

    /** Starts a run of the MIDlet and waits until it shows its splash screen. */
    static void start(String... options) {
        String[] args = new String[options.length + 1];
        System.arraycopy(options, 0, args, 0, options.length);
        args[options.length] = "Loading.GameMidlet";
        Headless.main(args);
        waitFor(() -> shows("LoadingCanvas"));
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess() == null ? null : MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** Whether the current screen is of that class of package Loading, whichever loader made it. */
    static boolean shows(String canvas) {
        Displayable current = display() == null ? null : display().getCurrent();
        return current != null && current.getClass().getName().equals("Loading." + canvas);
    }

    static void key(int keyCode) {
        display().keyPressed(keyCode);
        settle();
    }

    static void tap(int x, int y) {
        display().pointerPressed(x, y);
        settle();
    }

    /** Waits until the events queued so far, and the paints they asked for, have run. */
    static void settle() {
        for (int i = 0; i < 2; i++) {
            onEventThread(() -> { });
        }
    }

    static void onEventThread(Runnable task) {
        CountDownLatch done = new CountDownLatch(1);
        display().getDisplay().callSerially(() -> {
            task.run();
            done.countDown();
        });
        try {
            done.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            pause(20);
        }
    }

    static void pause(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Keys before the prompt only repaint, and every paint counts, so keys reach the menu. */
    static void enterMenu() {
        while (shows("LoadingCanvas")) {
            key(Constants.OK_KEY);
        }
        waitFor(() -> shows("MenuCanvas"));
    }

    /** The texts and images that the current screen draws in one paint. */
    static Recorder paint() {
        Recorder recorder = new Recorder();
        onEventThread(() -> display().paint(recorder));
        return recorder;
    }

    static class Recorder extends Graphics {
        final Vector<String> strings = new Vector<>();
        final Vector<Image> images = new Vector<>();

        public void drawString(String text, int x, int y, int anchor) {
            strings.add(text);
        }

        public void drawImage(Image image, int x, int y, int anchor) {
            images.add(image);
        }

        public void setColor(int rgb) {
        }

        public void setFont(Font font) {
        }

        public void setClip(int x, int y, int width, int height) {
        }

        public void fillRect(int x, int y, int width, int height) {
        }

        public void clipRect(int x, int y, int width, int height) {
        }

        public void drawRegion(Image image, int xSource, int ySource, int width, int height, int transform, int x, int y, int anchor) {
        }
    }
}
