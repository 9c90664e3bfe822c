/*
 * Parses the first video list response and appends one item per array entry to the activity's
 * list. It then refreshes the adapter and hides the progress bar.
 */
package app.category;

import android.view.View;

import com.android.volley.Response;
import com.zalnoro.welikeit.activity.Star_Star_DetailsVideoActivity;

import app.resources.common.VideoItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListResponseListener implements Response.Listener<String> {

    public final Star_Star_DetailsVideoActivity activity;

    public VideoListResponseListener(Star_Star_DetailsVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            // A body that is not JSON or has no such array falls to the outer catch. No items are
            // added, but the adapter update and progress bar hiding still happen.
            JSONArray jSONArray = new JSONObject(response).getJSONArray("ALL_IN_ONE_VIDEO");
            for (int i = 0; i < jSONArray.length(); i++) {
                // Entries are parsed one by one. One missing a title, thumbnail or URL key is
                // skipped without stopping the rest.
                try {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    VideoItem videoItem = new VideoItem();
                    videoItem.title = jSONObject.getString("video_title");
                    videoItem.thumbnail = jSONObject.getString("video_thumbnail_s");
                    videoItem.url = jSONObject.getString("video_url");
                    activity.videos.add(videoItem);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException ignored) {}
        activity.videoAdapter.notifyDataSetChanged();
        // Reached on every response, parsed or not, so the progress bar never stays visible after
        // a reply.
        activity.progressBar.setVisibility(View.GONE);
    }
}
