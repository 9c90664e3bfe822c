/*
 * Full-screen activity that shows the list of videos passed in its intent as a vertical pager and
 * plays only the page in view. The scroll listener works out which page is showing and builds a
 * fresh player for it. It releases the one before and registers this activity as the new player's
 * listener, so onPlayerStateChanged() drives the buffering spinner. The download, share and save
 * buttons all go through downloadVideo(). It downloads the file into a folder on external storage
 * unless it is already there, then scanVideoToGallery() hands the file to VideoShareListener with
 * an action tag.
 */
package com.zalnoro.welikeit.Star_fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import c.c.e_2;
import c.c.g;
import c.c.m.d_2;
import app.video.VideoAdapter;
import app.video.VideoShareListener;
import app.video.WatchVideosAdListener;
import app.resources.common.VideoItem;
import com.statusvideos.app.network.NetworkConnectionChecker;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.zalnoro.welikeit.R;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

/**
 * Full-screen feed that plays one video per page. The activity registers itself on each player so
 * that onPlayerStateChanged() receives that player's state changes.
 */
public class WatchVideos_F extends AppCompatActivity implements Player.EventListener, View.OnClickListener {
    /**
     * Page shown when the intent has no "position" extra.
     */
    public static final int DEFAULT_INDEX = 0;
    public ArrayList<VideoItem> videoList;

    public Context context;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public VideoAdapter adapter;
    /**
     * Index of the page whose player is live; -1 means none yet, so the first onScrolled() call
     * always sets up a player.
     */
    public int currentPosition = -1;

    /**
     * Player of the page set up last; the lifecycle methods pause and release it. After each page
     * change it is the same object as currentPlayer.
     */
    public SimpleExoPlayer previousPlayer;
    public SimpleExoPlayer currentPlayer;
    public ProgressBar progressBar, downloadProgressBar;
    /**
     * Progress dialog of the most recent download; each new download replaces it.
     */
    public Dialog downloadDialog;

    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout nativeAdContainer;
    public TextView tvDownloading, tvCountDownDisplay;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only previousPlayer is released, but after any page change it is also the current
        // player, so the playing one is covered.
        if (previousPlayer != null)
            previousPlayer.release();
        // A download still running keeps going, but its dialog goes with this screen. Dismissing
        // it again from the completion callback does nothing.
        if (downloadDialog != null)
            downloadDialog.dismiss();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback stops when the screen leaves view; nothing restarts it on resume, so the video
        // stays paused until the page is set up again.
        if (previousPlayer != null)
            previousPlayer.setPlayWhenReady(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Also called directly from the action buttons below to pause the video before a download
        // starts.
        if (previousPlayer != null)
            previousPlayer.setPlayWhenReady(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView(), which the window feature request requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.star_fragment_watchvideo);

        // The native ad is only requested when a connection is present; otherwise nativeAd stays
        // null.
        if (NetworkConnectionChecker.isConnected(this)) {
            nativeAd = new NativeAd(this, getResources().getString(R.string.Fb_Native));
            WatchVideosAdListener watchVideosAdListener = new WatchVideosAdListener(this);
            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(watchVideosAdListener)
                            .build());
        }

        context = this;
        progressBar = findViewById(R.id.p_bar);
        Intent intent = getIntent();
        // The list comes in as a Serializable extra under "arraylist". With no such extra it is
        // null, and the adapter and the scroll listener both rely on it.
        videoList = (ArrayList<VideoItem>) intent.getSerializableExtra("arraylist");

        int position = intent.getIntExtra("position", DEFAULT_INDEX);

        recyclerView = findViewById(R.id.recylerview);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // With the vertical layout manager above, the PagerSnapHelper attached next makes every
        // fling settle on exactly one full-height page.
        recyclerView.setHasFixedSize(false);
        (new PagerSnapHelper()).attachToRecyclerView(recyclerView);

