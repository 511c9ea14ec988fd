/*
 * Plays each player action end to end. Gestures go into InputHandler, PlayTest's frames step
 * GameWorld and GameRender by a fixed 1/60 s, and the assertions read the world, its scroll
 * handler, the hero and the static Hud score. Enemy choices are steered by replacing the scroll
 * handler's Random, and objects are moved by hand to stage encounters without waiting for them.
 * Tests that need libGDX's Timer to fire use playUntil, which sleeps between frames.
 */
package com.jalnetor.ninjaWarPrototype.objects;

import static com.jalnetor.ninjaWarPrototype.worlds.GameWorld.GameState.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.jalnetor.ninjaWarPrototype.MedivalGame;
import com.jalnetor.ninjaWarPrototype.ads.AdsController;
import com.jalnetor.ninjaWarPrototype.helper.AssetLoader;
import com.jalnetor.ninjaWarPrototype.huds.Hud;
import com.jalnetor.ninjaWarPrototype.objects.Enemy.State;
import com.jalnetor.ninjaWarPrototype.objects.Mainguy.GuyAction;
import com.jalnetor.ninjaWarPrototype.screens.BattleScreen;
import com.jalnetor.ninjaWarPrototype.worlds.GameWorld;
import java.lang.reflect.Field;
import java.util.Random;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;

/** One test for each thing a player can do, played through InputHandler and GameWorld.update. */
class JobsTest extends PlayTest {

    @Test
    void startOpensOnReadyWithEveryAssetAndAsksForTheBanner() throws Exception {
        // The first frame draws the READY instructions, so the mocked font records four lines at x
        // 129, stepping down 40 from y 209 to 89.
        BitmapFont font = world.assetLoader.font = mock(BitmapFont.class);
        frames(1);
        verify(font).draw(any(), eq("Swipe up to jump"), eq(129f), eq(209f));
        verify(font).draw(any(), eq("Swipe down to throw"), eq(129f), eq(169f));
        verify(font).draw(any(), eq("Swipe right to attack"), eq(129f), eq(129f));
        verify(font).draw(any(), eq("Swipe left to defense"), eq(129f), eq(89f));

        // A full MedivalGame is then built with mocked ads and input, so the test can check the
        // banner request and capture the processor the screen installs. A touch through that
        // processor must move the shared state from READY to RUNNING.
        AdsController ads = mock(AdsController.class);
        Gdx.input = mock(Input.class);
        MedivalGame game = new MedivalGame(ads);
        game.create();
        game.render();
        verify(ads).showBannerAd();
        assertInstanceOf(BattleScreen.class, game.getScreen());
        assertEquals(READY, GameWorld.currentState);
        ArgumentCaptor<InputProcessor> processor = ArgumentCaptor.forClass(InputProcessor.class);
        verify(Gdx.input).setInputProcessor(processor.capture());
        processor.getValue().touchDown(10, 10, 0, 0);
        assertEquals(RUNNING, GameWorld.currentState);
        game.render();

        // Walks every public field of AssetLoader by reflection. Each Animation must have at least
        // one key frame and no null frame, and each TextureRegion field must be set, so an asset
        // the loader misses fails here with that field's name.
        for (Field field : AssetLoader.class.getFields()) {
            Object value = field.get(world.assetLoader);
            if (value instanceof Animation) {
                Object[] keyFrames = ((Animation<?>) value).getKeyFrames();
                assertTrue(keyFrames.length > 0, field.getName());
                for (Object frame : keyFrames) assertNotNull(frame, field.getName());
            } else if (field.getType() == TextureRegion.class) {
                assertNotNull(value, field.getName());
            }
        }
        assertNotNull(world.assetLoader.getSlideSound());
        assertNotNull(world.assetLoader.getBoomSound());
        assertNotNull(world.assetLoader.getBlueBoomSound());
    }

