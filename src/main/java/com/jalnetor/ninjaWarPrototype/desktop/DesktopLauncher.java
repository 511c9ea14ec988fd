package com.jalnetor.ninjaWarPrototype.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.jalnetor.ninjaWarPrototype.MedivalGame;
import com.jalnetor.ninjaWarPrototype.ads.ConsoleAdsController;

public class DesktopLauncher {
    public static void main(String[] arg) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Ninja War");
        // GameRender turns a 1920 wide screen into the 640x360 world the game is laid out for.
        config.setWindowedMode(1920, 1080);
        new Lwjgl3Application(new MedivalGame(new ConsoleAdsController()), config);
    }
}
