/*
 * Checks how the app's helpers handle edge cases: where a scanned video is shared, which grid rows
 * span the full width, what a video answer with no objects leaves behind, how a failed category
 * refresh leaves its list, and how denied permissions are answered. Each test opens a screen, then
 * calls a listener or callback directly with chosen input. Work that ends on another thread or on
 * the main looper is awaited with waitUntil. The refresh test points http.proxyPort elsewhere to
 * make requests fail, and restores it in a finally block.
 */
package com.zalnoro.welikeit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.zalnoro.welikeit.Star_fragments.WatchVideos_F;
import com.zalnoro.welikeit.activity.MainActivity;
import com.zalnoro.welikeit.activity.SplasMainActivity;
import com.zalnoro.welikeit.activity.Star_CategoryActivity;
import com.zalnoro.welikeit.activity.Star_DataMainActivity;
import com.zalnoro.welikeit.activity.Star_Star_DetailsVideoActivity;

import app.category.CategoryRefreshListener;
import app.category.VideoGridSpanLookup;
import app.video.PopularResponseListener;
import app.video.PopularSpanSizeLookup;
import app.video.PopularVideosFragment;
import app.video.VideoShareListener;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class RulesTest extends AppTest {
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final Uri VIDEO = Uri.parse("content://media/external/video/1");

    @Test
    public void scannedVideoGoesToTheChosenTarget() throws Exception {
        // Each call below passes the same pager and uri and differs only in the target string; the
        // file path argument is never checked.
        WatchVideos_F pager = VideoPlayerTest.openPager("Any");
        new VideoShareListener(pager, "SHARETOALL").onScanCompleted("/x.mp4", VIDEO);
        Intent chooser = nextStarted(pager);
        // The generic target wraps a send intent in a chooser, and the scanned uri must reach that
        // inner intent as EXTRA_STREAM.
        assertEquals(VIDEO, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

        // For this target the chooser must list an ADD_TO_STORY intent first among its initial
        // intents.
        new VideoShareListener(pager, "ShareInsta").onScanCompleted("/x.mp4", VIDEO);
        assertEquals("com.instagram.share.ADD_TO_STORY",
                ((Intent) nextStarted(pager).getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0]).getAction());

        new VideoShareListener(pager, "ShareFB").onScanCompleted("/x.mp4", VIDEO);
        // While no activity of the com.facebook.katana package answers a video send, ShareFB
        // starts nothing at all.
        assertNull(shadowOf(pager).getNextStartedActivity());
        ResolveInfo facebook = new ResolveInfo();
        facebook.activityInfo = new ActivityInfo();
        facebook.activityInfo.packageName = "com.facebook.katana";
        facebook.activityInfo.name = "Share";
        shadowOf(pager.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("video/*"), facebook);
        new VideoShareListener(pager, "ShareFB").onScanCompleted("/x.mp4", VIDEO);
        assertEquals("com.facebook.katana", nextStarted(pager).getPackage());

        // The scanner answers on a thread of its own.
        Thread scanner = new Thread(() -> new VideoShareListener(pager, "save").onScanCompleted("/x.mp4", VIDEO));
        // After join the test still polls with waitUntil, which runs the main looper, because work
        // handed from the scanner thread to the main thread runs only there.
        scanner.start();
        scanner.join();
        waitUntil(() -> "Video Allready Downloaded".equals(ShadowToast.getTextOfLatestToast()));

        // From here Robolectric throws ActivityNotFoundException for any start that no activity
        // resolves, so ShareWhatsapp must turn that failure into a toast rather than crash.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        new VideoShareListener(pager, "ShareWhatsapp").onScanCompleted("/x.mp4", VIDEO);
        assertEquals("WhatsApp have not been installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adRowsSpanTheWholeGridRow() throws Exception {
        // For category 1 the popular fragment ends with seven items, and the lookup is built only
        // after that list is complete.
        PopularVideosFragment popular = (PopularVideosFragment) CategoryScreensTest.openCategory("1", "Love").currentFragment;
        waitUntil(() -> popular.videos.size() == 7);
        PopularSpanSizeLookup popularLookup = new PopularSpanSizeLookup(popular);
        // An ad row at position 5 spans two columns, and the ordinary video at 6 takes one.
        assertEquals(2, popularLookup.getSpanSize(5));
        assertEquals(1, popularLookup.getSpanSize(6));

        Star_Star_DetailsVideoActivity details = launch(Star_Star_DetailsVideoActivity.class, new Intent().putExtra("categoryid", "1"));
        waitUntil(() -> details.videos.size() == 7);
        VideoGridSpanLookup detailsLookup = new VideoGridSpanLookup(details);
        // In the details list the full-width row is at position 0, so each lookup places it
        // differently.
        assertEquals(2, detailsLookup.getSpanSize(0));
        assertEquals(1, detailsLookup.getSpanSize(4));
    }

    @Test
    public void zeroAnswerAddsNoVideos() throws Exception {
        // Category 999 is opened and allowed to finish its first load before the listener gets a
        // crafted answer.
        PopularVideosFragment popular = (PopularVideosFragment) CategoryScreensTest.openCategory("999", "None").currentFragment;
        waitUntil(() -> popular.loadingBar.getVisibility() == View.GONE);
        // Making the bar visible again lets the last assertion prove that onResponse itself hides
        // it.
        popular.loadingBar.setVisibility(View.VISIBLE);
        // The array holds a bare 0 in place of a video object, and nothing may be added for it.
        new PopularResponseListener(popular).onResponse("{\"ALL_IN_ONE_VIDEO\":[0]}");
        assertEquals(0, popular.videos.size());
        assertEquals(View.GONE, popular.loadingBar.getVisibility());
    }

    @Test
    public void categoryRefreshClearsFirstAndStaysEmptyOnError() throws Exception {
        Star_CategoryActivity grid = launch(Star_CategoryActivity.class, null);
        waitUntil(() -> grid.categories.size() == 3);
        AtomicBoolean told = watchChanges(grid.adapter);
        // These checks run right after onRefresh returns, so emptying the list, showing the
        // spinner and the adapter notice must all happen before any answer arrives.
        new CategoryRefreshListener(grid).onRefresh();
        assertTrue(grid.categories.isEmpty() && grid.swipeRefreshLayout.isRefreshing() && told.get());
        // The reload then restores the three categories and stops the spinner.
        waitUntil(() -> grid.categories.size() == 3 && !grid.swipeRefreshLayout.isRefreshing());

        // The old port is kept for the finally block. Port 9 is not the stub server's port, so the
        // refresh request fails.
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "9");
        try {
            new CategoryRefreshListener(grid).onRefresh();
            waitUntil(() -> !grid.swipeRefreshLayout.isRefreshing());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        // The list emptied by onRefresh is not refilled when the request fails.
        assertTrue(grid.categories.isEmpty());
    }

    @Test
    public void permissionAnswersAskAgainPointToSettingsOrPassQuietly() throws Exception {
        Star_DataMainActivity home = launch(Star_DataMainActivity.class, null);
        // 0 is PERMISSION_GRANTED and -1 PERMISSION_DENIED, so granting both under code 2000 shows
        // neither a dialog nor a toast.
        home.onRequestPermissionsResult(2000, new String[]{WRITE, READ}, new int[]{0, 0});
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
        // A denial with no rationale to show sends the user to settings by toast.
        home.onRequestPermissionsResult(2000, new String[]{WRITE}, new int[]{-1});
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());

        SplasMainActivity splash = launch(SplasMainActivity.class, null);
        // Denying READ and making its rationale showable makes the splash screen answer with a
        // dialog, whose positive button asks for READ again.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(READ);
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(READ, true);
        splash.onRequestPermissionsResult(2000, new String[]{READ}, new int[]{-1});
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The new request is read only after waitUntil has let the main looper run.
        waitUntil(() -> shadowOf(splash).getLastRequestedPermission() != null);
        assertEquals(READ, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);

        // The category screen asks again only while the system would still show the request.
        MainActivity main = CategoryScreensTest.openCategory("1", "Love");
        // Without a rationale, request code 2 asks nothing again.
        main.onRequestPermissionsResult(2, new String[]{WRITE}, new int[]{-1});
        assertNull(shadowOf(main).getLastRequestedPermission());
        // Once the rationale is showable, the screen repeats the request with the same code and
        // permission.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        main.onRequestPermissionsResult(2, new String[]{WRITE}, new int[]{-1});
        assertEquals(2, shadowOf(main).getLastRequestedPermission().requestCode);
        assertEquals(WRITE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }
}
