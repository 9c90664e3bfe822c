/*
 * Offers to share the current video from the fullscreen screen through a system chooser. The
 * chooser's main target is a video send intent limited to one package. A story intent for the same
 * package is added as an extra initial choice, and both carry the video URI. If starting the
 * chooser throws, a toast is shown instead.
 */
package app.category;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.zalnoro.welikeit.activity.Star_FullscreenActivity;

public class InstagramShareClickListener implements View.OnClickListener {

    public final Star_FullscreenActivity activity;

    public InstagramShareClickListener(Star_FullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse(activity.videoUrl);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("video/*");
        share.putExtra(Intent.EXTRA_TEXT,
                "Hi there, I'm using Snake Video Indian status - Indina Short Video App. \n click to get it now :- \n \n https://play.google.com/store/apps/details?id=com.example.videostatus");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // Restricting the send intent to a single package limits the chooser's main target to that
        // app's activities.
        share.setPackage("com.instagram.android");

        Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");
        intent.setDataAndType(uri, "mp4");
        // Read access to the video URI lets Instagram open it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setPackage("com.instagram.android");
        // Grants read access on the URI to that package directly, in addition to the flag on the
        // story intent. The target can then open the video whichever of the two intents it
        // receives.
        activity.grantUriPermission("com.instagram.android", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent chooser = Intent.createChooser(share, "Share Video");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{intent});
        try {
            activity.startActivity(chooser);
        } catch (Exception unused) {
            Toast.makeText(activity, "Instagram App is not installed", Toast.LENGTH_LONG).show();
        }
    }
}
