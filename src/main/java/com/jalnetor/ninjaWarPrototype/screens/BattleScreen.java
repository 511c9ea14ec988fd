/*
 * Builds the world, a renderer over it, and a Hud that shares the renderer's batch, then routes
 * touches and flings through a GestureDetector to an InputHandler on that world. Each frame
 * advances the world before drawing it, so what appears on screen reflects this frame's update,
 * and the Hud is drawn last so it sits on top. Hiding the screen disposes all three.
 */
package com.jalnetor.ninjaWarPrototype.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.input.GestureDetector;
import com.jalnetor.ninjaWarPrototype.helper.InputHandler;
import com.jalnetor.ninjaWarPrototype.huds.Hud;
import com.jalnetor.ninjaWarPrototype.worlds.GameRender;
import com.jalnetor.ninjaWarPrototype.worlds.GameWorld;

/**
 * The one screen: updates the world, draws it, then draws the Hud over it.
 */
public class BattleScreen implements Screen {
    private GameWorld gameWorld;
    private GameRender gameRender;
    private Hud hud;

    public BattleScreen() {
        gameWorld = new GameWorld();
        gameRender = new GameRender(gameWorld);
        hud = new Hud(gameRender.getSb());
        Gdx.input.setInputProcessor(new GestureDetector(new InputHandler(gameWorld)));
    }

    @Override
    public void show() {
    }

    @Override
    public void render(float delta) {
        gameWorld.update(delta);
        gameRender.render(delta);
        hud.draw();
    }

    @Override
    public void resize(int width, int height) {
        // The two viewports are updated separately, and only the Hud's is told to recentre its
        // camera.
        gameRender.getViewport().update(width, height);
        hud.stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
        dispose();
    }

    @Override
    public void dispose() {
        gameWorld.dispose();
        gameRender.dispose();
        hud.dispose();
    }
}