        // Every button goes the same way: pause the player, check storage permission, then call
        // downloadVideo() with the item's URL and title. Only the action tag differs ("save",
        // "ShareFB", "ShareInsta", "ShareWhatsapp", "shareToAll").
        adapter = new VideoAdapter(context, videoList, new VideoAdapter.VideoActionListener() {
            @Override
            public void onActionClick(int position, VideoItem videoItem, View view) {
                switch (view.getId()) {
                    case R.id.btn_download_file:
                        onPause();
                        // When permission is not yet granted the request is shown and false comes
                        // back, so nothing is downloaded; the user taps again after granting.
                        if (requestStoragePermission(WatchVideos_F.this)) {
                            downloadVideo(videoItem.url, videoItem.title, "save");
                        }
                        break;
                    case R.id.btn_fb_share:
                        onPause();
                        if (requestStoragePermission(WatchVideos_F.this)) {
                            downloadVideo(videoItem.url, videoItem.title, "ShareFB");
                        }
                        break;
                    case R.id.btn_instagram_share:
                        onPause();
                        if (requestStoragePermission(WatchVideos_F.this)) {
                            downloadVideo(videoItem.url, videoItem.title, "ShareInsta");
                        }
                        break;
                    case R.id.btn_whatsapp_share:
                        onPause();
                        if (requestStoragePermission(WatchVideos_F.this)) {
                            downloadVideo(videoItem.url, videoItem.title, "ShareWhatsapp");
                        }
                        break;
                    case R.id.btn_share_file:
                        onPause();
                        if (requestStoragePermission(WatchVideos_F.this)) {
                            downloadVideo(videoItem.url, videoItem.title, "shareToAll");
                        }
                        break;
                }
            }
        });
        // Item ids must be stable so that items keep their views across changes.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pages are exactly one RecyclerView height tall, so the total offset divided by
                // the height is the page index. With a height of 1920 px, an offset of 3840 gives
                // page 2. Integer division keeps the index on the upper page until the next one is
                // fully scrolled in.
                int newPosition = recyclerView.computeVerticalScrollOffset() / recyclerView.getHeight();
                // Most scroll callbacks happen inside one page and return here, so a player is
                // only built once per page change.
                if (newPosition == currentPosition) return;

                currentPosition = newPosition;

                // The listener is removed before release so the old player's state changes can no
                // longer toggle the shared progress bar.
                if (previousPlayer != null) {
                    previousPlayer.removeListener(WatchVideos_F.this);
                    previousPlayer.release();
                }

