// Stand-in for the ad network: no ad is fetched or shown; it only says on the console what the
// game asked for.
package com.jalnetor.ninjaWarPrototype.ads;

public class ConsoleAdsController implements AdsController {
    @Override
    public void showBannerAd() {
        System.out.println("Ads stand-in: banner ad shown");
    }

    @Override
    public void hideBannerAd() {
        System.out.println("Ads stand-in: banner ad hidden");
    }
}
