package com.jalnetor.ninjaWarPrototype.objects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

public class Bot extends Scrollable {
    public Animation<TextureRegion> animation;
    public Animation<TextureRegion> explosionAnimation;
    public Rectangle border = new Rectangle();
    public boolean isExplo = false;
    public  boolean notCollision = true;
    short count ;
    public boolean jumpable ;

    public Bot(float x, float y, int width, int height, float scrollSpeed,Animation<TextureRegion> animation,Animation<TextureRegion> explosionAnimation) {
        super(x, y, width, height, scrollSpeed);
        this.animation = animation;
        this.explosionAnimation = explosionAnimation;
        count = 0;
        jumpable = false;
    }
    public void jump(){
        velocity.y =289;
    }
    public void setJumpable(boolean jumpable){
        this.jumpable = jumpable;
    }
    public void update(float delta) {
        super.update(delta);
        // The hit box is inset 36 from the left and is 36 smaller in width and height, so only the
        // inner part of the sprite collides.
        border.set(position.x + 36, position.y, width -36 , height-36);
        if(jumpable) {
           // While jumpable, gravity of 189 per second applies above y 69. At or below 69 the bot
           // is relaunched at 289, so it keeps bouncing.
           if (position.y > Mainguy.GROUND_HEIGHT) {
               velocity.y =  velocity.y -189*delta;
           }
           if (position.y <= Mainguy.GROUND_HEIGHT) {
              jump();
           }
       }
    }
    @Override
    public void reset(float newX){
        super.reset(newX);
        // Halve the size only if collisionDetection doubled it, which also clears count so the
        // next collision can grow it again.
        if(isExplo){
            notCollision = true;
            isExplo = false;
            width /= 2;
            height /= 2;
            count = 0;
        }
    }
    public TextureRegion getFrame(float stateTime){
        return (!isExplo) ? animation.getKeyFrame(stateTime, true) : explosionAnimation.getKeyFrame(stateTime, true);
    }
    public void setY(float y){
        this.position.y = y;
    }

    public boolean collisionDetection(Mainguy mainguy){
        if(Intersector.overlaps(this.border, mainguy.getBorder())){
            isExplo = true;
            // grow into the explosion only once per collision
            if(count < 1){
                this.width *= 2;
                this.height *= 2;
                count++;
                // Move left by 69 so the doubled sprite spreads over the point of impact instead
                // of only growing to the right.
                this.position.x -= 69;
            }

            return true;
        }
        return false;
    }


}
