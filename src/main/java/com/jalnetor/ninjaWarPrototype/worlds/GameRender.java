/*
 * Draws one frame of the game world each time render is called: it clears the screen to white,
 * then, inside a single SpriteBatch pass, draws the background, the player's frame, the kunai and
 * hit target when present, the scrolling content, two ground tiles and finally text for the
 * current state. The constructor sizes the camera and viewport from the screen width. It also
 * takes the player and scroll handler from the GameWorld once, so the world must be fully built
 * first. Draw order sets layering, because later draws cover earlier ones.
 */
package com.jalnetor.ninjaWarPrototype.worlds;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.jalnetor.ninjaWarPrototype.helper.AssetLoader;
import com.jalnetor.ninjaWarPrototype.objects.Enemy;
import com.jalnetor.ninjaWarPrototype.objects.Mainguy;
import com.jalnetor.ninjaWarPrototype.objects.ScrollHandler;

public class GameRender {
    private GameWorld gameWorld;
    private Mainguy mainguy;

    SpriteBatch sb;
    float stateTime;
    private OrthographicCamera camera;
    Viewport viewport;
    private ScrollHandler scrollHandler;
    private Enemy ninjaGirl;

    public GameRender(GameWorld gameWorld) {
        this.gameWorld = gameWorld;
        this.mainguy = gameWorld.getMainguy();
        sb = new SpriteBatch();
        stateTime = 0f;

        camera = new OrthographicCamera();

        System.out.println(Gdx.graphics.getWidth());

        // Scale the world down depending on the screen width
        if (Gdx.graphics.getWidth() > 1800) {
            // Above 1800 pixels wide, the world is the screen size divided by GameWorld.zoom (3 by
            // default), so 1920x1080 gives a 640x360 world; camera and viewport get the same size.
            camera.setToOrtho(false, Gdx.graphics.getWidth() / GameWorld.zoom, Gdx.graphics.getHeight() / GameWorld.zoom);
            viewport = new StretchViewport(Gdx.graphics.getWidth() / GameWorld.zoom, Gdx.graphics.getHeight() / GameWorld.zoom, camera);
        }else if (Gdx.graphics.getWidth() > 1600) {

            // Narrower bands use smaller divisors, so 1700 pixels wide divided by 2.4 gives about
            // 708 world units across.
            camera.setToOrtho(false, (float) (Gdx.graphics.getWidth()/2.4), (float) (Gdx.graphics.getHeight()/2.4));
            viewport = new StretchViewport((float) (Gdx.graphics.getWidth()/2.4), (float) (Gdx.graphics.getHeight()/2.4), camera);
        }  else if (Gdx.graphics.getWidth() > 1100) {

            camera.setToOrtho(false, (float) (Gdx.graphics.getWidth()/1.9), (float) (Gdx.graphics.getHeight()/1.9));
            viewport = new StretchViewport((float) (Gdx.graphics.getWidth()/1.9), (float) (Gdx.graphics.getHeight()/1.9), camera);
        }else if (Gdx.graphics.getWidth() > 600) {
            camera.setToOrtho(false, (float) (Gdx.graphics.getWidth()/1.6), (float) (Gdx.graphics.getHeight()/1.6));
            viewport = new StretchViewport((float) (Gdx.graphics.getWidth()/1.6), (float) (Gdx.graphics.getHeight()/1.6), camera);
        }else{
            // Screens at most 600 pixels wide use the screen size itself as the world size, one
            // unit per pixel.
            camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            viewport = new StretchViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        }



        // Centres the camera on the world, so world (0,0) sits at the lower-left corner, matching
        // the y-up choice made by setToOrtho(false, ...).
        camera.position.set(viewport.getWorldWidth() / 2, viewport.getWorldHeight() / 2, 0);

        this.scrollHandler = gameWorld.getScrollHandler();
        ninjaGirl = scrollHandler.getNinjaGirl();

    }

