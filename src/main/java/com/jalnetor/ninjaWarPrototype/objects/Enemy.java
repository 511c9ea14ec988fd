/*
 * Runs one enemy. update applies gravity, moves its bullet and lands it, and getFrame picks the
 * state through setAction, advances that animation and takes the frame's size for the hit box.
 * collisionDetection then settles kunai, body and bullet contacts with the player. The state
 * follows position and randomAction: airborne means JUMP, left of GameWorld.mainGuyTail + 16 while
 * running means ATTACK, otherwise the random action, and DEATH holds until reset. Bullets removed
 * later by Timer tasks are checked by identity, so a newer bullet is left alone.
 */
package com.jalnetor.ninjaWarPrototype.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Timer;
import com.jalnetor.ninjaWarPrototype.helper.AssetLoader;
import com.jalnetor.ninjaWarPrototype.huds.Hud;
import com.jalnetor.ninjaWarPrototype.worlds.GameWorld;

import java.util.Random;

public class Enemy extends Scrollable {
    public enum State {RUN, ATTACK, DEF, FIRE, DEATH,JUMP}

    /**
     * Seconds into the current action's animation; getFrame sets it back to 0 whenever the action
     * differs from previousAction.
     */
    private float stateTime = 0f;
    private State action = State.RUN;
    private State previousAction = State.RUN;
    /**
     * What a grounded, running enemy out of attack range switches to; the default RUN keeps it
     * running.
     */
    private State randomAction = State.RUN;
    private Animation<TextureRegion> runAnimation;
    private Animation<TextureRegion> attackAnimation;
    private Animation<TextureRegion> jumpAnimation;
    private Animation<TextureRegion> defAnimation;
    private Animation<TextureRegion> deadAnimation;
    private Animation<TextureRegion> fireAnimation;
    private Random random = new Random();
    private Rectangle border = new Rectangle();
    private Bullet bullet = null;
    private TextureRegion textureRegion = new TextureRegion();
    private float bulletSpeed =  -469f;

    public void setBulletSpeed(float bulletSpeed) {
        this.bulletSpeed = bulletSpeed;
    }

