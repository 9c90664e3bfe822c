/*
 * Opens a downloaded video full screen after an interstitial ad. A click shows the ad, then a
 * Timer polls the ad class's static flags until the ad has closed or none is showing. It then
 * starts the fullscreen activity with the tapped item's name under title and its path under video.
 * Both flags are reset before launching, so the next click starts from false.
 */
package app.video;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.common.ItemClickHelper;

import com.zalnoro.welikeit.activity.Star_FullscreenActivity;
import com.zalnoro.welikeit.ads.FB_Google_Intertitial;

import java.util.Timer;
import java.util.TimerTask;

public class VideoClickListener implements ItemClickHelper.OnItemClickListener {
    public final DownloadedVideosFragment fragment;

    public VideoClickListener(DownloadedVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, final int position, View view) {
        FB_Google_Intertitial.showAd(this.fragment.getActivity());
        // The timer runs at once and then every 3 ms, so adShowing must already be true when
        // showAd returns for the video to wait for the ad.
        final Timer timer = new Timer();
        // Polls until the interstitial has been closed (or none is pending), then opens the video
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // If the ad is showing but not yet closed, the task returns and checks again on
                // the next tick.
                if (FB_Google_Intertitial.adShowing) {
                    if (FB_Google_Intertitial.adClosed) {
                        Log.d("jjjjjjjjjjjjjjjjj", "" + FB_Google_Intertitial.adClosed);
                        FB_Google_Intertitial.adClosed = false;
                        FB_Google_Intertitial.adShowing = false;
                        timer.cancel();
                        Intent intent = new Intent(fragment.getActivity(), Star_FullscreenActivity.class);
                        // The item is read when the ad closes, using the position captured at
                        // click time.
                        intent.putExtra("title", fragment.videos.get(position).name);
                        intent.putExtra("video", fragment.videos.get(position).path);
                        fragment.startActivity(intent);
                        return;
                    }
                    Log.d("jjjjjjjjj", "" + FB_Google_Intertitial.adClosed);
                    return;
                }
                FB_Google_Intertitial.adClosed = false;
                FB_Google_Intertitial.adShowing = false;
                timer.cancel();
                Intent intent = new Intent(fragment.getActivity(), Star_FullscreenActivity.class);
                intent.putExtra("title", fragment.videos.get(position).name);
                intent.putExtra("video", fragment.videos.get(position).path);
                fragment.startActivity(intent);
            }
        }, 0, 3);
    }
}
