/*
 * Keeps one 84 by 84 hit marker; enableHit places and shows it, and disable hides it 0.2 seconds
 * later through a libGDX Timer task.
 */
package com.jalnetor.ninjaWarPrototype.objects;

import com.badlogic.gdx.utils.Timer;

public class HitTarget {
    public float x, y, w, h;
    public boolean enable = false;
    public HitTarget() {}
    public void enableHit(float x, float y){
        this.x = x;
        this.y = y;
        this.w = 84;
        this.h = 84;
        enable = true;
    }
    public void disable(){
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                enable = false;
            }
        }, 0.2f);
    }
}
