/*
 * Turns touches and fling gestures into game-state changes and player actions. A touch moves the
 * shared static GameWorld state from READY to RUNNING, or from GAMEOVER back to READY with a world
 * restart. A fling while running picks a player action from the swipe's dominant axis and sign.
 * The player and asset loader are read from the world once, at construction.
 */
package com.jalnetor.ninjaWarPrototype.helper;

import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.jalnetor.ninjaWarPrototype.objects.Mainguy;
import com.jalnetor.ninjaWarPrototype.worlds.GameWorld;

public class InputHandler implements GestureDetector.GestureListener {
    private Mainguy mainguy;
    private AssetLoader assetLoader;
    private GameWorld gameWorld;

    public InputHandler(GameWorld gameWorld) {
        mainguy = gameWorld.getMainguy();
        this.assetLoader = gameWorld.assetLoader;
        this.gameWorld = gameWorld;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {

        // A touch while RUNNING changes nothing; returning true marks each touch as handled.
        if (GameWorld.currentState == GameWorld.GameState.READY) {
            GameWorld.currentState = GameWorld.GameState.RUNNING;
        }  else if (GameWorld.currentState == GameWorld.GameState.GAMEOVER) {
            GameWorld.currentState = GameWorld.GameState.READY;
                gameWorld.restart();
        }
        return true;
    }

    @Override
    public boolean tap(float x, float y, int count, int button) {
        return false;
    }

    @Override
    public boolean longPress(float x, float y) {
        return false;
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        if (GameWorld.currentState == GameWorld.GameState.RUNNING && mainguy.getAction() != Mainguy.GuyAction.DEAD) {
            // Horizontal wins only when strictly faster, so equal speeds fall to the vertical
            // branch.
            if (Math.abs(velocityX) > Math.abs(velocityY)) {
                // A rightward swipe attacks, or jump-attacks in mid-jump, and a leftward swipe
                // defends; the previous-action checks stop a repeated swipe from setting the same
                // action again.
                if (velocityX > 0) {
                    if (mainguy.getAction() == Mainguy.GuyAction.JUMP) {
                        mainguy.setAction(Mainguy.GuyAction.JUMPATK);


                    } else {
                        if (mainguy.getPreviousAction() != Mainguy.GuyAction.ATTACK) {
                            mainguy.setAction(Mainguy.GuyAction.ATTACK);
                        }
                    }


                } else {
                    if (mainguy.getPreviousAction() != Mainguy.GuyAction.DEF)
                        mainguy.setAction(Mainguy.GuyAction.DEF);
                }
            } else {
                // Gesture velocity uses screen coordinates with y growing downward, so a positive
                // velocityY is a downward swipe, which throws.
                if (velocityY > 0) {
                    // No throw or throw sound starts while the player's kunai field is set.
                    if (mainguy.kunai == null) {
                        assetLoader.getThrowSound().play();
                        if (mainguy.getAction() == Mainguy.GuyAction.JUMP) {
                            mainguy.setAction(Mainguy.GuyAction.JUMPTHROW);
                        } else {
                            if (mainguy.getPreviousAction() != Mainguy.GuyAction.KNIFETHROW)
                                mainguy.setAction(Mainguy.GuyAction.KNIFETHROW);
                        }
                    }
                } else {
                    // An upward swipe jumps with strength |velocityY| minus |velocityX|, never
                    // negative here because the vertical speed dominates: velocityY -1200 with
                    // velocityX 300 gives 900, and a perfect diagonal gives 0.
                    if ((mainguy.getPreviousAction() != Mainguy.GuyAction.JUMP) && (mainguy.getPreviousAction() != Mainguy.GuyAction.JUMPATK))
                        mainguy.jump(Math.abs(velocityY) - Math.abs(velocityX));
                }
            }
        }
        return true;
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        return false;
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean zoom(float initialDistance, float distance) {
        return false;
    }

    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
        return false;
    }

    @Override
    public void pinchStop() {
    }
}
