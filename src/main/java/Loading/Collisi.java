package Loading;

import physics2D.Body;

/**
 * The player's contacts with the level's bodies. A body counts as touched when its box overlaps or
 * meets the player's box, since the world puts the player back out of fixed bodies.
 */
public class Collisi {

    public static int cont1 = 20, cont2 = 0;

    public void PlayercolliedWithConce() {
        Body coin = touched(WorldInfo.COIN);
        if (coin != null) {
            GameCanvas.score += 10;
            WorldInfo.removeBody(coin);
        }
    }

    public void PlayercolliedWithRectrigel() {
        Body block = touched(WorldInfo.PENDULUM);
        if (block != null) {
            GameCanvas.life--;
            WorldInfo.removeBody(block);
            if (GameCanvas.life <= 0) {
                GameCanvas.screen = 6;
            }
        }
    }

    public void PlayercolliedWithKey() {
        Body key = touched(WorldInfo.KEY);
        if (key != null) {
            WorldInfo.removeBody(key);
            for (int i = WorldInfo.BodyCount - 1; i >= 0; i--) {
                if (WorldInfo.body[i].shape().getId() == WorldInfo.GATE) {
                    WorldInfo.removeBody(WorldInfo.body[i]);
                }
            }
        }
    }

    public void PlayercolliedWithHome() {
        if (touched(WorldInfo.HOME) != null) {
            LoadLavel.running = false;
            GameCanvas.screen = 2;
        }
    }

    /** The first body of that id that the player touches, or null. */
    private Body touched(int id) {
        Body player = null;
        for (int i = 0; i < WorldInfo.BodyCount; i++) {
            if (WorldInfo.body[i].shape().getId() == WorldInfo.PLAYER) {
                player = WorldInfo.body[i];
            }
        }
        for (int i = 0; player != null && i < WorldInfo.BodyCount; i++) {
            Body other = WorldInfo.body[i];
            if (other.shape().getId() == id
                    && Math.abs(player.positionFX().xAsInt() - other.positionFX().xAsInt()) * 2 <= player.shape().width + other.shape().width
                    && Math.abs(player.positionFX().yAsInt() - other.positionFX().yAsInt()) * 2 <= player.shape().height + other.shape().height) {
                return other;
            }
        }
        return null;
    }
}
