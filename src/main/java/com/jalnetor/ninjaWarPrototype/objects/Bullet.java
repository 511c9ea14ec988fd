package com.jalnetor.ninjaWarPrototype.objects;

import com.badlogic.gdx.math.Rectangle;

/**
 * A kunai or an enemy bullet flying along x. A reflected bullet flies back the way it came.
 */
public class Bullet {
    private static final int WIDTH = 24, HEIGHT = 8;
    private float speed;
    private boolean reflect = false;
    /** Where the bullet is and how big: its position lives only here. */
    private Rectangle border = new Rectangle();

    public Bullet(float speed, float x, float y) {
        this.speed = speed;
        border.set(x, y, WIDTH, HEIGHT);
    }

    public void update(float delta) {
        border.x += speed * delta;
    }

    /**
     * The direction turns only when the flag changes, so repeated calls turn it once.
     */
    public void setReflect(boolean reflect) {
        if (this.reflect != reflect) {
            speed = -speed;
        }
        this.reflect = reflect;
    }

    public boolean isReflect() {
        return reflect;
    }

    public float getX() {
        return border.x;
    }

    public float getY() {
        return border.y;
    }

    public int getWidth() {
        return WIDTH;
    }

    public int getHeight() {
        return HEIGHT;
    }

    public Rectangle getBorder() {
        return border;
    }
}
