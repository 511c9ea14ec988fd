/*
 * Keeps a running score in a static field that addScore and resetScore change, and shows it
 * through a scene2d stage whose 640x360 stretch viewport draws with the renderer's batch. Each
 * draw rebuilds the label text from the score before drawing the stage, so the label never lags
 * behind a score change.
 */
package com.jalnetor.ninjaWarPrototype.huds;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * Holds the score and shows it at the top of the screen, drawn with the renderer's batch.
 */
public class Hud {
    /**
     * Static, so every Hud instance and every caller share one score, and building a new Hud does
     * not reset it.
     */
    public static Integer score = 0;
    public Stage stage;
    private BitmapFont font;
    private Label scoreLabel;

    public Hud(SpriteBatch sb) {
        stage = new Stage(new StretchViewport(640, 360), sb);
        font = new BitmapFont(Gdx.files.internal("Text/text.fnt"));
        scoreLabel = new Label("", new Label.LabelStyle(font, Color.WHITE));
        scoreLabel.setFontScale(0.5f);
        Table table = new Table();
        table.top().setFillParent(true);
        table.add(scoreLabel).padTop(6);
        stage.addActor(table);
    }

    public static void addScore(int value) {
        score += value;
    }

    public static void resetScore() {
        score = 0;
    }

    public void draw() {
        scoreLabel.setText("Score: " + score);
        stage.draw();
    }

    public void dispose() {
        stage.dispose();
        font.dispose();
    }
}
