/*
 * Exercises the category screens end to end against the stub server. The grid opens a category in
 * MainActivity, and its bottom tabs swap fragments into one container. The lists fill from the
 * server, open the pager or details screen, and refresh. Expected counts and names are what the
 * stub serves, such as three categories and seven videos for category 1.
 */
package com.zalnoro.welikeit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalnoro.welikeit.Star_fragments.WatchVideos_F;
import com.zalnoro.welikeit.activity.HashTagFragment;
import com.zalnoro.welikeit.activity.MainActivity;
import com.zalnoro.welikeit.activity.Star_CategoryActivity;
import com.zalnoro.welikeit.activity.Star_Star_DetailsVideoActivity;
import com.zalnoro.welikeit.activity.UploadVideoFragment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.category.VideoRefreshListener;
import app.resources.common.VideoItem;
import app.video.CategoryFragment;
import app.video.DownloadedVideosFragment;
import app.video.PopularVideosFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class CategoryScreensTest extends AppTest {

    /**
     * Uses the extra keys the grid is shown to send in the first test, so a category opens as if
     * it had been tapped there.
     */
    static MainActivity openCategory(String id, String name) {
        return launch(MainActivity.class, new Intent().putExtra("categoryid", id).putExtra("categoryname", name));
    }

    static Fragment showTab(MainActivity main, int itemId) throws InterruptedException {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(itemId);
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.frame_container) != null);
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    @Test
    public void categoryGridListsTheServersCategoriesAndOpensOne() throws Exception {
        Star_CategoryActivity grid = launch(Star_CategoryActivity.class, null);
        // Polled because the category list arrives in an asynchronous response; three is the
        // stub's category count.
        waitUntil(() -> grid.categories.size() == 3);
        assertEquals("Love", grid.categories.get(0).name);
        assertEquals("http://content.example/media/cat1.png", grid.categories.get(0).imageUrl);

        // Row 1 is the second category, so the started intent must carry id 2 and the name Funny.
        row(grid.recyclerView, 1).findViewById(R.id.card_view_category_status).performClick();
        Intent intent = nextStarted(grid);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Funny", intent.getStringExtra("categoryname"));
        assertEquals("2", intent.getStringExtra("categoryid"));
    }

    @Test
    public void categoryVideosShowAdRowsOpenThePagerAndRefresh() throws Exception {
        MainActivity main = openCategory("1", "Love");
        // The category tab's fragment is expected at launch, without any tab tap.
        PopularVideosFragment popular = (PopularVideosFragment) main.currentFragment;
        waitUntil(() -> popular.videos.size() == 7);
        // Types at rows 0, 1 and 5 show an ad row, a video row and another ad row; with seven
        // videos, the videos take rows 1 to 4 and 6 to 8.
        assertEquals(1, popular.adapter.getItemViewType(0));
        assertEquals(2, popular.adapter.getItemViewType(1));
        assertEquals(1, popular.adapter.getItemViewType(5));

        // Row 1 is the first video row, so the pager must get the whole list and index 0, not the
        // row index 1.
        row(popular.recyclerView, 1).findViewById(R.id.cardview).performClick();
        Intent intent = nextStarted(main);
        assertEquals(WatchVideos_F.class.getName(), intent.getComponent().getClassName());
        assertEquals(7, ((ArrayList<?>) intent.getSerializableExtra("arraylist")).size());
        assertEquals(0, intent.getIntExtra("position", -1));
        // Two ad rows come in beside the seven videos, and the last row shows the last video.
        assertEquals(9, popular.adapter.getItemCount());
        // Row 8 is off screen at first, and scrolling binds it; it must hold videos.get(6), since
        // the two ad rows come before it (8 minus 2).
        popular.recyclerView.scrollToPosition(8);
        assertEquals(popular.videos.get(6).title,
                ((TextView) row(popular.recyclerView, 8).findViewById(R.id.txt_title)).getText().toString());

        // Starts from a known not-refreshing state; the final wait needs both the seven videos
        // back and the spinner stopped.
        popular.swipeRefresh.setRefreshing(false);
        AtomicBoolean told = watchChanges(popular.adapter);
        // reloadVideos must empty the list and notify a whole-set change synchronously, before the
        // new response arrives, which the two assertions check straight after the call.
        popular.reloadVideos();
        assertEquals(0, popular.videos.size());
        assertTrue(told.get());
        waitUntil(() -> popular.videos.size() == 7 && !popular.swipeRefresh.isRefreshing());
    }

    @Test
    public void categoryVideosLoadOnceAgainWhenTheViewOrScreenIsRebuilt() throws Exception {
        // Built through a controller instead of launch so the test can recreate the activity
        // later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("categoryid", "1").putExtra("categoryname", "Love")).setup();
        PopularVideosFragment popular = (PopularVideosFragment) controller.get().currentFragment;
        waitUntil(() -> popular.videos.size() == 7);
        // Detaching and then attaching rebuilds the fragment's view on the same instance; once the
        // loading bar is gone the list must hold seven videos, not fourteen.
        controller.get().getSupportFragmentManager().beginTransaction().detach(popular).commitNow();
        controller.get().getSupportFragmentManager().beginTransaction().attach(popular).commitNow();
        waitUntil(() -> popular.loadingBar.getVisibility() == View.GONE);
        assertEquals(7, popular.videos.size());

        // recreate destroys and rebuilds the activity; the test takes the fragment restored into
        // the container and expects it to load its seven videos again.
        controller.recreate();
        PopularVideosFragment shown = (PopularVideosFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.frame_container);
        waitUntil(() -> shown.videos.size() == 7);
    }

    @Test
    public void eachTabShowsItsFragment() throws Exception {
        MainActivity main = openCategory("1", "Love");
        // Each selection replaces the container's fragment, and the last one goes back to the
        // first tab, so switching away and back is covered.
        assertTrue(showTab(main, R.id.navigation_search) instanceof CategoryFragment);
        assertTrue(showTab(main, R.id.navigation_hashtags) instanceof HashTagFragment);
        assertTrue(showTab(main, R.id.navigation_uploadvideo) instanceof UploadVideoFragment);
        assertTrue(showTab(main, R.id.navigation_my_videos) instanceof DownloadedVideosFragment);
        assertTrue(showTab(main, R.id.navigation_category) instanceof PopularVideosFragment);
    }

    @Test
    public void hashtagTapOpensTheDetailsScreenWhichListsAndRefreshes() throws Exception {
        MainActivity main = openCategory("1", "Love");
        HashTagFragment tags = (HashTagFragment) showTab(main, R.id.navigation_hashtags);
        // The tag list holds the same three categories, so row 1 is Funny, id 2.
        waitUntil(() -> tags.tags.size() == 3);
        row(tags.getView().findViewById(R.id.hashtag_list), 1).performClick();
        Intent intent = nextStarted(main);
        assertEquals(Star_Star_DetailsVideoActivity.class.getName(), intent.getComponent().getClassName());

        // The captured intent is launched directly, so the details screen reads the extras
        // HashTagFragment put on it.
        Star_Star_DetailsVideoActivity details = launch(Star_Star_DetailsVideoActivity.class, intent);
        // The toolbar title comes from categoryname, and the two videos are category 2's in the
        // stub.
        assertEquals("Funny", ((TextView) details.findViewById(R.id.tvToolbarSettingTitle)).getText().toString());
        waitUntil(() -> details.videos.size() == 2);
        assertEquals("http://videos.example/media/clip1.mp4", details.videos.get(0).url);

        AtomicBoolean told = watchChanges(details.videoAdapter);
        // Calls the refresh listener directly instead of swiping; it must clear and notify at once
        // and then refill the same two videos.
        new VideoRefreshListener(details).onRefresh();
        assertEquals(0, details.videos.size());
        assertTrue(told.get());
        waitUntil(() -> details.videos.size() == 2 && !details.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void uploadedVideoListsInItsCategory() throws Exception {
        // Category 3 is used because its stub list grows with the upload, from two videos to
        // three.
        MainActivity main = openCategory("3", "Festival");
        showTab(main, R.id.navigation_uploadvideo).getView().findViewById(R.id.btn_upload_video).performClick();
        // The tap starts the picker for a result, and its intent is taken here so the result can
        // be delivered against it.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("video/*", pick.getType());

        File video = new File(main.getCacheDir(), "my_upload.mp4");
        // A real file in the cache gives a file URI whose last path segment, my_upload.mp4,
        // becomes the title.
        Files.copy(Paths.get("stubs/server/media/clip2.mp4"), video.toPath());
        // Delivering RESULT_OK with the URI runs the fragment's upload path.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // The toast is the only sign that the POST finished.
        waitUntil(() -> "Video uploaded.".equals(ShadowToast.getTextOfLatestToast()));

        Star_Star_DetailsVideoActivity details = launch(Star_Star_DetailsVideoActivity.class,
                new Intent().putExtra("categoryid", "3").putExtra("categoryname", "Festival"));
        // A fresh details screen for the same category must list the upload as its third and last
        // item, titled with the file name.
        waitUntil(() -> details.videos.size() == 3);
        VideoItem uploaded = details.videos.get(2);
        assertEquals("my_upload.mp4", uploaded.title);
    }
}
