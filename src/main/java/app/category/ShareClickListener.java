/*
 * A click listener bound to one Star_FullscreenActivity; every tap reads that activity's current
 * videoUrl, so a URL changed after construction is the one that gets shared.
 */
package app.category;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalnoro.welikeit.activity.Star_FullscreenActivity;

/**
 * Shares activity.videoUrl with any app that accepts a video, through a chooser.
 */
public class ShareClickListener implements View.OnClickListener {

    public final Star_FullscreenActivity activity;

    public ShareClickListener(Star_FullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(activity.videoUrl));
        share.setType("video/*");
        // createChooser wraps the send intent, so the picker appears even when one app is set as
        // the default for video.
        activity.startActivity(Intent.createChooser(share, "Share Video"));
    }
}
