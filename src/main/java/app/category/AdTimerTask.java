/*
 * Polled by a java.util.Timer, this task decides when to leave the data main screen for the
 * category screen. It reads and resets two static flags on the interstitial class. Each run either
 * waits, while an ad is showing and not yet closed, or clears both flags, cancels its own timer
 * and starts the category activity.
 */
package app.category;

import android.content.Intent;
import android.util.Log;

import com.zalnoro.welikeit.activity.Star_CategoryActivity;
import com.zalnoro.welikeit.activity.Star_DataMainActivity;
import com.zalnoro.welikeit.ads.FB_Google_Intertitial;

import java.util.Timer;
import java.util.TimerTask;

public class AdTimerTask extends TimerTask {

    public final Star_DataMainActivity activity;
    public final Timer timer;

    public AdTimerTask(Star_DataMainActivity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void run() {
        // While an interstitial is showing, wait until it is dismissed before opening the categories
        if (FB_Google_Intertitial.adShowing) {
            // Proceeds only once the close flag is set. Otherwise this run just logs, and the next
            // timer tick checks again.
            if (FB_Google_Intertitial.adClosed) {
                Log.d("jjjjjjjjjjjjjjjjj", "" + FB_Google_Intertitial.adClosed);
                FB_Google_Intertitial.adClosed = false;
                FB_Google_Intertitial.adShowing = false;
                // The timer is cancelled before the activity starts so later ticks cannot open the
                // category screen a second time. The run in progress still finishes.
                timer.cancel();
                activity.startActivity(new Intent(activity, Star_CategoryActivity.class));
            } else {
                Log.d("jjjjjjjjj", "" + FB_Google_Intertitial.adClosed);
            }
        } else {
            FB_Google_Intertitial.adClosed = false;
            FB_Google_Intertitial.adShowing = false;
            // Both flags are reset here too, so a later check starts from the not-showing state.
            timer.cancel();
            activity.startActivity(new Intent(activity, Star_CategoryActivity.class));
        }
    }
}