    public Enemy(float x, float y,  float scrollSpeed,TextureRegion bulletTexture) {
        super(x, y,0,0,scrollSpeed);

    }
    @Override
    public void update(float delta){

        // Gravity of 1698 per second squared acts only above y 69, and it is applied before
        // super.update.
        if (position.y > Mainguy.GROUND_HEIGHT) {
            velocity.y =  velocity.y -1698*delta;
        }
        super.update(delta);
        // Width and height come from the last getFrame, so the box has zero size until the first
        // frame is drawn, because the constructor passes zero.
        border.set(position.x, position.y, width, height);
        if(bullet != null){
            bullet.update(delta);
            // The bullet is dropped once its x passes a third of the screen width or falls below
            // -6.
            if(bullet.getX() > Gdx.graphics.getWidth()/3 || bullet.getX() < -6){
               destroyBullet();
            }
        }
        // Landing in JUMP or DEATH snaps to y 69 and stops vertical motion; a jump returns to RUN,
        // a dead enemy stays dead until its reset.
        if(position.y < Mainguy.GROUND_HEIGHT && (action == State.JUMP || action == State.DEATH)){
            velocity.y = 0;
            if(action == State.JUMP)
                action = State.RUN;
            position.y = Mainguy.GROUND_HEIGHT;
        }
    }
    @Override
    public void reset(float newX){
        super.reset(newX);
        // Reset clears DEATH as well, so the enemy runs again.
        action = State.RUN;
        // The bullet in flight is kept for 1.6 seconds after reset, then dropped unless it is gone
        // already.
        final Bullet inFlight = bullet;
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                if(bullet == inFlight)
                    destroyBullet();
            }
        }, 1.6f);

    }
    public void setRunAnimation(Animation<TextureRegion> runAnimation) {
        this.runAnimation = runAnimation;
    }

    public void setAttackAnimation(Animation<TextureRegion> attackAnimation) {
        this.attackAnimation = attackAnimation;
    }
    public void setJumpAnimation(Animation<TextureRegion> jumpAnimation){
        this.jumpAnimation = jumpAnimation;
    }
    public void setDefAnimation(Animation<TextureRegion> defAnimation){
        this.defAnimation = defAnimation;
    }
    public void setDeadAnimation(Animation<TextureRegion> deadAnimation){
        this.deadAnimation = deadAnimation;

    }
    public void setFireAnimation(Animation<TextureRegion> fireAnimation){
        this.fireAnimation = fireAnimation;
    }
    public TextureRegion getFrame(float delta) {
        setAction();
        // Example: staying in RUN for two frames of 0.016 s gives stateTime 0.032; switching to
        // FIRE starts it again at 0.
        stateTime =  (previousAction == action) ? stateTime + delta : 0;
        switch (action) {
            case ATTACK:
                // The 19-unit shift happens only on entering ATTACK, and each new entry shifts
                // again.
                if(previousAction != action){
                    this.position.x -= 19;
                }
                 textureRegion = attackAnimation.getKeyFrame(stateTime, false);
                 // Once the attack finishes, previousAction becomes RUN. Next frame stateTime
                 // keeps counting unless setAction picks another action.
                 if(attackAnimation.isAnimationFinished(stateTime))
                    action = State.RUN;
                break;
            case FIRE:
                textureRegion = fireAnimation.getKeyFrame(stateTime, false);
                if(fireAnimation.isAnimationFinished(stateTime))
                    action = State.RUN;
                // Only one bullet exists at a time. With randomAction FIRE, the enemy re-enters
                // FIRE after each animation but spawns again only when the bullet is gone.
                if(bullet == null)
                createBullet();

                break;
            case JUMP:
                // JUMP never ends here; the landing check in update turns it back into RUN.
                textureRegion = jumpAnimation.getKeyFrame(stateTime,false);
                break;
            case DEF:
                textureRegion = defAnimation.getKeyFrame(stateTime,false);
                if(defAnimation.isAnimationFinished(stateTime))
                    action = State.RUN;
                break;
            case DEATH:
                // The non-looping death animation holds its last frame until reset.
                textureRegion = deadAnimation.getKeyFrame(stateTime,false);
                break;
            default:
                textureRegion = runAnimation.getKeyFrame(stateTime, true);
                break;

        }
        // The hit box follows the current frame, so its size changes between animations.
        width = textureRegion.getRegionWidth();
        height = textureRegion.getRegionHeight();
        previousAction = action;
        return textureRegion;
    }

    public void setAction(){
        if(action == State.DEATH){
            return;
        }
        if(position.y > Mainguy.GROUND_HEIGHT){
            action = State.JUMP;
        }else if(position.x < GameWorld.mainGuyTail + 16 && action == State.RUN){
            action = State.ATTACK;
        }else if(action == State.RUN){
            action = randomAction;
        }
    }

    public boolean isHit(Rectangle rectangle){
        return Intersector.overlaps(border,rectangle);
    }
    /**
     * Checks run in this order: kunai hit, or else body contact; then the bullet against the
     * player; then a reflected bullet against this enemy. Several can fire in one call.
     */
    public void collisionDetection(final Mainguy mainguy, HitTarget hitTarget, AssetLoader assetLoader){
        if(mainguy.kunai != null && action != State.DEATH && this.isHit(mainguy.kunai.getBorder())){
            assetLoader.getTargetHit().play();
            hitTarget.enableHit(mainguy.kunai.getX()+69,mainguy.kunai.getY()+6);
            // An attacking enemy reflects the kunai instead of dying. The kunai is then removed
            // after 0.9 s unless the player has thrown a new one.
            if(getAction() != State.ATTACK) {
                death();
                mainguy.destroyKunai();
            } else{
                mainguy.kunai.setReflect(true);
                final Bullet reflected = mainguy.kunai;
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        if(mainguy.kunai == reflected)
                            mainguy.destroyKunai();
                    }
                }, 0.9f);
            }
            // The hit marker is hidden 0.2 s later.
            hitTarget.disable();
        }else if(isHit(mainguy.getBorder()) && action != State.DEATH){
            // A player attack or jump attack wins over the enemy's own attack.
            if(mainguy.getAction() == Mainguy.GuyAction.ATTACK || mainguy.getAction() == Mainguy.GuyAction.JUMPATK){
                assetLoader.getTargetHit().play();
                hitTarget.enable = true;
                hitTarget.enableHit(mainguy.getX()+mainguy.getWidth()-26,mainguy.getY());
                death();
                hitTarget.disable();
            }else if(getAction() == State.ATTACK && mainguy.getAction() != Mainguy.GuyAction.DEF && mainguy.getAction() != Mainguy.GuyAction.DEAD){
                assetLoader.getTargetHit().play();
                hitTarget.enable = true;
                hitTarget.enableHit(mainguy.getX()+mainguy.getWidth()-26,mainguy.getY());
                mainguy.dead();
                hitTarget.disable();
            }
        }

        if(bullet != null && mainguy.getAction() != Mainguy.GuyAction.DEAD && mainguy.isHit(bullet.getBorder())){
            assetLoader.getTargetHit().play();
            hitTarget.enableHit(mainguy.getX()+46,mainguy.getY()+19);
            // Defending reflects the bullet, which is removed after 1.5 s unless a newer bullet
            // has replaced it.
            if(mainguy.getAction() != Mainguy.GuyAction.DEF) {
                mainguy.dead();
                destroyBullet();
            } else{
                bullet.setReflect(true);
                final Bullet reflected = bullet;
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        if(bullet == reflected)
                            destroyBullet();
                    }
                }, 1.5f);
            }
            hitTarget.disable();
        }
        // A reflected bullet kills the enemy that fired it.
        if(bullet != null && bullet.isReflect() && action != State.DEATH && isHit(bullet.getBorder())){
            hitTarget.enableHit(bullet.getX() + bullet.getWidth(), bullet.getY());
            death();
            destroyBullet();
            hitTarget.disable();
        }
    }
    public void death(){
        action = State.DEATH;
        // Each call adds 2 to the score; callers check for DEATH first, so one kill scores once.
        Hud.addScore(2);

    }
    public Rectangle getBorder(){
        return border;
    }
    public Bullet getBullet(){
        return this.bullet;
    }

    public State getAction(){
        return this.action;
    }

    public void setX(float x){
        this.position.x = x;
    }

    public State getRandomAction() {
        return this.randomAction;
    }
    public void setRandomAction(State randomAction){
        this.randomAction = randomAction;
    }
    public void createBullet(){
        // The bullet starts at the enemy's position with bulletSpeed.
        this.bullet = new Bullet(bulletSpeed,this.position.x,this.position.y);
    }
    public void destroyBullet(){
        bullet = null;
    }
    /**
     * Lifts the enemy above y 69, where the JUMP state and gravity take over and land it.
     */
    public void jump(){
        velocity.y = 489;
    }

}