    public void render(float delta) {
        // update recomputes camera.combined, which setProjectionMatrix reads below, so it must run
        // first.
        camera.update();
        stateTime += delta;

        // Clearing to opaque white each frame stops the previous frame from showing through.
        Gdx.gl.glClearColor(1.f, 1.f, 1.f, 1.f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);


        sb.setProjectionMatrix(camera.combined);


        sb.begin();


        // The background is drawn first, at the world origin and its natural size, so every later
        // sprite lands on top of it.
        sb.draw(gameWorld.assetLoader.bg, 0, 0);


        // The player is drawn with the frame that getFrame picks from delta, scaled to the
        // player's own width and height.
        sb.draw(mainguy.getFrame(delta), mainguy.getX(), mainguy.getY(), mainguy.getWidth(), mainguy.getHeight());

        // The kunai is drawn only while mainguy.kunai is set.
        if (mainguy.kunai != null) {
            sb.draw(gameWorld.assetLoader.kunai, mainguy.kunai.getX(), mainguy.kunai.getY(), mainguy.kunai.getWidth(), mainguy.kunai.getHeight());
        }

        if(gameWorld.hitTarget.enable) {
            sb.draw(gameWorld.assetLoader.hitTarget, gameWorld.hitTarget.x, gameWorld.hitTarget.y, gameWorld.hitTarget.w, gameWorld.hitTarget.h);

        }
        // The scroll handler draws its own objects with this batch before the ground, so the
        // ground tiles cover them where they overlap.
        scrollHandler.render(delta,sb);
        // Both ground tiles share one texture and one size, and each sits at its own position
        // taken from the scroll handler.
        sb.draw(gameWorld.assetLoader.ground, scrollHandler.ground1.getX(), scrollHandler.ground1.getY(),scrollHandler.grWidth, scrollHandler.grHeight);
        sb.draw(gameWorld.assetLoader.ground, scrollHandler.ground2.getX(), scrollHandler.ground2.getY(),scrollHandler.grWidth, scrollHandler.grHeight);

        if (GameWorld.currentState == GameWorld.GameState.READY) {
            // Each line is drawn with the shadow font first and then the main font at the same
            // point, so the main text sits on top; the coordinates are world units.
            gameWorld.assetLoader.shadow.draw(sb, "Swipe up to jump", 129, 209);
            gameWorld.assetLoader.font.draw(sb, "Swipe up to jump", 129, 209);
            gameWorld.assetLoader.shadow.draw(sb, "Swipe down to throw", 129, 169);
            gameWorld.assetLoader.font.draw(sb, "Swipe down to throw", 129, 169);
            gameWorld.assetLoader.shadow.draw(sb, "Swipe right to attack", 129, 129);
            gameWorld.assetLoader.font.draw(sb, "Swipe right to attack", 129, 129);
            gameWorld.assetLoader.shadow.draw(sb, "Swipe left to defense", 129, 89);
            gameWorld.assetLoader.font.draw(sb, "Swipe left to defense", 129, 89);
        }

        else if (GameWorld.currentState == GameWorld.GameState.GAMEOVER) {
            gameWorld.assetLoader.shadow.draw(sb, "Try again?", 169, 300);
            gameWorld.assetLoader.font.draw(sb, "Try again?", 169, 300);
            // The high score is read from AssetLoader twice per frame, once for each font.
            gameWorld.assetLoader.shadow.draw(sb, "Best Score: " + AssetLoader.getHighScore(), 200, 200);
            gameWorld.assetLoader.font.draw(sb, "Best Score: " + AssetLoader.getHighScore(), 200, 200);
        }

        // end flushes the batch; every draw in this method must stay between begin and end.
        sb.end();
    }

    public void dispose() {
        // Only the batch is freed here; the assets belong to GameWorld's AssetLoader, which
        // GameWorld.dispose frees.
        sb.dispose();
    }

    public Viewport getViewport() {
        return viewport;
    }
    public SpriteBatch getSb() {return sb;}
}
