/*
 * Starts the game on a new BattleScreen and, when an ads controller was supplied, shows its banner
 * ad.
 */
package com.jalnetor.ninjaWarPrototype;

import com.badlogic.gdx.Game;
import com.jalnetor.ninjaWarPrototype.ads.AdsController;
import com.jalnetor.ninjaWarPrototype.screens.BattleScreen;

public class MedivalGame extends Game {
    AdsController adsController;

    public MedivalGame(AdsController adsController) {
        this.adsController = adsController;
    }

    @Override
    public void create() {
        this.setScreen(new BattleScreen());
        // A null controller is allowed and just skips ads.
        if (adsController != null){
            adsController.showBannerAd();
        }
    }

}
