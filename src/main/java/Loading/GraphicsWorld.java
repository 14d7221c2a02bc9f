package Loading;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import physics2D.Body;
import physics2D.World;

/**
 * A world that draws its bodies: the menu items as balls, the level's bodies with GameCanvas's
 * images.
 */
public class GraphicsWorld extends World {

    /** Half the size of a menu ball. */
    public static int radius = 12;

    public void draw(Graphics g) {
        Image[] images = { GameCanvas.player, GameCanvas.Wall, GameCanvas.wall2, null, GameCanvas.key, GameCanvas.gate, GameCanvas.Home, GameCanvas.pandulamRectrigel };
        Body[] bodies = getBodies();
        for (int i = 0; i < getBodyCount(); i++) {
            int id = bodies[i].shape().getId();
            int x = bodies[i].positionFX().xAsInt();
            int y = bodies[i].positionFX().yAsInt();
            if (id < WorldInfo.PLAYER) {
                g.drawImage(id == MenuCanvas.selectedIndex ? MenuCanvas.selected : MenuCanvas.unselected, x, y, Graphics.HCENTER | Graphics.VCENTER);
                g.drawImage(MenuCanvas.menuImage[id], x, y, Graphics.HCENTER | Graphics.VCENTER);
            } else if (id == WorldInfo.COIN) {
                GameCanvas.sprite.setPosition(x - GameCanvas.sprite.getWidth() / 2, y - GameCanvas.sprite.getHeight() / 2);
                GameCanvas.sprite.nextFrame();
                GameCanvas.sprite.paint(g);
            } else {
                // A body larger than its image, such as a long wall, is tiled with it.
                Image image = images[id - WorldInfo.PLAYER];
                int left = x - bodies[i].shape().width / 2;
                int top = y - bodies[i].shape().height / 2;
                for (int tileX = left; tileX < left + bodies[i].shape().width; tileX += image.getWidth()) {
                    for (int tileY = top; tileY < top + bodies[i].shape().height; tileY += image.getHeight()) {
                        g.drawImage(image, tileX, tileY, Graphics.TOP | Graphics.LEFT);
                    }
                }
            }
        }
    }
}
