/*
 * Stand-in for the 2D physics engine the game was written against, which no registry serves: a
 * box with the id that tells the game what the body is.
 */
package physics2D;

public class Shape {

    private final int id;
    public final int width, height;

    public Shape(int id, int width, int height) {
        this.id = id;
        this.width = width;
        this.height = height;
    }

    public int getId() {
        return id;
    }
}
