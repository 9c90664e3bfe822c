/*
 * Finishes a video share after the media scanner has indexed the file and produced a content URI.
 * The shareTarget passed to the constructor, compared ignoring case, picks one of five actions.
 * These are a general chooser, three app-specific share intents, or a toast for an already-saved
 * video. Any other value only logs the scan. Every branch runs on the main thread and uses the
 * WatchVideos_F host as the context for intents, package queries and toasts.
 */
package app.video;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.zalnoro.welikeit.Star_fragments.WatchVideos_F;

import java.util.List;

public class VideoShareListener implements MediaScannerConnection.OnScanCompletedListener {

    public final WatchVideos_F fragment;
    /**
     * Matched with equalsIgnoreCase, so "sharewhatsapp" selects the same branch as
     * "ShareWhatsapp".
     */
    public final String shareTarget;

    public VideoShareListener(WatchVideos_F fragment, String shareTarget) {
        this.fragment = fragment;
        this.shareTarget = shareTarget;
    }

    @Override
    public void onScanCompleted(final String path, final Uri uri) {
        // The scanner calls back on its own thread; the shares and toasts run on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            fragment.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onScanCompleted(path, uri);
                }
            });
            return;
        }
        Log.i("ExternalStorage", "Scanned " + path + ":");
        Log.i("ExternalStorage", "-> uri=" + uri);
        if(shareTarget.equalsIgnoreCase("shareToAll")){
            // The text extra carries a store listing link built from the host's package name, and
            // the stream carries the scanned video.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + fragment.getPackageName());
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("video/*");
            fragment.startActivity(Intent.createChooser(intent, "Share helo Video File"));
        } else if (shareTarget.equalsIgnoreCase("ShareWhatsapp")) {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            // Pinned to one package, so the intent either opens that app or throws
            // ActivityNotFoundException.
            share.setPackage("com.whatsapp");
            String shareBody = "Hi there, I'm using Snake Video Indian status - Short Music Video App. \n click to get it now :- \n \n Created By: https://play.google.com/store/apps/details?id=com.example.shortvideos";
            share.putExtra(Intent.EXTRA_TEXT, shareBody);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.setType("video/*");
            // Grants the receiver read access to the content URI it is given.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try
            {
                fragment.startActivity(share);
            }
            catch (ActivityNotFoundException e)
            {
                // Reached when no activity in the pinned package can take the intent.
                Toast.makeText(fragment, "WhatsApp have not been installed.", Toast.LENGTH_LONG).show();
            }
        }else if (shareTarget.equalsIgnoreCase("ShareInsta")) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("video/*");
            String shareBody = "Hi there, I'm using Snake Video Indian status - Short Music Video App. \n click to get it now :- \n \n Created By: https://play.google.com/store/apps/details?id=com.example.shortvideos";
            share.putExtra(Intent.EXTRA_TEXT, shareBody);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            // This send intent is pinned to one package and wrapped in a chooser below.
            share.setPackage("com.instagram.android");
            // Make a targeted intent for Instagram Story
            Intent instagramStory = new Intent("com.instagram.share.ADD_TO_STORY");
            // A second intent aimed at that app's story action is offered as an extra chooser
            // entry.
            instagramStory.setDataAndType(uri, "mp4");
            instagramStory.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            instagramStory.setPackage("com.instagram.android");
            // Explicit grant to that package, since the story intent is an extra chooser entry and
            // is not launched directly.
            fragment.grantUriPermission("com.instagram.android", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent shareIntent = Intent.createChooser(share, "Share Video");
            // EXTRA_INITIAL_INTENTS puts the story intent at the top of the chooser alongside the
            // matching send targets.
            shareIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { instagramStory });
            try {
                fragment.startActivity(shareIntent);
            } catch (Exception e) {
                Toast.makeText(fragment, "Instagram App is not installed", Toast.LENGTH_LONG).show();
            }
        }else if (shareTarget.equalsIgnoreCase("ShareFB")){
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            String shareBody = "Hi there, I'm using Snake Video Indian status - Short Music Video App. \n click to get it now :- \n \n Created By: https://play.google.com/store/apps/details?id=com.example.shortvideos";
            intent.putExtra(Intent.EXTRA_TEXT,shareBody);
            intent.setType("video/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            boolean found = false;
            // Lists every activity that can receive this send intent, so a target package can be
            // picked from what is actually installed.
            List<ResolveInfo> resInfo = fragment.getPackageManager().queryIntentActivities(intent, 0);
            for (ResolveInfo info : resInfo) {
                // The first package whose lowercased name starts with the prefix wins; a match
                // pins the intent to it.
                if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
                    intent.setPackage(info.activityInfo.packageName);
                    found = true;
                    break;
                }
            }
            // With no match nothing is launched and no toast appears.
            if (found) {
                try {
                    fragment.startActivity(intent);
                }
                catch (ActivityNotFoundException e)
                {
                    Toast.makeText(fragment, "Facebook have not been installed.", Toast.LENGTH_LONG).show();
                }

            }

        }
        else if (shareTarget.equalsIgnoreCase("save")) {
            // The "save" target needs no share, because the file already exists once it has been
            // scanned.
            Toast.makeText(fragment, "Video Allready Downloaded", Toast.LENGTH_LONG).show();
        }
    }
}
