/*
 * Leaves the splash screen for Star_DataMainActivity once no interstitial is blocking. It is
 * driven by a Timer and reads and writes two static flags on FB_Google_Intertitial. A tick that
 * finds an ad showing but not yet closed only logs. A tick that finds no ad showing, or a closed
 * one, resets both flags, cancels the timer and starts the next screen.
 */
package app.category;

import android.content.Intent;
import android.util.Log;

import com.zalnoro.welikeit.activity.SplasMainActivity;
import com.zalnoro.welikeit.activity.Star_DataMainActivity;
import com.zalnoro.welikeit.ads.FB_Google_Intertitial;

import java.util.Timer;
import java.util.TimerTask;

public class SplashTimerTask extends TimerTask {

    public final SplasMainActivity activity;
    public final Timer timer;

    public SplashTimerTask(SplasMainActivity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void run() {
        // While an interstitial is pending, wait until it has been closed before moving on
        if (FB_Google_Intertitial.adShowing) {
            // The ad was shown and has since closed, so it is time to move on.
            if (FB_Google_Intertitial.adClosed){
                Log.d("jjjjjjjjjjjjjjjjj", ""+FB_Google_Intertitial.adClosed);
                // Both flags are cleared before navigating so later checks do not see this ad as
                // still pending.
                FB_Google_Intertitial.adClosed=false;
                FB_Google_Intertitial.adShowing=false;
                // Cancelling the timer stops further ticks from starting the activity a second
                // time.
                timer.cancel();
                activity.startActivity(new Intent(activity, Star_DataMainActivity.class));
            }else {
                // The ad is still open; nothing happens and the timer is left running.
                Log.d("jjjjjjjjj", ""+FB_Google_Intertitial.adClosed);
            }
        }else {
            // With no interstitial showing there is nothing to wait for, so the task navigates on
            // its first tick.
            FB_Google_Intertitial.adClosed=false;
            FB_Google_Intertitial.adShowing=false;
            timer.cancel();
            activity.startActivity(new Intent(activity, Star_DataMainActivity.class));
        }
    }
}
