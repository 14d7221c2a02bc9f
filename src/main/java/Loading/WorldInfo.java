package Loading;

import java.io.IOException;
import java.io.InputStream;

import physics2D.Body;
import physics2D.Shape;

/**
 * The world that is shown, read from a world file: one body a line, "id x y width height moving",
 * with the centre in the 128 x 176 play area and moving 1 or 0. body and BodyCount stay in step
 * with the world.
 */
public class WorldInfo {

    /** Shape ids 0 to 4 are the menu items, 6 and 7 walls; these are the other bodies of a level. */
    public static final int PLAYER = 5, COIN = 8, KEY = 9, GATE = 10, HOME = 11, PENDULUM = 12;
    public static GraphicsWorld world;
    public static Body[] body;
    public static int BodyCount;

    public static void createWorld(String path) {
        GraphicsWorld newWorld = new GraphicsWorld();
        InputStream in = WorldInfo.class.getResourceAsStream(path);
        try {
            int[] value = new int[6];
            int count = 0;
            int number = -1;
            int c;
            do {
                c = in.read();
                if (c >= '0' && c <= '9') {
                    number = Math.max(number, 0) * 10 + c - '0';
                } else if (number >= 0) {
                    value[count++] = number;
                    number = -1;
                    if (count == 6) {
                        newWorld.addBody(new Body(value[1], value[2], new Shape(value[0], value[3], value[4]), value[5] == 1));
                        count = 0;
                    }
                }
            } while (c != -1);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        world = newWorld;
        body = world.getBodies();
        BodyCount = world.getBodyCount();
    }

    public static void removeBody(Body removed) {
        world.removeBody(removed);
        BodyCount = world.getBodyCount();
    }
}
