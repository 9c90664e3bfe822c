/*
 * Covers the launch path from splash to home, and the buttons of the home and exit screens. Each
 * button's result is read from the intent it starts, and nextStarted pops these in order, so each
 * assertion consumes exactly one started activity.
 */
package com.zalnoro.welikeit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;

import com.zalnoro.welikeit.activity.SplasMainActivity;
import com.zalnoro.welikeit.activity.Star_CategoryActivity;
import com.zalnoro.welikeit.activity.Star_DataMainActivity;
import com.zalnoro.welikeit.activity.Star_ExitActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class HomeScreensTest extends AppTest {
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;

    @Test
    public void splashStartOpensHomeOnceStorageIsGranted() throws Exception {
        // Denies the storage permissions the base class granted, so the first Start tap has to ask
        // for them.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(WRITE, READ);
        SplasMainActivity splash = launch(SplasMainActivity.class, null);
        // Each of the two native ads gets its own options view.
        for (int container : new int[]{R.id.native_ad_container, R.id.native_ad_containerbanner}) {
            // Exactly one child means the options view is added once per container, not twice into
            // one.
            assertEquals(1, ((ViewGroup) splash.findViewById(container).findViewById(R.id.ad_choices_container)).getChildCount());
        }
        splash.findViewById(R.id.llstart).performClick();
        // The denied tap must request permissions with code 2000; any start it made is cleared so
        // the next check sees only the later start.
        assertEquals(2000, shadowOf(splash).getLastRequestedPermission().requestCode);
        shadowOf(splash).clearNextStartedActivities();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE, READ);
        // With both permissions granted, the same tap goes straight to home.
        splash.findViewById(R.id.llstart).performClick();
        assertEquals(Star_DataMainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());

        // Calls the result callback directly with both permissions denied (-1 is
        // PERMISSION_DENIED) to reach the settings toast.
        splash.onRequestPermissionsResult(2000, new String[]{WRITE, READ}, new int[]{-1, -1});
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeButtonsStartRateShareAndBack() throws Exception {
        Star_DataMainActivity home = launch(Star_DataMainActivity.class, null);
        home.findViewById(R.id.iv_start).performClick();
        assertEquals(Star_CategoryActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        home.findViewById(R.id.iv_rate).performClick();
        // Rate must open the store details URI for the app's own package.
        assertEquals("market://details?id=com.zalnoro.welikeit", nextStarted(home).getDataString());

        home.findViewById(R.id.iv_shre).performClick();
        // Share goes through a chooser; the wrapped send intent sits in EXTRA_INTENT, and its text
        // must contain the app's store link.
        Intent chooser = nextStarted(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.zalnoro.welikeit"));

        // Back on home must open the exit screen.
        home.onBackPressed();
        assertEquals(Star_ExitActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void exitOkClosesTheTaskAndCancelReturns() throws Exception {
        Star_ExitActivity exit = launch(Star_ExitActivity.class, null);
        // OK finishes synchronously, so isFinishing is checked at once.
        exit.findViewById(R.id.btn_ok).performClick();
        assertTrue(exit.isFinishing());

        Star_ExitActivity again = launch(Star_ExitActivity.class, null);
        again.findViewById(R.id.btn_cancel).performClick();
        // Cancel is checked by polling, so its finish may come later.
        waitUntil(again::isFinishing);
    }
}
