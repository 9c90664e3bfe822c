/*
 * Shows an exit confirmation screen and loads two native ads when NetworkConnectionChecker reports
 * a connection. OK calls finishAffinity to close this activity and the ones beneath it. Cancel and
 * Back both show an interstitial through FB_Google_Intertitial and poll its static adShowing and
 * adClosed flags every 3 ms. They finish only this screen once the ad is closed, or at once if
 * none is showing, which returns to the previous activity. Those flags are shared with the main
 * screen, which resets them the same way.
 */
package com.zalnoro.welikeit.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.category.ExitBannerAdListener;
import app.category.ExitNativeAdListener;
import com.statusvideos.app.network.NetworkConnectionChecker;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.zalnoro.welikeit.R;
import com.zalnoro.welikeit.ads.FB_Google_Intertitial;

import java.util.Timer;
import java.util.TimerTask;

public class Star_ExitActivity extends Activity {
    public Button cancelButton, okButton;
    public NativeAdLayout firstNativeAdLayout,secondNativeAdLayout;
    public LinearLayout firstAdContainer,secondAdContainer;
    public NativeAd firstNativeAd,secondNativeAd;
    /**
     * super is not called, so Back does not close the screen directly; finish is left to the timer
     * task.
     */
    @Override
    public void onBackPressed() {
        FB_Google_Intertitial.showAd(this);
        final Timer timer = new Timer();
        // Waits until a shown ad has been closed before finishing
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Waits while an ad is showing and not yet closed. Either exit resets both flags
                // for the next caller.
                if (FB_Google_Intertitial.adShowing) {
                    if (FB_Google_Intertitial.adClosed) {
                        Log.d("jjjjj",""+FB_Google_Intertitial.adClosed);
                        FB_Google_Intertitial.adClosed = false;
                        FB_Google_Intertitial.adShowing = false;
                        // Cancelling first means finish runs only once, even though the task keeps
                        // firing every 3 ms until then.
                        timer.cancel();
                        finish();
                    } else {
                        Log.d("jjjjj",""+FB_Google_Intertitial.adClosed);
                    }

                } else {
                    FB_Google_Intertitial.adClosed = false;
                    FB_Google_Intertitial.adShowing = false;
                    timer.cancel();
                    finish();
                }
            }
        }, 0, 3);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photoactivity_back);
        // Offline, neither ad is created and both NativeAd fields stay null.
        if(NetworkConnectionChecker.isConnected(this)) {
            firstNativeAd = new NativeAd(this, this.getResources().getString(R.string.Fb_Native));
            ExitNativeAdListener adListener = new ExitNativeAdListener(this);
            firstNativeAd.loadAd(
                    firstNativeAd.buildLoadAdConfig()
                            .withAdListener(adListener)
                            .build());
            secondNativeAd = new NativeAd(this, getResources().getString(R.string.Fb_Native));
            ExitBannerAdListener bannerAdListener = new ExitBannerAdListener(this);
            secondNativeAd.loadAd(
                    secondNativeAd.buildLoadAdConfig()
                            .withAdListener(bannerAdListener)
                            .build());
        }


        cancelButton = findViewById(R.id.btn_cancel);
        okButton = findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this activity and every activity below it in the task with the same
                // affinity, so the app leaves the screen entirely.
                finishAffinity();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the onBackPressed sequence, so Cancel and Back behave the same.
                FB_Google_Intertitial.showAd(Star_ExitActivity.this);
                final Timer timer = new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if (FB_Google_Intertitial.adShowing) {
                            if (FB_Google_Intertitial.adClosed) {
                                Log.d("jjjjj",""+FB_Google_Intertitial.adClosed);
                                FB_Google_Intertitial.adClosed = false;
                                FB_Google_Intertitial.adShowing = false;
                                timer.cancel();
                                finish();
                            } else {
                                Log.d("jjjjj",""+FB_Google_Intertitial.adClosed);
                            }

                        } else {
                            FB_Google_Intertitial.adClosed = false;
                            FB_Google_Intertitial.adShowing = false;
                            timer.cancel();
                            finish();
                        }
                    }
                }, 0, 3);
            }
        });
    }


}
