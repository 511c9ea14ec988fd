package com.jalnetor.ninjaWarPrototype.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

/**
 * Something that scrolls left at a fixed speed and is marked once its tail has passed x 0, so its
 * owner can put it back on the right with reset.
 */
public abstract class Scrollable {
    protected Vector2 position;
    protected Vector2 velocity;
    protected int width, height;
    public boolean isScrollLeft;

    public Scrollable(float x, float y, int width, int height, float scrollSpeed) {
        position = new Vector2(x, y);
        velocity = new Vector2(scrollSpeed, 0);
        this.width = width;
        this.height = height;
        isScrollLeft = false;
    }

    public void update(float delta) {
        position.add(velocity.cpy().scl(delta));
        if (getTail() < 0) {
            isScrollLeft = true;
        }
    }

    public void reset(float newX) {
        position.x = newX;
        isScrollLeft = false;
    }

    /**
     * The view runs from x 0 to a third of the screen width, as the other bounds take it.
     */
    public boolean isInsideOfScreen() {
        return getTail() > 0 && position.x < Gdx.graphics.getWidth() / 3;
    }

    public abstract TextureRegion getFrame(float delta);

    public boolean isScrollLeft() {
        return isScrollLeft;
    }

    public float getTail() {
        return position.x + width;
    }

    public float getX() {
        return position.x;
    }

    public float getY() {
        return position.y;
    }

    public int getWidth() {
        return width;
    }
}