    @Test
    void touchStartsTheRunAndTheWorldScrollsIn() {
        // Before the touch, frames do not move the girl. After it, 60 frames at 1/60 s shift both
        // her and the first ground piece by about 169, which is about 169 units per second.
        float girlX = scroll.ninjaGirl.getX();
        frames(30);
        assertEquals(girlX, scroll.ninjaGirl.getX());

        input.touchDown(0, 0, 0, 0);
        assertEquals(RUNNING, GameWorld.currentState);
        frames(60);
        assertEquals(girlX - 169, scroll.ninjaGirl.getX(), 1);
        assertEquals(-169, scroll.ground1.getX(), 1);
        runUntil(() -> scroll.ninjaGirl.isInsideOfScreen());
    }

    @Test
    void swipeUpJumpsWithItsStrengthCappedAndLandsOnceOnly() {
        run();
        // With upward speed 689 and gravity 890 per second squared, one step from the ground at 69
        // gives 69 + (689 - 890·DT)·DT. Speed is updated before position.
        input.fling(300, -1300, 0);
        frames(1);
        assertEquals(69 + (689 - 890 * DT) * DT, guy.getY(), 0.01);
        assertEquals(GuyAction.JUMP, guy.getAction());

        float top = 0;
        for (int i = 0; i < 60; i++, frames(1)) top = Math.max(top, guy.getY());
        assertTrue(top > 270 && top < 285, "top " + top);

        // A far stronger swipe while airborne does not lift him again: the next frame is already
        // below the peak. Landing puts him exactly on 69 and back to RUN.
        swipeUp(30000);
        frames(1);
        assertTrue(guy.getY() < top);
        runUntil(() -> guy.getY() == 69);
        assertEquals(GuyAction.RUN, guy.getAction());
    }

    @Test
    void swipeDownThrowsOneKunaiThatFliesRightAndIsDroppedPastTheView() {
        run();
        swipeDown();
        // The throw sound plays at the swipe itself, before any frame. Thirty frames move the
        // kunai 339/2, which is 339 per second, and it is dropped once past x 640.
        verify(world.assetLoader.getThrowSound()).play();
        frames(1);
        Bullet kunai = guy.kunai;
        float x = kunai.getX();
        frames(30);
        assertEquals(x + 339 / 2f, kunai.getX(), 0.5);
        runUntil(() -> guy.kunai == null);
        assertTrue(kunai.getX() > 640);

        // Five frames into a jump, a swipe down gives JUMPTHROW, and the next frame has a new
        // kunai.
        swipeUp(1000);
        frames(5);
        swipeDown();
        assertEquals(GuyAction.JUMPTHROW, guy.getAction());
        frames(1);
        assertNotNull(guy.kunai);
    }

    @Test
    void swipeRightKillsAnEnemyInContactAndTheHudShowsTheScore() {
        run();
        // The attack is made once the girl is within x 100. Her death adds 2 and the hero lives. A
        // Hud built on the renderer's batch then shows that static score in the first cell of the
        // table it adds to its stage.
        runUntil(() -> scroll.ninjaGirl.getX() < 100);
        swipeRight();
        runUntil(() -> scroll.ninjaGirl.getAction() == State.DEATH);
        assertEquals(2, Hud.score);
        assertNotEquals(GuyAction.DEAD, guy.getAction());

        Hud hud = new Hud(render.getSb());
        hud.draw();
        Label label = (Label) ((Table) hud.stage.getActors().first()).getCells().first().getActor();
        assertEquals("Score: 2", label.getText().toString());

        // A robot placed at x 70 and made to jump still dies to an attack, falls back to 69 still
        // in DEATH, and brings the score to 4.
        Enemy robot = scroll.robot;
        robot.setX(70);
        robot.jump();
        swipeRight();
        runUntil(() -> robot.getAction() == State.DEATH);
        runUntil(() -> robot.getY() == 69);
        assertEquals(State.DEATH, robot.getAction());
        assertEquals(4, Hud.score);
    }

    @Test
    void defendingHoldsOffAnAttackOnlyWhileItLasts() {
        run();
        // Guarding as the girl closes in holds off her attack at first, but the guard runs out
        // while she keeps attacking, and he dies.
        runUntil(() -> scroll.ninjaGirl.getX() < 56);
        swipeLeft();
        runUntil(() -> scroll.ninjaGirl.getAction() == State.ATTACK);
        frames(2);
        assertEquals(GuyAction.DEF, guy.getAction());
        runUntil(() -> guy.getAction() == GuyAction.DEAD);
    }

