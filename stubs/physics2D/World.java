/*
 * Stand-in for the 2D physics engine the game was written against, which no registry serves. Each
 * tick, every moving body gains gravity and moves by its velocity; where it then overlaps a fixed
 * body it is put back out along the shorter overlap and loses its speed along that axis. Fixed
 * bodies never move, and moving bodies do not collide with each other.
 */
package physics2D;

public class World {

    private static final int GRAVITY = 1;
    /** Speeds stay below the thickness of a wall, so that no body passes through one. */
    private static final int MAX_SPEED = 7;
    private Body[] bodies = new Body[16];
    private int bodyCount = 0;

    public synchronized void addBody(Body body) {
        if (bodyCount == bodies.length) {
            Body[] larger = new Body[bodyCount * 2];
            System.arraycopy(bodies, 0, larger, 0, bodyCount);
            bodies = larger;
        }
        bodies[bodyCount++] = body;
    }

    public synchronized void removeBody(Body body) {
        for (int i = 0; i < bodyCount; i++) {
            if (bodies[i] == body) {
                System.arraycopy(bodies, i + 1, bodies, i, bodyCount - i - 1);
                bodies[--bodyCount] = null;
                return;
            }
        }
    }

    public Body[] getBodies() {
        return bodies;
    }

    public int getBodyCount() {
        return bodyCount;
    }

    public synchronized void tick() {
        for (int i = 0; i < bodyCount; i++) {
            Body body = bodies[i];
            if (!body.moving) {
                continue;
            }
            FXVector v = body.velocity;
            v.x = clamp(v.x);
            v.y = clamp(v.y + GRAVITY);
            body.position.x += v.x;
            body.position.y += v.y;
            for (int j = 0; j < bodyCount; j++) {
                if (!bodies[j].moving) {
                    pushOut(body, bodies[j]);
                }
            }
        }
    }

    private static void pushOut(Body body, Body fixed) {
        FXVector p = body.position, f = fixed.position;
        int overlapX = (body.shape().width + fixed.shape().width) / 2 - Math.abs(p.x - f.x);
        int overlapY = (body.shape().height + fixed.shape().height) / 2 - Math.abs(p.y - f.y);
        if (overlapX <= 0 || overlapY <= 0) {
            return;
        }
        if (overlapX < overlapY) {
            p.x += p.x < f.x ? -overlapX : overlapX;
            body.velocity.x = 0;
        } else {
            p.y += p.y < f.y ? -overlapY : overlapY;
            body.velocity.y = 0;
        }
    }

    private static int clamp(int speed) {
        return Math.max(-MAX_SPEED, Math.min(MAX_SPEED, speed));
    }
}
