package com.jalnetor.ninjaWarPrototype.objects;

import com.badlogic.gdx.math.Rectangle;

/**
 * A kunai or an enemy bullet flying along x. A reflected bullet flies back the way it came.
 */
public class Bullet {
    private static final int WIDTH = 24, HEIGHT = 8;
    private float speed, x, y;
    private boolean reflect = false;
    private Rectangle border = new Rectangle();

    public Bullet(float speed, float x, float y) {
        this.speed = speed;
        this.x = x;
        this.y = y;
        border.set(x, y, WIDTH, HEIGHT);
    }

    public void update(float delta) {
        x += speed * delta;
        border.set(x, y, WIDTH, HEIGHT);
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
        return x;
    }

    public float getY() {
        return y;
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
