/*
 * Contract for showing and hiding a banner ad from game code.
 */
package com.jalnetor.ninjaWarPrototype.ads;

public interface AdsController {
    public void showBannerAd();
    public void hideBannerAd();

}
