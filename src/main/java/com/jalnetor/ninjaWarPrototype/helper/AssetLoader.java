/*
 * Loads and holds the textures, atlas animations, sounds, fonts and saved high score the game
 * draws on, all created when an instance is built. Field initializers run in declaration order
 * before the constructor, so each texture and the atlas exist before the animations built from
 * them. Sounds are only queued on an asset manager and fetched later by path. The preferences
 * handle is static and shared by the high-score methods.
 */
package com.jalnetor.ninjaWarPrototype.helper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AssetLoader {

    public Texture bg = new Texture("bg.png");
    public AssetManager assetManager = new AssetManager();
    public TextureAtlas atlas = new TextureAtlas("Ninja/ninja.pack");
    /**
     * Durations are seconds per frame: 0.041666668 shows each frame for about 1/24 s and
     * 0.166666667 for about 1/6 s; findRegions collects the atlas regions that share the name.
     */
    public Animation<TextureRegion> attack = new Animation(0.041666668f, atlas.findRegions("mainguyslide_"));
    public Animation<TextureRegion> jumpAttack = new Animation(0.041666668f, atlas.findRegions("mainguyjump_attack_"));
    public Animation<TextureRegion> jumpThrow = new Animation(0.041666668f, atlas.findRegions("mainguyjump_throw_"));
    public Animation<TextureRegion> jump = new Animation(0.166666667f, atlas.findRegions("mainguyjump_"));
    public Animation<TextureRegion> slide;
    public TextureRegion kunai = atlas.findRegion("kunai");
    public Animation<TextureRegion> knifeThrow = new Animation(0.041666668f, atlas.findRegions("mainguythrow_"));
    public Animation<TextureRegion> run = new Animation(0.066666667f, atlas.findRegions("mainguyrun_"));
    /**
     * Reuses throw frames 1 and 2 as a two-frame defense pose.
     */
    public Animation<TextureRegion> defense = new Animation(0.083333336f, atlas.findRegion("mainguythrow_", 1), atlas.findRegion("mainguythrow_", 2));
    public Animation<TextureRegion> dead = new Animation(0.083333336f, atlas.findRegions("mainguydead_"));
    public Animation<TextureRegion> girlRun = new Animation(0.041666668f, atlas.findRegions("idle_"));
    public Animation<TextureRegion> girlAttack = new Animation(0.041666668f, atlas.findRegions("attack_"));
    public TextureRegion enemyKunai = atlas.findRegion("gkunai");
    public Animation<TextureRegion> girlDead = new Animation(0.083333336f, atlas.findRegions("dead_"));
    public Animation<TextureRegion> girlThrow = new Animation(0.027777778f, atlas.findRegions("throw_"));
    public Animation<TextureRegion> redExplosion = new Animation(0.041666668f, atlas.findRegions("exload"));
    public Animation<TextureRegion> blueExplosion = new Animation(0.083333336f, atlas.findRegions("blueExplo"));
    /**
     * Matches the Explosion region whose atlas index is -1, the index TexturePacker gives images
     * without a numeric suffix.
     */
    public TextureRegion hitTarget = atlas.findRegion("Explosion", -1);
    public Texture gardenBot = new Texture("BotEnemy/gardenBot.png");
    public AnimationLoader animationLoader = new AnimationLoader();
    /**
     * Needs gardenBot and animationLoader declared above it; a 5x3 grid yields 15 frames at 0.1 s
     * each, a 1.5 s cycle.
     */
    public Animation<TextureRegion> gardenBoss = animationLoader.load(gardenBot,5,3,0.1f);
    public Texture butterFlyTex = new Texture("BotEnemy/butterfly.png");
    /**
     * 10 columns by 2 rows gives 20 frames, a 2 s cycle.
     */
    public Animation<TextureRegion> butterFly = animationLoader.load(butterFlyTex,10,2,0.1f);
    /**
     * The texture is reachable only through this region, which is why dispose frees it via
     * getTexture.
     */
    public TextureRegion ground = new TextureRegion(new Texture("ground.png"));
    public Animation<TextureRegion> knightWalk = new Animation(0.055555556f, atlas.findRegions("knightwalk"));
    public Animation<TextureRegion> knightAttack = new Animation(0.041666668f, atlas.findRegions("knightattack"));
    public Animation<TextureRegion> knightDead = new Animation(0.041666668f, atlas.findRegions("knightdead"));
    public Animation<TextureRegion> roboRunShoot = new Animation(0.083333336f, atlas.findRegions("roborunshoot"));
    public Animation<TextureRegion> roboAtk = new Animation(0.041666668f, atlas.findRegions("robomelee"));
    public Animation<TextureRegion> roboDead = new Animation(0.041666668f, atlas.findRegions("robodead"));
    public Animation<TextureRegion> roboJumpAtk = new Animation(0.041666668f, atlas.findRegions("robojumpmelee"));
    public Animation<TextureRegion> roboBullet = new Animation(0.041666668f, atlas.findRegions("robobullet"));
    /**
     * Flight uses blackBomb frames 0 to 2, and the explosion below uses frames 4 to 10 of the same
     * numbered set.
     */
    public Animation<TextureRegion> blackBomb = new Animation(0.083333336f, atlas.findRegion("blackBomb",0),atlas.findRegion("blackBomb",1)
            ,atlas.findRegion("blackBomb",2));
    public Animation<TextureRegion> blackBombExplo = new Animation(0.166666667f, atlas.findRegion("blackBomb",4),atlas.findRegion("blackBomb",5)
            ,atlas.findRegion("blackBomb",6),atlas.findRegion("blackBomb",7),atlas.findRegion("blackBomb",8)
            ,atlas.findRegion("blackBomb",9),atlas.findRegion("blackBomb",10));
    public Animation<TextureRegion> waterMelon = new Animation(0.500f, atlas.findRegion("watermelon",0));
    public Animation<TextureRegion> waterMelonExplo = new Animation(0.166666667f, atlas.findRegion("watermelon",4),atlas.findRegion("watermelon",5)
            ,atlas.findRegion("watermelon",6),atlas.findRegion("watermelon",7),atlas.findRegion("watermelon",8)
            ,atlas.findRegion("watermelon",9));
    public BitmapFont font, shadow;


    /**
     * Static and assigned in the constructor, so the static high-score methods throw
     * NullPointerException if called before any AssetLoader exists.
     */
    public static Preferences preferences;

    public AssetLoader() {
        // load sound
        assetManager.load("Sounds/slide.ogg", Sound.class);
        assetManager.load("Sounds/throw.ogg", Sound.class);
        assetManager.load("Sounds/targetHit.ogg", Sound.class);
        assetManager.load("Sounds/red_boom.ogg", Sound.class);
        assetManager.load("Sounds/boom.ogg", Sound.class);
        assetManager.load("Sounds/blue_boom.ogg",Sound.class);


        // The flip flag sets glyphs up for a y-down coordinate system; the scale draws text at
        // half size.
        font = new BitmapFont(Gdx.files.internal("Text/text.fnt"),true);
        font.getData().setScale(0.5f,-0.5f);
        shadow = new BitmapFont(Gdx.files.internal("Text/shadow.fnt"),true);
        shadow.getData().setScale(0.5f,-0.5f);

        preferences = Gdx.app.getPreferences("NinjaWar");
        // This default 0 stays in memory until a flush such as setHighScore's; getInteger also
        // returns 0 for a missing key.
        if (!preferences.contains("highScore")){
            preferences.putInteger("highScore",0);
        }
    }

    /**
     * Flushes at once so the value survives a restart; a null argument fails when unboxed.
     */
    public static void setHighScore(Integer highScore){
        preferences.putInteger("highScore",highScore);
        preferences.flush();
    }

    public static int getHighScore(){
        return preferences.getInteger("highScore");

    }

    /**
     * Disposing the atlas frees the textures behind every atlas-based animation and region, and
     * the asset manager disposes the queued sounds, so none of them may be used afterwards.
     */
    public void dispose(){
        atlas.dispose();
        gardenBot.dispose();
        butterFlyTex.dispose();
        assetManager.dispose();
        bg.dispose();
        ground.getTexture().dispose();
        font.dispose();
        shadow.dispose();
    }

    /**
     * Each getter must use the exact path passed to load in the constructor.
     */
    public Sound getRedBoomSound(){
        return assetManager.get("Sounds/red_boom.ogg",Sound.class);
    }
    public Sound getBlueBoomSound(){
        return assetManager.get("Sounds/blue_boom.ogg",Sound.class);
    }
    public Sound getBoomSound(){
        return assetManager.get("Sounds/boom.ogg",Sound.class);
    }
    public Sound getSlideSound(){
        return assetManager.get("Sounds/slide.ogg",Sound.class);
    }
    public Sound getThrowSound(){
        return assetManager.get("Sounds/throw.ogg",Sound.class);
    }
    public Sound getTargetHit(){
        return assetManager.get("Sounds/targetHit.ogg",Sound.class);
    }

}