                // The index is not bounded by the list size here.
                VideoItem item = videoList.get(currentPosition);
                // A new player with default track selection is built for every page change.
                currentPlayer = new SimpleExoPlayer.Builder(context).setTrackSelector(new DefaultTrackSelector(context)).build();
                String userAgent = Util.getUserAgent(context, "Mojgari");
                DefaultDataSourceFactory mediaSource = new DefaultDataSourceFactory(context, userAgent);
                // Progressive (single-file) loading with the default extractors, default retry
                // policy on load errors and default check interval, from the item's URL.
                ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(mediaSource, new DefaultExtractorsFactory())
                        .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy()).setContinueLoadingCheckIntervalBytes(ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES)
                        .createMediaSource(MediaItem.fromUri(Uri.parse(item.url)));
                // The player starts loading here; playback itself begins once
                // setPlayWhenReady(true) below is called.
                currentPlayer.prepare(videoSource);

                // Loops the single video forever on the page.
                currentPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
                // This activity receives the new player's state changes for the loading spinner.
                currentPlayer.addListener(WatchVideos_F.this);

                // The page's view has to be laid out already, because its PlayerView and title
                // view are read from it.
                View currentView = layoutManager.findViewByPosition(currentPosition);
                PlayerView playerView = currentView.findViewById(R.id.playerview);
                playerView.setPlayer(currentPlayer);
                // Fit mode in both the view and the player keeps the whole frame visible,
                // letterboxed if the aspect ratios differ.
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                currentPlayer.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);

                TextView tvSound = currentView.findViewById(R.id.sound_name);
                // Leading and trailing whitespace is trimmed from the title before it is shown.
                tvSound.setText(item.title.trim());

                currentPlayer.setPlayWhenReady(true);
                // Recorded so the next page change, the lifecycle methods and onDestroy() can
                // reach this player.
                previousPlayer = currentPlayer;
                // Cycles through 1, 2, 3, 4, 0: after the fifth page change it wraps back to 0.
                scrollCount++;
                if (scrollCount > 4)
                    scrollCount = 0;
            }
        });

        // Called after the scroll listener is attached, so the scroll this causes reaches the
        // listener, which sets up the player for the opening page.
        recyclerView.scrollToPosition(position);

        findViewById(R.id.Goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * The title becomes the file name "<title>.mp4" in the app's folder on external storage. The
     * action tag is only passed on to scanVideoToGallery() once the file is present.
     */
    public void downloadVideo(final String url, final String toTitle, final String action) {
        File videoFolder = new File(Environment.getExternalStorageDirectory() + "/snakevideoapp/");
        // Canonical paths resolve "..", so a title like "../x" would land outside the folder; such
        // a title stops here with a toast.
        if (!isInsideFolder(videoFolder, new File(videoFolder, toTitle + ".mp4"))) {
            Toast.makeText(WatchVideos_F.this, "Download failed.", Toast.LENGTH_LONG).show();
            return;
        }
        File fileVideo = new File(videoFolder, toTitle + ".mp4");
        // A file already present under that name is not downloaded again; it goes straight to the
        // gallery scan and the share action.
        if (fileVideo.exists()) {
            Toast.makeText(WatchVideos_F.this, "AllReady Save Into Gallery", Toast.LENGTH_SHORT).show();
            scanVideoToGallery(toTitle, action);
        } else {
            // The dialog cannot be cancelled by a tap or back press, so it stays until the
            // completion or failure callback dismisses it.
            downloadDialog = new Dialog(WatchVideos_F.this);
            downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            downloadDialog.setContentView(R.layout.download_dialog);
            downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Fixed width of 900 pixels; the height wraps the content.
            downloadDialog.getWindow().setLayout(900, WindowManager.LayoutParams.WRAP_CONTENT);

            downloadProgressBar = downloadDialog.findViewById(R.id.progressCountDown);
            tvCountDownDisplay = downloadDialog.findViewById(R.id.tvCountDownDisplay);
            tvDownloading = downloadDialog.findViewById(R.id.tvDownloading);

            downloadDialog.setCanceledOnTouchOutside(false);
            downloadDialog.setCancelable(false);
            downloadDialog.show();

            // downloader setup: read and connect timeouts, user agent, http client and database helper
            c.c.k.a httpClient = new c.c.k.a();
            c.c.l.a config = c.c.l.a.f;
            config.a = 30_000;
            config.b = 30_000;
            config.c = "PRDownloader";
            config.d = httpClient;
            config.e = new c.c.i.c_2();
            c.c.l.b_2.a();

            final String name = toTitle + ".mp4";
            // The destination folder and name here match the path checked above and the one
            // scanned afterwards.
            d_2 downloadRequestBuilder = new d_2(url, Environment.getExternalStorageDirectory() + "/snakevideoapp/", name);
            final c.c.m.a downloadRequest = new c.c.m.a(downloadRequestBuilder);
            downloadRequest.l = new e_2() {
                @Override
                public void a() {

                }

                @Override
                public void b() {

                }

                @Override
                public void c() {

                }
            };
            // These callbacks only change the dialog's status text.
            downloadRequest.m = new c.c.c_2() {
                @Override
                public void a() {
                    tvDownloading.setText("Pause");
                }

                @Override
                public void b() {
                    tvDownloading.setText("Resume");
                }

                @Override
                public void c() {

                }

                @Override
                public void d() {
                    tvDownloading.setText("Downloading");
                }
            };
            downloadRequest.j = new c.c.d_2() {
                @Override
                public void a(int progress) {
                    // The bar gets the progress value as-is, and the text shows it with a percent
                    // sign, e.g. 42 shows "42%". If either update throws, the text shows "0"
                    // instead.
                    try {
                        downloadProgressBar.setProgress(progress);
                        tvCountDownDisplay.setText(String.valueOf(progress) + "%");
                    } catch (Exception e) {
                        tvCountDownDisplay.setText("0");
                    }
                }
            };
            downloadRequest.k = new c.c.b_2() {
                @Override
                public void a() {
                    // The dialog is dismissed before the share step, which works on the scanned
                    // file path.
                    downloadDialog.dismiss();
                    tvDownloading.setText("Completed");
                    Toast.makeText(WatchVideos_F.this, "Download Completed", Toast.LENGTH_SHORT).show();
                    scanVideoToGallery(toTitle, action);
                }

                @Override
                public void b(g error) {
                    tvDownloading.setText("Failed");
                    Toast.makeText(WatchVideos_F.this, "Download failed." + error.toString(), Toast.LENGTH_LONG).show();
                    // A partly written file is deleted so that a later tap does not find it and
                    // take it for a finished download.
                    File file = new File(Environment.getExternalStorageDirectory() + "/snakevideoapp/" + name);
                    file.delete();
                    downloadDialog.dismiss();

                }
            };

            // the download id is the hash code of the MD5 hex digest of url, folder and file name
            String requestUrl = downloadRequest.a_4;
            String dirPath = downloadRequest.b;
            String fileName = downloadRequest.c_4;
            StringBuilder idBuilder = new StringBuilder(requestUrl);
            String separator = File.separator;
            String idSource = idBuilder.append(separator).append(dirPath).append(separator).append(fileName).toString();
            byte[] digest;
            try {
                digest = MessageDigest.getInstance("MD5").digest(idSource.getBytes("UTF-8"));
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException("NoSuchAlgorithmException", e);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("UnsupportedEncodingException", e);
            }
            // Two hex digits per digest byte: a 16-byte MD5 gives 32 characters.
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte value : digest) {
                // Masking turns the signed byte into 0 to 255, e.g. byte -1 becomes 255, written
                // "ff".
                int unsigned = value & 0xff;
                // Values below 16 get a leading zero, so 10 is written "0a" and every byte keeps
                // two digits.
                if (unsigned < 16) {
                    hex.append("0");
                }
                hex.append(Integer.toHexString(unsigned));
            }
            // The 32-character hex text is folded into an int by String.hashCode(), so the same
            // URL, folder and name always give the same id.
            downloadRequest.n = hex.toString().hashCode();

            // queue the request and hand it to the download executor
            c.c.l.b_2 queue = c.c.l.b_2.a();
            queue.a.put(downloadRequest.n, downloadRequest);
            downloadRequest.o = g.QUEUED;
            // The request is given its id, its queued state and the next counter value before it
            // is handed to the executor.
            downloadRequest.d = queue.b.incrementAndGet();
            ((c.c.h.b_2) c.c.h.a.a().a).a.submit(new c.c.l.c_2(downloadRequest));
        }
    }

    /**
     * The trailing separator stops a sibling folder sharing the prefix, such as
     * "/snakevideoapp2/", from passing. If either path cannot be resolved the check fails.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String folderPath = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(folderPath);
        } catch (IOException e) {
            return false;
        }
    }

    public void scanVideoToGallery(String title, String action) {
        // Scans the same path the download wrote to. The given action tag reaches
        // VideoShareListener, which gets the scan result.
        MediaScannerConnection.scanFile(WatchVideos_F.this, new String[]{Environment.getExternalStorageDirectory() + "/snakevideoapp/" + title + ".mp4"}, null, new VideoShareListener(WatchVideos_F.this, action));
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Shows the spinner while the current player buffers and hides it when ready; other states
        // leave it as it is.
        if (playbackState == Player.STATE_BUFFERING) {
            progressBar.setVisibility(View.VISIBLE);
        } else if (playbackState == Player.STATE_READY) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray selections) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
    }

    /**
     * Changed only by the scroll listener.
     */
    public int scrollCount = 0;

    @Override
    public void onIsPlayingChanged(boolean isActive) {
    }

    /**
     * Returns true when WRITE_EXTERNAL_STORAGE is usable now. Before API 23 it is granted at
     * install, so true. Otherwise the request dialog is started with request code 1, and false
     * comes back at once without waiting for the answer.
     */
    public static boolean requestStoragePermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
            return true;
        } else {
            return true;
        }
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onClick(View v) {


    }
}
