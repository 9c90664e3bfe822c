/*
 * Opens MainActivity for a tapped category, but only after the shared interstitial ad is finished.
 * onClick asks FB_Google_Intertitial to show an ad, then a Timer polls that class's static
 * adShowing and adClosed flags. When no ad is showing, or an ad was showing and has closed, the
 * timer task resets both flags, cancels itself and starts MainActivity with the category's name
 * and id. Because the flags are static and shared with other screens, they are cleared before each
 * launch so the next tap starts from a clean state.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.zalnoro.welikeit.activity.MainActivity;
import com.zalnoro.welikeit.ads.FB_Google_Intertitial;

import java.util.Timer;
import java.util.TimerTask;

public class CategoryClickListener implements View.OnClickListener {

    /**
     * Supplies the context and the categories list; position indexes that list.
     */
    public final CategoryAdapter adapter;
    public final int position;

    public CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The cast requires the adapter's context to be an Activity; any other Context makes this
        // line throw ClassCastException.
        FB_Google_Intertitial.showAd((Activity) this.adapter.context);
        // Polls until the interstitial is closed (or was not shown), then opens the category.
        final Timer timer = new Timer();
        // Runs first with no delay and then every 3 ms on the Timer's own background thread, not
        // on the UI thread.
        timer.scheduleAtFixedRate(new TimerTask() {
                    public void run() {
                        // adShowing false launches at once; adShowing true with adClosed false
                        // keeps polling; both true launches.
                        if (FB_Google_Intertitial.adShowing) {
                            if (FB_Google_Intertitial.adClosed) {
                                Log.d("jjjjjjjjjjjjjjjjj", "" + FB_Google_Intertitial.adClosed);
                                FB_Google_Intertitial.adClosed = false;
                                FB_Google_Intertitial.adShowing = false;
                                // Cancelling stops later runs, but this run still goes on to start
                                // the activity.
                                timer.cancel();
                                Intent intent = new Intent(CategoryClickListener.this.adapter.context, MainActivity.class);
                                intent.putExtra("categoryname", CategoryClickListener.this.adapter.categories.get(CategoryClickListener.this.position).name);
                                intent.putExtra("categoryid", CategoryClickListener.this.adapter.categories.get(CategoryClickListener.this.position).id);
                                // FLAG_ACTIVITY_NEW_TASK lets startActivity be called with a
                                // context that may not be an Activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                CategoryClickListener.this.adapter.context.startActivity(intent);
                            } else {
                                Log.d("jjjjjjjjj", "" + FB_Google_Intertitial.adClosed);
                            }
                        } else {
                            // Same launch path as the closed-ad branch, used when no ad was shown.
                            FB_Google_Intertitial.adClosed = false;
                            FB_Google_Intertitial.adShowing = false;
                            timer.cancel();
                            Intent intent = new Intent(CategoryClickListener.this.adapter.context, MainActivity.class);
                            intent.putExtra("categoryname", CategoryClickListener.this.adapter.categories.get(CategoryClickListener.this.position).name);
                            intent.putExtra("categoryid", CategoryClickListener.this.adapter.categories.get(CategoryClickListener.this.position).id);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            CategoryClickListener.this.adapter.context.startActivity(intent);
                        }
                    }
                }, 0L, 3L);
    }
}
