/*
 * Every subclass test runs under Robolectric with this setup first. The helpers wait on the stub
 * server's polling so asynchronous work such as Volley responses and timers can finish before
 * assertions. Started intents are consumed in order, so tests read each start exactly once.
 */
package com.zalnoro.welikeit;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnoro.welikeit.ads.FB_Google_Intertitial;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the tests: the stub API server runs on the proxy port, storage permissions are granted
 * and the interstitial's shared flags start cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServer() throws Exception {
        StubServer.start();
        // The flags are static and survive between tests, so without this one test's ad state
        // would leak into the next test's timer.
        FB_Google_Intertitial.adShowing = false;
        FB_Google_Intertitial.adClosed = false;
        FB_Google_Intertitial.interstitialAd = null;
        // Granted up front so screens that check storage proceed; a test that needs denial revokes
        // them itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup runs create, start, postCreate, resume and visible, so the views exist on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        StubServer.waitUntil(condition);
    }

    /** The next activity the given one starts, waiting for timers and responses. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        // peek first so nothing is consumed until an intent exists; getNextStartedActivity then
        // removes it, so two calls return two successive starts.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Turns true once the adapter tells its list that the whole data set changed. */
    static AtomicBoolean watchChanges(RecyclerView.Adapter<?> adapter) {
        AtomicBoolean changed = new AtomicBoolean();
        // onChanged fires only for whole-set notifications, not item-range ones, so a flag set
        // here proves a full refresh.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed.set(true);
            }
        });
        return changed;
    }

    /** The view of the list's row at the position, once the list holds it. */
    static View row(RecyclerView list, int position) throws InterruptedException {
        // The holder is null until the row is bound and laid out, so this polls; a row off screen
        // must be scrolled to first.
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