    @Test
    void defendingReflectsABulletThatKillsItsEnemy() {
        // With every draw giving 6, the girl shoots. Her bullet, met with a guard inside x 110,
        // turns back and kills her for 2 points.
        randomGives(6);
        run();
        runUntil(() -> scroll.ninjaGirl.getBullet() != null && scroll.ninjaGirl.getBullet().getX() < 110);
        swipeLeft();
        runUntil(() -> scroll.ninjaGirl.getAction() == State.DEATH);
        assertEquals(2, Hud.score);
        assertNotEquals(GuyAction.DEAD, guy.getAction());
    }

    @Test
    void kunaiKillsARunningEnemyWithAFlash() {
        run();
        // A kunai thrown once the girl is inside x 500 kills her. The kunai is dropped, 2 points
        // are added, and the hit flash is enabled with its sound.
        runUntil(() -> scroll.ninjaGirl.getX() < 500);
        swipeDown();
        runUntil(() -> scroll.ninjaGirl.getAction() == State.DEATH);
        assertNull(guy.kunai);
        assertEquals(2, Hud.score);
        assertTrue(world.hitTarget.enable);
        verify(world.assetLoader.getTargetHit()).play();
    }

    @Test
    void knightAttacksAKunaiAndTheReflectedKunaiKillsTheNinja() {
        run();
        // The girl and the robot are moved far right, so only the knight at 300 meets the kunai.
        // His attack turns it back, and it kills the hero with nothing scored.
        scroll.ninjaGirl.setX(2000);
        scroll.robot.setX(2300);
        scroll.knight.setX(300);
        swipeDown();
        runUntil(() -> guy.kunai != null && guy.kunai.isReflect());
        assertEquals(State.ATTACK, scroll.knight.getAction());
        runUntil(() -> guy.getAction() == GuyAction.DEAD);
        assertEquals(0, Hud.score);
    }

    @Test
    void enemiesFireJumpOverAKunaiAndComeBackBehindTheOthers() throws Exception {
        Enemy robot = scroll.robot;
        run();
        int[] gaps = {0};
        // Counts the draws made with ENEMYGAP as bound. Each enemy is moved past the left edge and
        // played until it is back at positive x. Exactly three such draws, even after another 0.9
        // s of play, together with the order robot, knight, girl, show that each returns once and
        // behind the ones already out.
        scroll.random = new Random() {
            @Override
            public int nextInt(int bound) {
                if (bound == ScrollHandler.ENEMYGAP) gaps[0]++;
                return 0;
            }
        };
        robot.setX(-100);
        playUntil(() -> robot.getX() > 0);
        scroll.knight.setX(-100);
        playUntil(() -> scroll.knight.getX() > 0);
        scroll.ninjaGirl.setX(-100);
        playUntil(() -> scroll.ninjaGirl.getX() > 0);
        long end = System.nanoTime() + 900_000_000L;
        playUntil(() -> System.nanoTime() > end);
        assertEquals(3, gaps[0]);
        assertTrue(robot.getX() < scroll.knight.getX());
        assertTrue(scroll.knight.getX() < scroll.ninjaGirl.getX());

        // With the girl out of the way, the robot at 300 rises above 78 while the kunai passes,
        // survives, and lands back on 69.
        scroll.ninjaGirl.setX(2000);
        robot.setX(300);
        swipeDown();
        frames(1);
        float[] highest = {0};
        runUntil(() -> {
            highest[0] = Math.max(highest[0], robot.getY());
            return guy.kunai == null;
        });
        assertTrue(highest[0] > 78);
        assertNotEquals(State.DEATH, robot.getAction());
        assertEquals(69, robot.getY());

        // Draws of 8 make the robot fire. Draws of 6 make the girl fire only inside the 640 wide
        // view: at x 700 she has no bullet after two frames, but at 500 she fires.
        randomGives(8);
        robot.setX(300);
        runUntil(() -> robot.getBullet() != null);
        randomGives(6);
        scroll.ninjaGirl.setX(700);
        frames(2);
        assertNull(scroll.ninjaGirl.getBullet());
        scroll.ninjaGirl.setX(500);
        runUntil(() -> scroll.ninjaGirl.getBullet() != null);
    }

