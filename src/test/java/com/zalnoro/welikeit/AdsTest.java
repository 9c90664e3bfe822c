/*
 * Tests two ad paths: the native ad filling the category grid's slot, and the timer-driven move
 * from the home screen that waits on the interstitial's static flags. The base class clears those
 * flags before each test.
 */
package com.zalnoro.welikeit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.zalnoro.welikeit.activity.Star_CategoryActivity;
import com.zalnoro.welikeit.activity.Star_DataMainActivity;
import com.zalnoro.welikeit.ads.FB_Google_Intertitial;

import java.util.Timer;

import app.category.AdTimerTask;

import org.junit.Test;

public class AdsTest extends AppTest {

    @Test
    public void nativeSlotIsFilledWithTheAd() throws Exception {
        Star_CategoryActivity grid = launch(Star_CategoryActivity.class, null);
        // The ad loads asynchronously, so the test polls until the grid has built its container.
        waitUntil(() -> grid.nativeAdContainer != null);
        TextView title = grid.findViewById(R.id.native_ad_containerbanner).findViewById(R.id.native_ad_title);
        assertEquals(grid.nativeAd.getAdvertiserName(), title.getText().toString());
    }

    @Test
    public void interstitialMoveWaitsForTheDismissal() throws Exception {
        Star_DataMainActivity home = launch(Star_DataMainActivity.class, null);
        FB_Google_Intertitial.adShowing = true;
        Timer timer = new Timer();
        // Runs the task every 3 ms with an ad marked as showing but not closed; after 100 ms no
        // activity may have started yet.
        timer.scheduleAtFixedRate(new AdTimerTask(home, timer), 0, 3);
        Thread.sleep(100);
        assertNull(shadowOf(home).getNextStartedActivity());
        FB_Google_Intertitial.adClosed = true;
        // Setting adClosed lets the next tick make the move, which must open the category grid.
        assertEquals(Star_CategoryActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        // A loaded ad is shown on Start, dismissed at once, and the move goes on with the flags reset.
        FB_Google_Intertitial.showAd(home);
        // showAd's first call only loads, so the test waits for the load before the Start tap,
        // whose own showAd call then shows it.
        waitUntil(() -> FB_Google_Intertitial.interstitialAd.isAdLoaded());
        home.findViewById(R.id.iv_start).performClick();
        assertEquals(Star_CategoryActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        assertFalse(FB_Google_Intertitial.adShowing || FB_Google_Intertitial.adClosed);
    }
}
