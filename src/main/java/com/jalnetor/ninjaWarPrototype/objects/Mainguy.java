/*
 * Drives the player character. update applies gravity, keeps him on the ground at GROUND_HEIGHT
 * and moves his kunai, and getFrame settles the action, advances its animation and sets the size
 * the hit box uses. dead saves a high score and switches the game to GAMEOVER after a delay.
 * Callers steer him through setAction and jump, while Enemy reads his action, border and kunai to
 * settle fights. Width and height stay zero until getFrame runs, so the border lags the drawn
 * frame by one update.
 */
package com.jalnetor.ninjaWarPrototype.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.jalnetor.ninjaWarPrototype.helper.AssetLoader;
import com.jalnetor.ninjaWarPrototype.huds.Hud;
import com.jalnetor.ninjaWarPrototype.worlds.GameWorld;

public class Mainguy {
    public enum GuyAction {RUN, ATTACK, JUMPATK, DEF, KNIFETHROW, JUMP,JUMPTHROW,DEAD}
    /**
     * The floor height, shared with Enemy and Bot.
     */
    public static final  float GROUND_HEIGHT = 69f;
    /**
     * Static, so a change affects every kunai created afterwards.
     */
    public static float kunaiSpeed = 339f;
    private float
            width = 0,
            height = 0;
    private Rectangle border = new Rectangle();
    private AssetLoader assetLoader;
    private Vector2 position;
    private Vector2 velocity;
    private Vector2 acceleration;
    private GuyAction action;
    private GuyAction previousAction;
    private float stateTime;
    private Animation<TextureRegion> runAnimation;
    private Animation<TextureRegion> attackAnimation;
    private Animation<TextureRegion> jumpAtkAnimation;
    private Animation<TextureRegion> jumpThrowAnimation;
    private Animation<TextureRegion> defAnimation;
    private Animation<TextureRegion> throwAnimation;
    private Animation<TextureRegion> jumpAnimation;
    private Animation<TextureRegion> deadAnimation;
    public Bullet kunai;
    TextureRegion textureRegion;