    @Test
    void botsExplodeOnContactAndScoreWhenPassed() {
        run();
        // A watermelon put on the hero explodes at once and scores 2 without killing him. The
        // butterfly pushed to -200 scores 1 as it passes and is sent back to positive x, so the
        // next frame does not score it again.
        scroll.waterMelon.position.set(40, 100);
        frames(1);
        assertTrue(scroll.waterMelon.isExplo);
        assertEquals(2, Hud.score);
        assertNotEquals(GuyAction.DEAD, guy.getAction());

        scroll.butterFly.position.x = -200;
        frames(1);
        assertEquals(3, Hud.score);
        assertTrue(scroll.butterFly.getX() > 0);
        frames(1);
        assertEquals(3, Hud.score);

        // The garden bot at x 20 explodes, doubles its width to 688 and kills the hero. By then
        // the red boom sound has played twice.
        scroll.gardenBot.position.x = 20;
        frames(1);
        assertTrue(scroll.gardenBot.isExplo);
        assertEquals(688, scroll.gardenBot.getWidth());
        verify(world.assetLoader.getRedBoomSound(), times(2)).play();
        assertEquals(GuyAction.DEAD, guy.getAction());
    }

    @Test
    void deathKeepsTheBestScoreOnlyWhenBeaten() {
        // A score of 5 beats the stored best of 3, so dying stores 5, and the NinjaWar preferences
        // file holds it. A score of 0 against a best of 9 leaves 9.
        AssetLoader.setHighScore(3);
        Hud.addScore(5);
        run();
        scroll.gardenBot.position.x = 20;
        frames(1);
        assertEquals(5, AssetLoader.getHighScore());
        assertTrue(Gdx.files.external(".prefs/NinjaWar").readString().contains(">5<"));

        AssetLoader.setHighScore(9);
        Hud.resetScore();
        guy.dead();
        assertEquals(9, AssetLoader.getHighScore());
    }

    @Test
    void gameOverShowsTheBestScoreAndATouchRestarts() throws Exception {
        AssetLoader.setHighScore(7);
        run();
        scroll.gardenBot.position.x = 20;
        frames(1);
        // GAMEOVER is reached only through playUntil. The next frame then draws the retry line and
        // the stored best of 7.
        playUntil(() -> GameWorld.currentState == GAMEOVER);
        BitmapFont font = world.assetLoader.font = mock(BitmapFont.class);
        frames(1);
        verify(font).draw(any(), eq("Try again?"), eq(169f), eq(300f));
        verify(font).draw(any(), eq("Best Score: 7"), eq(200f), eq(200f));

        // A touch in GAMEOVER goes to READY, clears the score, sets the hero back to RUN and puts
        // the girl beyond x 640. A second touch starts the run.
        Hud.addScore(4);
        input.touchDown(0, 0, 0, 0);
        assertEquals(READY, GameWorld.currentState);
        assertEquals(0, Hud.score);
        assertEquals(GuyAction.RUN, guy.getAction());
        assertTrue(scroll.ninjaGirl.getX() > 640);
        input.touchDown(0, 0, 0, 0);
        assertEquals(RUNNING, GameWorld.currentState);
    }

    @Test
    void swipesWhileDeadASecondThrowAndTouchesWhileRunningChangeNothing() {
        run();
        // A second swipe down while the first kunai flies neither replaces it nor plays the throw
        // sound again. A touch while RUNNING keeps the state. Once he is dead, jump and attack
        // swipes leave him DEAD on the ground at 69.
        swipeDown();
        frames(1);
        Bullet kunai = guy.kunai;
        frames(30);
        swipeDown();
        frames(1);
        assertSame(kunai, guy.kunai);
        verify(world.assetLoader.getThrowSound(), times(1)).play();

        input.touchDown(0, 0, 0, 0);
        assertEquals(RUNNING, GameWorld.currentState);

        guy.dead();
        swipeUp(1000);
        swipeRight();
        frames(1);
        assertEquals(GuyAction.DEAD, guy.getAction());
        assertEquals(69, guy.getY());
    }
}
