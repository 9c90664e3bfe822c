/*
 * Follows the same flow as the general share listener, but the send intent is pinned to one
 * package and started directly, so no chooser appears; each tap reads the activity's current
 * videoUrl.
 */
package app.category;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.zalnoro.welikeit.activity.Star_FullscreenActivity;

/**
 * Shares activity.videoUrl with WhatsApp only; a toast says so when WhatsApp is not installed.
 */
public class WhatsappClickListener implements View.OnClickListener {

    public final Star_FullscreenActivity activity;

    public WhatsappClickListener(Star_FullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        // setPackage limits resolution to that one app; if it is absent, startActivity throws
        // ActivityNotFoundException instead of falling back to another app.
        share.setPackage("com.whatsapp");
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(activity.videoUrl));
        share.setType("video/*");
        // Lets the receiving app read the stream URI, which matters when videoUrl is a content
        // URI.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(share);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "WhatsApp have not been installed.", Toast.LENGTH_LONG).show();
        }
    }
}
