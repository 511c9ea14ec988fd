/*
 * Sets up one headless libGDX application per JVM, with GL, graphics and audio replaced by Mockito
 * mocks. Before each test it builds a fresh world, renderer and InputHandler, resets the score and
 * pins the enemy Random. Tests drive the game by calling the handler's gesture methods and
 * stepping the world and the renderer together with a fixed 1/60 s step. runUntil and playUntil
 * step until a condition holds, or fail.
 */
package com.jalnetor.ninjaWarPrototype.objects;

import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Timer;
import com.jalnetor.ninjaWarPrototype.helper.InputHandler;
import com.jalnetor.ninjaWarPrototype.huds.Hud;
import com.jalnetor.ninjaWarPrototype.worlds.GameRender;
import com.jalnetor.ninjaWarPrototype.worlds.GameWorld;
import java.nio.IntBuffer;
import java.util.Random;
import java.util.function.BooleanSupplier;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.mockito.stubbing.Answer;

/**
 * Runs the game's own classes headless on the placeholder assets, joined as BattleScreen joins
 * them, in the 1920x1080 window the game is laid out for. GL and audio are mocks; preferences go
 * to target/home (see the pom).
 */
abstract class PlayTest {
    static final float DT = 1 / 60f;
    GameWorld world;
    GameRender render;
    InputHandler input;
    ScrollHandler scroll;
    Mainguy guy;

    @BeforeAll
    static void startHeadless() {
        // Gdx is static, so the first test class sets it up and the later ones reuse it.
        if (Gdx.app != null) return;
        new HeadlessApplication(new ApplicationAdapter() {});
        // Shader and program creation returns handle 1, and the status queries write 1 into the
        // buffer. This lets the default SpriteBatch shader compile and link without a real GL
        // context.
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        Answer<Void> ok = call -> {
            call.<IntBuffer>getArgument(2).put(0, 1);
            return null;
        };
        doAnswer(ok).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(ok).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        Gdx.gl = Gdx.gl20 = gl;
        Graphics graphics = mock(Graphics.class);
        // A 1920 wide screen is what code dividing the width by 3 reads as the 640 wide view.
        when(graphics.getWidth()).thenReturn(1920);
        when(graphics.getHeight()).thenReturn(1080);
        Gdx.graphics = graphics;
        Audio audio = mock(Audio.class);
        // Each sound is its own mock, so a test can verify play on one particular sound.
        when(audio.newSound(any())).thenAnswer(call -> mock(Sound.class));
        Gdx.audio = audio;
    }

    @BeforeEach
    void newWorld() {
        // Timer.instance is shared, so clearing it keeps tasks scheduled by the previous world
        // from firing into this one.
        Timer.instance().clear();
        world = new GameWorld();
        render = new GameRender(world);
        input = new InputHandler(world);
        // Blocks until everything queued is loaded, so the first frame finds its textures and
        // sounds.
        world.assetLoader.assetManager.finishLoading();
        scroll = world.getScrollHandler();
        guy = world.getMainguy();
        Hud.resetScore();
        randomGives(0);
    }

    /** Every draw from the scroll handler's Random gives this value (0: enemies only run). */
    void randomGives(int value) {
        scroll.random = new Random() {
            @Override
            public int nextInt(int bound) {
                // Clamped to bound - 1 to stay inside nextInt's range: a value of 6 with a bound
                // of 5 gives 4.
                return Math.min(value, bound - 1);
            }
        };
    }

    void frames(int count) {
        for (int i = 0; i < count; i++) {
            world.update(DT);
            render.render(DT);
        }
    }

    void run() {
        input.touchDown(0, 0, 0, 0);
        frames(1);
    }

    void runUntil(BooleanSupplier done) {
        // At most 2000 frames, about 33 s of game time, with no sleeping.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) frames(1);
        if (!done.getAsBoolean()) throw new AssertionError("never happened");
    }

    /** Plays at the game's pace, so that what the game puts on libGDX's Timer comes due. */
    void playUntil(BooleanSupplier done) throws InterruptedException {
        // At most 200 frames with 16 ms sleeps, about 3.2 s of real time.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++, Thread.sleep(16)) frames(1);
        if (!done.getAsBoolean()) throw new AssertionError("never happened");
    }

    void swipeUp(float strength) {
        // Screen y grows downward, so a negative y velocity is an upward swipe.
        input.fling(0, -strength, 0);
    }

    void swipeDown() {
        input.fling(0, 900, 0);
    }

    void swipeRight() {
        input.fling(900, 0, 0);
    }

    void swipeLeft() {
        input.fling(-900, 0, 0);
    }
}
