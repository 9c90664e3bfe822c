/*
 * Exercises the video pager, its download flow, the saved-videos tab and the fullscreen player,
 * with pages built from titles that all point at one clip the stub server serves. Downloads finish
 * on other threads and report through toasts and a dialog, so the tests poll with waitUntil. One
 * test gives the proxy a socket that never answers, to keep a download open while the pager is
 * destroyed. Saved files go under snakevideoapp in external storage, and the test of the
 * saved-videos tab reads from that folder too.
 */
package com.zalnoro.welikeit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.zalnoro.welikeit.Star_fragments.WatchVideos_F;
import com.zalnoro.welikeit.activity.MainActivity;
import com.zalnoro.welikeit.activity.Star_FullscreenActivity;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import app.resources.common.VideoItem;
import app.video.DownloadedVideosFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class VideoPlayerTest extends AppTest {
    static final String CLIP = "http://videos.example/media/clip1.mp4";

    /**
     * Other test classes use this to reach a pager directly, without the category screens.
     */
    static WatchVideos_F openPager(String... titles) {
        return launch(WatchVideos_F.class, pagerIntent(titles));
    }

    /**
     * Every page gets the same CLIP URL, so all players and downloads hit one stub file and only
     * the titles differ.
     */
    static Intent pagerIntent(String... titles) {
        ArrayList<VideoItem> videos = new ArrayList<>();
        for (String title : titles) {
            VideoItem item = new VideoItem();
            item.title = title;
            item.url = CLIP;
            videos.add(item);
        }
        // Position 0 makes the pager open on the first title.
        return new Intent().putExtra("arraylist", videos).putExtra("position", 0);
    }

    /**
     * Downloads are expected at snakevideoapp/<title>.mp4; an empty name gives the folder itself.
     */
    static File saved(String name) {
        return new File(Environment.getExternalStorageDirectory(), "snakevideoapp/" + name);
    }

    @Test
    public void firstPageGetsAPlayerAndBufferingShowsTheSpinner() throws Exception {
        // The padded first title checks that the page shows it trimmed.
        WatchVideos_F pager = openPager(" First ", "Second");
        waitUntil(() -> pager.currentPlayer != null);
        assertEquals(CLIP, pager.currentPlayer.getCurrentMediaItem().playbackProperties.uri.toString());
        // Pager clips use REPEAT_MODE_ALL, unlike the fullscreen player below, which uses
        // REPEAT_MODE_ONE.
        assertEquals(Player.REPEAT_MODE_ALL, pager.currentPlayer.getRepeatMode());
        View page = pager.layoutManager.findViewByPosition(0);
        assertEquals("First", ((TextView) page.findViewById(R.id.sound_name)).getText().toString());

        // Calling the state callback directly tests the spinner without real playback: buffering
        // shows it and ready hides it.
        pager.onPlayerStateChanged(true, Player.STATE_BUFFERING);
        assertEquals(View.VISIBLE, pager.progressBar.getVisibility());
        pager.onPlayerStateChanged(true, Player.STATE_READY);
        assertEquals(View.GONE, pager.progressBar.getVisibility());
    }

    @Test
    public void downloadButtonSavesTheVideoThenScansIt() throws Exception {
        WatchVideos_F pager = openPager("Saved clip");
        row(pager.recyclerView, 0).findViewById(R.id.btn_download_file).performClick();
        waitUntil(() -> "Download Completed".equals(ShadowToast.getTextOfLatestToast()));
        // The stub server answers CLIP with clip1.mp4, so the saved file must match those bytes
        // exactly.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/media/clip1.mp4")), Files.readAllBytes(saved("Saved clip.mp4").toPath()));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved("Saved clip.mp4").getPath()));
        assertFalse(pager.downloadDialog.isShowing());

        // A file with this title now exists, so a second download under it is refused at once,
        // without waiting, even for a URL that does not exist.
        pager.downloadVideo("http://videos.example/media/missing.mp4", "Saved clip", "save");
        assertEquals("AllReady Save Into Gallery", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingThePagerMidDownloadTakesItsDialogAlong() throws Exception {
        String port = System.getProperty("http.proxyPort");
        // Port 0 picks a free port; the socket takes the download's connection but never answers,
        // which keeps the download open.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
            ActivityController<WatchVideos_F> controller = Robolectric.buildActivity(WatchVideos_F.class, pagerIntent("Slow")).setup();
            row(controller.get().recyclerView, 0).findViewById(R.id.btn_download_file).performClick();
            // The timeout limits accept, so a download that never connects fails the test after
            // five seconds instead of hanging it.
            silent.setSoTimeout(5_000);
            Socket download = silent.accept();
            assertTrue(controller.get().downloadDialog.isShowing());
            // Destroying the activity while the request hangs must also dismiss its dialog.
            controller.pause().stop().destroy();
            assertFalse(controller.get().downloadDialog.isShowing());
            // Closing the accepted socket makes the pending request fail. The port is restored
            // before the wait below.
            download.close();
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        // The download ends later, after the screen is gone.
        waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("Download failed."));
    }

    @Test
    public void refusedOrFailedDownloadsLeaveNoFile() throws Exception {
        WatchVideos_F pager = openPager("Any");
        // A title containing ../ would leave the save folder; it is refused before any request,
        // and nothing lands one level up.
        pager.downloadVideo(CLIP, "../escape", "save");
        assertEquals("Download failed.", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "escape.mp4").exists());

        pager.downloadVideo("http://videos.example/media/missing.mp4", "Missing", "save");
        // A missing URL fails on the download thread, and the status name follows the message in
        // the toast. No file is left, because the download task checks the HTTP status before it
        // opens the output file.
        waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("Download failed.FAILED"));
        assertFalse(saved("Missing.mp4").exists());
    }

    @Test
    public void myVideosListsSavedFilesAndOpensThePlayer() throws Exception {
        // The save folder is prepared so a clip can be copied in as if it had been downloaded.
        saved("").mkdirs();
        Files.copy(Paths.get("stubs/server/media/clip2.mp4"), saved("Mine.mp4").toPath());
        MainActivity main = CategoryScreensTest.openCategory("1", "Love");
        List<Runnable> background = new ArrayList<>();
        // AsyncTask work is collected instead of run, so the test decides when the listing happens
        // and on which thread.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        DownloadedVideosFragment mine = (DownloadedVideosFragment) CategoryScreensTest.showTab(main, R.id.navigation_my_videos);
        // The files are listed on another thread, and the adapter's list changes only on the main one.
        Thread loader = new Thread(background.get(0));
        loader.start();
        loader.join();
        // An empty list right after join shows that the loader thread did not touch it.
        assertTrue(mine.videos.isEmpty());
        View first = row(mine.recyclerView, 0);
        // The title shown is the file name without .mp4.
        assertEquals("Mine", ((TextView) first.findViewById(R.id.txt_title)).getText().toString());

        first.performClick();
        Intent intent = nextStarted(main);
        assertEquals(Star_FullscreenActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Mine", intent.getStringExtra("title"));
        assertEquals(saved("Mine.mp4").getAbsolutePath(), intent.getStringExtra("video"));
    }

    @Test
    public void fullscreenPlayerSharesAndSkipsFacebookWhenAbsent() throws Exception {
        // The fullscreen player takes a title and any playable location, here the clip URL rather
        // than a saved file.
        Star_FullscreenActivity player = launch(Star_FullscreenActivity.class,
                new Intent().putExtra("title", "Mine").putExtra("video", CLIP));
        assertEquals("Mine", ((TextView) player.findViewById(R.id.category_name)).getText().toString());
        assertEquals(Player.REPEAT_MODE_ONE, player.player.getRepeatMode());

        player.findViewById(R.id.button_share_video_activity).performClick();
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(player).getAction());
        // This button's intent names the com.whatsapp package directly, with no chooser.
        player.findViewById(R.id.button_whatsapp_video_activity).performClick();
        assertEquals("com.whatsapp", nextStarted(player).getPackage());
        // No activity is registered for the Facebook share in this test, so the button starts
        // nothing.
        player.findViewById(R.id.button_fb_video_activity).performClick();
        assertNull(shadowOf(player).getNextStartedActivity());
    }
}
