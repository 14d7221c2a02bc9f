/*
 * Checks the game's rules at their edges by driving single classes directly, after starting the
 * emulated phone once with an in-memory record store and the system class loader. The tests share
 * static game state (WorldInfo's world, bodies and count, and GameCanvas.score), so the collision
 * test sets each of these itself before it calls Collisi.
 */
package Loading;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import physics2D.Body;
import physics2D.Shape;

import static org.junit.Assert.*;

/**
 * The rules that the game rests on, at their edges.
 */
public class RulesTest {

    @BeforeClass
    public static void startPhone() {
        Phone.start("--rms", "memory", "--appclassloader", "system");
    }

    @Test
    public void helpScrollStopsAtBothEndsAndNewTextStartsAtTheTop() {
        ScrollableTextFieldExt field = new ScrollableTextFieldExt();
        field.setWidthHeight(200, 1);
        field.setText("one#two#three");
        field.scrollUp();
        assertEquals("one", firstLine(field));
        // Five steps down is more than the two needed to reach the last line, so the view must
        // stop at "three".
        for (int i = 0; i < 5; i++) {
            field.scrollDown();
        }
        assertEquals("three", firstLine(field));
        field.setText("four#five");
        assertEquals("four", firstLine(field));
    }

    /**
     * Paints the field into a recorder and takes the first string drawn, which the assertions
     * treat as the top visible line.
     */
    private static String firstLine(ScrollableTextFieldExt field) {
        Phone.Recorder recorder = new Phone.Recorder();
        field.paint(recorder);
        return recorder.strings.get(0);
    }

    @Test
    public void aKeyNeverStoredGivesEmptyText() {
        assertEquals("", Configuration.Get("never stored"));
    }

    @Test
    public void scalingTakesTheNearestPixelAndKeepsTransparency() {
        // Each pixel of the 2 x 1 source becomes a 2 x 2 block, so the opaque red fills columns
        // 0-1 and the transparent pixel fills columns 2-3 of both rows.
        Image image = CommanFunctions.scale(Image.createRGBImage(new int[] { 0xffff0000, 0x00000000 }, 2, 1, true), 4, 2);
        int[] pixels = new int[8];
        image.getRGB(pixels, 0, 4, 0, 0, 4, 2);
        assertArrayEquals(new int[] { 0xffff0000, 0xffff0000, 0, 0, 0xffff0000, 0xffff0000, 0, 0 }, pixels);
    }

    @Test
    public void aBodyCountsAsTouchedWhenItsBoxMeetsThePlayersNotWhenApart() {
        WorldInfo.world = new GraphicsWorld();
        // The coin's centre is 11 pixels across from the player's, exactly 6 + 5 half-widths, so
        // their boxes meet; the key's is 12 pixels down, one past 11.
        Body player = new Body(20, 20, new Shape(WorldInfo.PLAYER, 12, 12), true);
        Body meeting = new Body(31, 20, new Shape(WorldInfo.COIN, 10, 10), false);
        Body apart = new Body(20, 32, new Shape(WorldInfo.KEY, 10, 10), false);
        Body gate = new Body(60, 60, new Shape(WorldInfo.GATE, 8, 40), false);
        for (Body body : new Body[] { player, meeting, apart, gate }) {
            WorldInfo.world.addBody(body);
        }
        // Collisi works on WorldInfo's copies of the world's array and count, so both must be set
        // after the bodies are added.
        WorldInfo.body = WorldInfo.world.getBodies();
        WorldInfo.BodyCount = WorldInfo.world.getBodyCount();
        GameCanvas.score = 0;
        Collisi collisi = new Collisi();
        collisi.PlayercolliedWithConce();
        collisi.PlayercolliedWithKey();
        assertEquals(10, GameCanvas.score);
        // Only the coin is removed: the later bodies shift down one slot, the key to index 1 and
        // the gate to 2.
        assertEquals(3, WorldInfo.BodyCount);
        assertSame(apart, WorldInfo.body[1]);
        assertSame(gate, WorldInfo.body[2]);
    }
}
