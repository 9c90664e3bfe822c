/*
 * Plays one video, whose URL and title come from the launching intent's extras, in an endless loop
 * with ExoPlayer. It also shows share buttons and, when connected, a native ad. initializePlayer
 * builds a new player each time; the lifecycle callbacks create and release it in pairs by API
 * level. Above 23 the pair is onStart and onStop, and at 23 or below it is onResume and onPause.
 * playWhenReady is saved on release and applied to the next player, so play or pause survives a
 * stop. Each onCreate also advances the shared AdDisplayCounter.count.
 */
package com.zalnoro.welikeit.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.category.FacebookShareClickListener;
import app.category.FullscreenBannerAdListener;
import app.category.InstagramShareClickListener;
import app.category.ShareClickListener;
import app.category.WhatsappClickListener;
import app.resources.common.AdDisplayCounter;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.zalnoro.welikeit.R;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.Util;
import com.like.LikeButton;

import com.statusvideos.app.network.NetworkConnectionChecker;

public class Star_FullscreenActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Built once in onCreate and reused by every initializePlayer call, so bandwidth estimates
     * carry over when the player is rebuilt.
     */
    public BandwidthMeter bandwidthMeter;
    public DataSource.Factory dataSourceFactory;
    public PlayerView playerView;
    public String videoUrl,videoTitle;
    public SimpleExoPlayer player;
    /**
     * Starts true in onCreate and is refreshed from the player just before each release.
     */
    public boolean playWhenReady;
    public LikeButton downloadButton;
    public LikeButton shareButton;
    public LikeButton whatsappButton;
    public LikeButton facebookButton;
    public LikeButton instagramButton;
    public  NativeAdLayout nativeAdLayout;
    public LinearLayout adContainer;

    public NativeAd nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.star_activity_video);
        Intent intent = getIntent();
        // The launching intent must carry extras with "title" and "video". getExtras returns null
        // when there are none, and the getString calls below would then throw.
        Bundle extras = intent.getExtras();

        if (NetworkConnectionChecker.isConnected(this)) {
            // Instantiate a NativeAd object.
            String placementId = getResources().getString(R.string.Fb_Native);
            nativeAd = new NativeAd(this, placementId);
            FullscreenBannerAdListener fullscreenBannerAdListener = new FullscreenBannerAdListener(this);
            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(fullscreenBannerAdListener)
                            .build());
        }


        videoTitle = extras.getString("title");
        videoUrl = extras.getString("video");
        LinearLayout userLayout = findViewById(R.id.linear_layout_user);
        ImageView imageView = findViewById(R.id.image_view_activity_video);
        TextView videoTitleText = findViewById(R.id.category_name);
        downloadButton = findViewById(R.id.button_download_video_activity);
        shareButton = findViewById(R.id.button_share_video_activity);
        whatsappButton = findViewById(R.id.button_whatsapp_video_activity);
        instagramButton = findViewById(R.id.button_insta_video_activity);
        facebookButton = findViewById(R.id.button_fb_video_activity);
        // The download button is always hidden on this screen.
        downloadButton.setVisibility(View.GONE);
        videoTitleText.setText(videoTitle);


        Context context = this;
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context.getApplicationContext(), LinearLayoutManager.VERTICAL, false);


        playWhenReady = true;
        // Uses the default sliding-window weight and system clock, and keeps its estimate when the
        // network type changes instead of starting over.
        bandwidthMeter = new DefaultBandwidthMeter.Builder(this).setSlidingWindowMaxWeight(DefaultBandwidthMeter.DEFAULT_SLIDING_WINDOW_MAX_WEIGHT).setClock(Clock.DEFAULT).setResetOnNetworkTypeChange(false).build();

        // Combines the given label with the app's version and device details;
        // DefaultDataSourceFactory sends it as the HTTP user agent.
        String userAgent = Util.getUserAgent(this, "Mitron");
        dataSourceFactory = new DefaultDataSourceFactory(this, userAgent);

        shareButton.setOnClickListener(new ShareClickListener(this));
        whatsappButton.setOnClickListener(new WhatsappClickListener(this));
        facebookButton.setOnClickListener(new FacebookShareClickListener(this));
        instagramButton.setOnClickListener(new InstagramShareClickListener(this));

        // The counter cycles through 1, 2, 0. From 0 it becomes 1, from 1 it becomes 2, and from 2
        // it becomes 3 and is reset to 0. It is static, so every opening of this screen advances
        // the same value.
        AdDisplayCounter.count++;

        if (AdDisplayCounter.count == 3) {
            AdDisplayCounter.count = 0;
        }

        findViewById(R.id.Goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen back button takes the same path as the system back key, including
                // the slide animation.
                onBackPressed();
            }
        });

    }

    /**
     * Each call overwrites the player field with a new instance. Callers must make sure the
     * previous player was released, which the lifecycle pairs and the null check in onResume
     * arrange.
     */
    public final void initializePlayer() {
        playerView = findViewById(R.id.video_view);
        playerView.requestFocus();
        //Create a track selector
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector =
                new DefaultTrackSelector(this, videoTrackSelectionFactory);
        player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();

        playerView.setPlayer(player);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

        // repeat play
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.setPlayWhenReady(playWhenReady);
        // Produces Extractor instances for parsing the media data.
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        Uri uri = Uri.parse(videoUrl);
        // This is the MediaSource representing the media to be played.
        ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy()).setContinueLoadingCheckIntervalBytes(ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES)
                .createMediaSource(MediaItem.fromUri(uri));
        // Preparing starts buffering, and playback begins once ready if playWhenReady was set
        // above.
        player.prepare(videoSource);
    }

    @Override
    public void onStart() {
        super.onStart();
            // Above API 23 the player exists from onStart to onStop, so it lives through pauses
            // where the activity is still visible.
            if (Util.SDK_INT > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
           // Above API 23, onStart has already built a player, so the null check prevents a second
           // one; at 23 or below this is where the player is created.
           if (Util.SDK_INT <= 23 || player == null) {
            initializePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            if (player != null) {
                // The play or pause state is read before release so the next initializePlayer
                // restores it.
                playWhenReady = player.getPlayWhenReady();
                player.release();
                player = null;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // This is the release half of the onStart pairing used above API 23.
        if (Util.SDK_INT > 23) {
            if (player != null) {
                playWhenReady = player.getPlayWhenReady();
                player.release();
                player = null;
            }
        }
    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // Called after super, which finishes the activity, so the slide animations replace the
        // default exit transition.
        this.overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);

    }


}
