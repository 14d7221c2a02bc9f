/*
 * Stand-in for the 2D physics engine the game was written against, which no registry serves: a
 * position or velocity in whole pixels of the 128 x 176 play area.
 */
package physics2D;

public class FXVector {

    int x, y;

    FXVector(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int xAsInt() {
        return x;
    }

    public int yAsInt() {
        return y;
    }
}