    public Mainguy(float x, float y, AssetLoader assetLoader){
        this.assetLoader = assetLoader;
        this.position = new Vector2(x,y);
        this.velocity = new Vector2(0f, 0f);
        // Constant gravity of 890 per second squared, pointing down.
        this.acceleration = new Vector2(0f, -890f);
        this.action = GuyAction.RUN;
        this.previousAction = GuyAction.RUN;
        this.stateTime = 0f;
        this.runAnimation = assetLoader.run;
        this.attackAnimation = assetLoader.attack;
        this.jumpAtkAnimation = assetLoader.jumpAttack;
        this.jumpThrowAnimation = assetLoader.jumpThrow;
        this.defAnimation = assetLoader.defense;
        this.throwAnimation = assetLoader.knifeThrow;
        this.jumpAnimation = assetLoader.jump;
        this.deadAnimation = assetLoader.dead;
        this.kunai = null;
        this.textureRegion = new TextureRegion();


    }
    public void update(float delta){
        // Above a quarter of the screen height, integer-divided, the vertical speed is replaced by
        // -2 so he starts falling. Example: a 1080-pixel screen gives 270.
        if (this.position.y > Gdx.graphics.getHeight()/4 ) {
            velocity.y = -2f;
        }
        // On the ground velocity is never zeroed and keeps dropping by 890 per second. About 3.3 s
        // after landing it passes -2968 and motion stops until jump sets a new velocity.
        if(velocity.y > -2968f) {
            velocity.add(acceleration.cpy().scl(delta));
            position.add(velocity.cpy().scl(delta));
            if (position.y < GROUND_HEIGHT) {
                // Clamping to exactly 69f is what lets getFrame test landing with ==.
                position.y = GROUND_HEIGHT;
            }
        }
        if(kunai !=  null){
            kunai.update(delta);
            // The kunai is removed beyond a third of the screen width or below x -6.
            if(kunai.getX() > Gdx.graphics.getWidth()/3 || kunai.getX() < -6){
                destroyKunai();
            }
        }
        border.set(position.x, position.y, width,  height);

    }
    public void onRestart(){
        // A restart drops him from y 99 at -469 per second, so he lands almost at once.
        position.y = 99;
        velocity.y = -469f;
        action = GuyAction.RUN;
        this.previousAction = GuyAction.RUN;

    }
    public void jump(float force){
        // Example: force 500 gives an upward speed of 344.5.
        velocity.y = 0.689f  * force;
    }
    public void setAction(GuyAction action){
        this.action = action;
    }
    public GuyAction getAction(){
        return this.action;
    }
    public TextureRegion getFrame(float delta){
        // In the air the action becomes JUMP, except for JUMPATK, JUMPTHROW and DEAD, which keep
        // their own animations.
        if(this.position.y > GROUND_HEIGHT && action != GuyAction.JUMPATK && action != GuyAction.JUMPTHROW && action != GuyAction.DEAD){
            this.action = GuyAction.JUMP;
        }
        stateTime = (previousAction == action) ? stateTime + delta : 0;
        switch (action){
            case JUMPATK:
                textureRegion = jumpAtkAnimation.getKeyFrame(stateTime, false);

                // On the ground a finished jump attack goes to JUMP, which the next frame turns
                // into RUN, and an unfinished one goes straight to RUN. In the air it continues.
                if(jumpAtkAnimation.isAnimationFinished(stateTime) && position.y == GROUND_HEIGHT){
                    this.action = GuyAction.JUMP;
                }else if(position.y == GROUND_HEIGHT){
                    action = GuyAction.RUN;
                }
                break;
            case JUMPTHROW:
                textureRegion = jumpThrowAnimation.getKeyFrame(stateTime,false);
                // A finished throw in the air falls back to JUMP, and landing ends it in RUN.
                // Otherwise it keeps playing.
                if(jumpThrowAnimation.isAnimationFinished(stateTime) && position.y > GROUND_HEIGHT){
                    this.action = GuyAction.JUMP;
                }else if(position.y == GROUND_HEIGHT){
                    action = GuyAction.RUN;
                }
                // Only one kunai at a time; it starts at his position.
                if(kunai == null) {
                    createBullet();
                }
                break;
            case JUMP:
                textureRegion = jumpAnimation.getKeyFrame(stateTime,false);
                if(jumpAnimation.isAnimationFinished(stateTime) || position.y == GROUND_HEIGHT)
                    action = GuyAction.RUN;
                break;
            case ATTACK:
                textureRegion = attackAnimation.getKeyFrame(stateTime, false);
                if(attackAnimation.isAnimationFinished(stateTime)){
                    action = GuyAction.RUN;
                }
                break;
            case DEF:
                textureRegion =  defAnimation.getKeyFrame(stateTime, false);
                if(defAnimation.isAnimationFinished(stateTime)){
                    action = GuyAction.RUN;
                }
                break;
            case DEAD:
                // DEAD has no exit here; only onRestart sets RUN again.
                textureRegion = deadAnimation.getKeyFrame(stateTime,false);
                break;
            case KNIFETHROW:
                textureRegion = throwAnimation.getKeyFrame(stateTime, false);
                if(throwAnimation.isAnimationFinished(stateTime))
                    action = GuyAction.RUN;
                if(kunai == null) {
                    createBullet();
                }
                break;
            default:
                textureRegion = runAnimation.getKeyFrame(stateTime, true);
                break;
        }
        // previousAction is recorded after any change, so a return to RUN keeps counting stateTime
        // on the next frame.
        previousAction = action;
        this.width = textureRegion.getRegionWidth();
        this.height = textureRegion.getRegionHeight();
        return textureRegion;
    }

    public Bullet getKunai() {
        return this.kunai;
    }
    public void dispose(){

    }

    public boolean isHit(Rectangle rectangle){
        return Intersector.overlaps(border, rectangle);
    }
    public void dead(){
        // The high score is saved when dead is called, before the game-over state.
        if(Hud.score.intValue() > AssetLoader.getHighScore()){
            System.out.println("Yes");
            AssetLoader.setHighScore(Hud.score);
        }
        action = GuyAction.DEAD;
        // GAMEOVER is set 1.8 s later, leaving time for the death animation.
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                GameWorld.currentState = GameWorld.GameState.GAMEOVER;
            }
        }, 1.8f);

    }
    public float getX(){
        return position.x;
    }
    public float getY() {
        return position.y;
    }
    public float getWidth(){
        return width;
    }
    public float getHeight(){
        return height;
    }
    public GuyAction getPreviousAction() {
        return previousAction;
    }
    public Rectangle getBorder(){
        return this.border;
    }
    public void createBullet(){
        this.kunai = new Bullet(kunaiSpeed,this.position.x,this.position.y);
    }
    public void destroyKunai(){
        this.kunai = null;
    }


}
