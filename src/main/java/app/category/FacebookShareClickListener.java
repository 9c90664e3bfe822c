/*
 * Shares the current video from the fullscreen screen with a video send intent aimed at one app
 * chosen by package name. It attaches the video URI and a promotional text, asks the package
 * manager which activities accept the intent, and starts the first whose package name begins with
 * the checked prefix. If none match, the click does nothing.
 */
package app.category;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.zalnoro.welikeit.activity.Star_FullscreenActivity;

import java.util.List;

public class FacebookShareClickListener implements View.OnClickListener {

    public final Star_FullscreenActivity activity;

    public FacebookShareClickListener(Star_FullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse(activity.videoUrl);

        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.putExtra(Intent.EXTRA_TEXT,
                "Hi there, I'm using Snake Video Indian status - Indina Short Video App. \n click to get it now :- \n \n https://play.google.com/store/apps/details?id=com.example.videostatus");
        share.setType("video/*");
        // Lets the receiving app read the video URI.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Flag 0 means the query applies no extra filtering. Each returned entry is an activity
        // able to receive this send intent.
        List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(share, 0);

        for (ResolveInfo resolveInfo : resInfoList) {
            // The package name is lowercased before the comparison, so the prefix literal must
            // stay lowercase to match.
            if (resolveInfo.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
                share.setPackage(resolveInfo.activityInfo.packageName);
                try {
                    activity.startActivity(share);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(activity, "Facebook have not been installed.", Toast.LENGTH_LONG).show();
                }
                // Returns after the first match, so at most one activity is started even if
                // several entries share the prefix.
                return;
            }
        }
    }
}
