// Stand-in for the Facebook Audience Network ads library: callbacks of an interstitial ad.
package com.facebook.ads;

public interface InterstitialAdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
