package Loading;

/**
 * Pushes the player ball of WorldInfo's world. Up is strong enough to rise against gravity.
 */
public class Player {

    private static final int PUSH = 3;
    private static final int JUMP = 8;

    public static void applyForceUp() {
        push(0, -JUMP);
    }

    public static void applyForceDown() {
        push(0, PUSH);
    }

    public static void applyForceRight() {
        push(PUSH, 0);
    }

    public static void applyForceLeft() {
        push(-PUSH, 0);
    }

    private static void push(int x, int y) {
        for (int i = 0; i < WorldInfo.BodyCount; i++) {
            if (WorldInfo.body[i].shape().getId() == WorldInfo.PLAYER) {
                WorldInfo.body[i].applyMomentum(x, y);
            }
        }
    }
}
