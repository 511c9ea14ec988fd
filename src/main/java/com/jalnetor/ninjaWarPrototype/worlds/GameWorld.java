/*
 * Holds the game's objects and advances them each tick according to the current state. READY does
 * nothing, RUNNING steps asset loading, the player and the scroll handler and then checks
 * collisions, and GAMEOVER leaves everything frozen. The player, current state and mainGuyTail are
 * static, so one shared copy is read directly by other classes such as GameRender, and each new
 * GameWorld overwrites them. restart goes back to READY and resets the player, the scroll handler
 * and the score.
 */
package com.jalnetor.ninjaWarPrototype.worlds;

import com.jalnetor.ninjaWarPrototype.helper.AssetLoader;
import com.jalnetor.ninjaWarPrototype.huds.Hud;
import com.jalnetor.ninjaWarPrototype.objects.HitTarget;
import com.jalnetor.ninjaWarPrototype.objects.Mainguy;
import com.jalnetor.ninjaWarPrototype.objects.ScrollHandler;

public class GameWorld {
    public static Mainguy mainguy;
    private ScrollHandler scrollHandler;

    public static GameState currentState;
    /**
     * Set to the player's x plus width when the world is built.
     */
    public static float mainGuyTail;

    public AssetLoader assetLoader = new AssetLoader();
    public HitTarget hitTarget;


    public enum GameState {
        READY, RUNNING, GAMEOVER
    }
    /**
     * Divisor GameRender uses for the camera size on screens wider than 1800 pixels.
     */
    public static float zoom = 3f;

    public GameWorld() {
        // One update call lets the AssetManager step its loading before the objects that take
        // assetLoader are built.
        assetLoader.assetManager.update();
        mainguy = new Mainguy(36, Mainguy.GROUND_HEIGHT, assetLoader);
        scrollHandler = new ScrollHandler(assetLoader);
        mainGuyTail = mainguy.getX() + mainguy.getWidth();
        hitTarget = new HitTarget();

        currentState = GameState.READY;
    }

    /// Runs the update for the current game state.
    /// Only the READY and RUNNING states are updated.

    public void update(float delta) {

        switch (currentState) {
            case READY:
                updateReady(delta);
                break;

            case RUNNING:
                updateRunning(delta);
                break;


            default:
                break;
        }

    }

    public void updateReady(float delta) {
    }

    public void restart() {
        currentState = GameState.READY;
        mainguy.onRestart();
        scrollHandler.onRestart();
        Hud.resetScore();
    }

    public void updateRunning(float delta) {
        // Order matters here: loading is stepped, the player moves, then the scroll handler moves,
        // and collisions are checked only after both have moved.
        assetLoader.assetManager.update();
        mainguy.update(delta);
        scrollHandler.update(delta);
        scrollHandler.collisionDetection(mainguy,hitTarget);
    }


    public Mainguy getMainguy() {
        return mainguy;

    }

    public ScrollHandler getScrollHandler() {
        return scrollHandler;
    }


    public void dispose() {
        assetLoader.dispose();
        mainguy.dispose();

    }
}
