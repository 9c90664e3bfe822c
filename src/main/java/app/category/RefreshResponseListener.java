/*
 * Parses a refresh response and appends one video item per array entry to the activity's list. It
 * then notifies the adapter and stops the refresh spinner.
 */
package app.category;

import com.android.volley.Response;
import com.zalnoro.welikeit.activity.Star_Star_DetailsVideoActivity;

import app.resources.common.VideoItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RefreshResponseListener implements Response.Listener<String> {

    public final Star_Star_DetailsVideoActivity activity;

    public RefreshResponseListener(Star_Star_DetailsVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            // If the body is not JSON or lacks the array key, the outer catch skips all parsing,
            // but the adapter update and spinner stop below still run.
            JSONArray jSONArray = new JSONObject(response).getJSONArray("ALL_IN_ONE_VIDEO");
            for (int i = 0; i < jSONArray.length(); i++) {
                // Each entry has its own catch, so an entry missing any of the three keys is
                // skipped while later entries are still added.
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
        } catch (JSONException ignored) {
        }
        // Runs whether parsing succeeded or not, so the spinner always stops once a response
        // arrives.
        activity.videoAdapter.notifyDataSetChanged();
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
