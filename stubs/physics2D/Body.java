/*
 * Stand-in for the 2D physics engine the game was written against, which no registry serves: a
 * shape at a position, fixed or moving with a velocity.
 */
package physics2D;

public class Body {

    final FXVector position;
    final FXVector velocity = new FXVector(0, 0);
    private final Shape shape;
    final boolean moving;

    public Body(int x, int y, Shape shape, boolean moving) {
        position = new FXVector(x, y);
        this.shape = shape;
        this.moving = moving;
    }

    public FXVector positionFX() {
        return position;
    }

    public Shape shape() {
        return shape;
    }

    /** Adds a push to the velocity. */
    public void applyMomentum(int x, int y) {
        velocity.x += x;
        velocity.y += y;
    }
}
