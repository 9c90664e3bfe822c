/*
 * All state is static, so one ad object and one pair of flags serve the whole process. showAd
 * shows whatever ad an earlier call loaded and then starts loading a fresh one, so the first call
 * only loads. The listener attached to each new ad sets the flags when that ad appears and when it
 * is dismissed.
 */
package com.zalnoro.welikeit.ads;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.zalnoro.welikeit.R;

/**
 * The interstitial shown before each move between screens. The callers poll the two static flags
 * from a Timer and reset them before they move on.
 */
public class FB_Google_Intertitial {
    /** True from the moment an ad is shown. */
    public static boolean adShowing;
    /** True once the shown ad has been dismissed. */
    public static boolean adClosed;
    public static InterstitialAd interstitialAd;

    /**
     * Shows the loaded ad, if there is one, then loads the next.
     */
    public static void showAd(Activity activity) {
        // The old ad is shown before the field is replaced; on the first call, or while the old ad
        // is still loading, nothing is shown and the flags stay untouched.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
        // A new ad object replaces the field on every call, whether or not the old one was shown.
        interstitialAd = new InterstitialAd(activity, activity.getString(R.string.Fb_Interstitial));
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                adShowing = true;
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                adClosed = true;
            }
        }).build());
    }
}
