/*
 * Checks single rules of the hero, the bots and the bullets through the PlayTest harness, using
 * short gesture sequences and direct calls on the objects.
 */
package com.jalnetor.ninjaWarPrototype.objects;

import static com.jalnetor.ninjaWarPrototype.objects.Mainguy.GuyAction.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The rules the game rests on, where JobsTest does not already reach them. */
class RulesTest extends PlayTest {

    @Test
    void theDominantAxisDecidesTheSwipeAndATieIsVertical() {
        run();
        // 500 across against 400 up is an attack with no jump. 400 left against 300 down is a
        // guard. 400 against 400 counts as vertical, and being downward it throws.
        input.fling(500, -400, 0);
        frames(1);
        assertEquals(ATTACK, guy.getAction());
        assertEquals(69, guy.getY());
        frames(30);
        input.fling(-400, 300, 0);
        assertEquals(DEF, guy.getAction());
        frames(15);
        input.fling(400, 400, 0);
        assertEquals(KNIFETHROW, guy.getAction());
    }

    @Test
    void leavingTheGroundTurnsAnActionIntoJumpAndLandingEndsAJumpAttack() {
        run();
        // An attack followed by a jump becomes JUMP once airborne. Attacking in the air gives
        // JUMPATK, which ends in RUN two frames after landing on 69.
        swipeRight();
        frames(1);
        swipeUp(1000);
        frames(1);
        assertEquals(JUMP, guy.getAction());
        swipeRight();
        assertEquals(JUMPATK, guy.getAction());
        runUntil(() -> guy.getY() == 69);
        frames(2);
        assertEquals(RUN, guy.getAction());
    }

    @Test
    void aDefendingNinjaSurvivesHisReflectedKunai() {
        run();
        swipeLeft();
        // A reflected kunai made while he guards does not kill him.
        guy.createBullet();
        guy.kunai.setReflect(true);
        frames(1);
        assertEquals(DEF, guy.getAction());
    }

    @Test
    void aBotGrowsOnceOnCollisionAndShrinksBackOnReset() {
        run();
        frames(1);
        Bot bot = scroll.gardenBot;
        // At x 20 the bot collides and doubles from 344 to 688 wide only once, since a second
        // check keeps 688. Its x moves to -49. Reset restores the width and notCollision.
        bot.position.x = 20;
        bot.update(0);
        assertTrue(bot.collisionDetection(guy));
        assertTrue(bot.collisionDetection(guy));
        assertEquals(688, bot.getWidth());
        assertEquals(-49, bot.getX());
        bot.reset(900);
        assertEquals(344, bot.getWidth());
        assertTrue(bot.notCollision);
    }

    @Test
    void aReflectedBulletTurnsOnceHoweverOftenItIsReflected() {
        // A bullet at 50 moving -100 per second, reflected twice, turns only once. One second
        // later it is at 150, and getX and the border agree because x lives only in the border.
        Bullet bullet = new Bullet(-100, 50, 0);
        bullet.setReflect(true);
        bullet.setReflect(true);
        bullet.update(1);
        assertEquals(150, bullet.getX());
        assertEquals(150, bullet.getBorder().x);
    }
}
