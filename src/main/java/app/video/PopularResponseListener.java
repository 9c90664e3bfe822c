/*
 * Parses the response to the first video fetch of PopularVideosFragment, appending one VideoItem
 * per array entry to the fragment's shared list, then refreshes the adapter and hides the loading
 * bar.
 */
package app.video;

import android.view.View;

import app.resources.common.VideoItem;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PopularResponseListener implements Response.Listener {
    public final PopularVideosFragment fragment;

    public PopularResponseListener(PopularVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object result) {
        String response = (String) result;
        try {
            JSONArray array = new JSONObject(response).getJSONArray("ALL_IN_ONE_VIDEO");
            // An array that prints as exactly [0], a single number zero, counts as no results and
            // adds nothing.
            if (!array.toString().equals("[0]")) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    VideoItem videoItem = new VideoItem();
                    videoItem.title = object.getString("video_title");
                    videoItem.thumbnail = object.getString("video_thumbnail_s");
                    videoItem.url = object.getString("video_url");
                    // Appended rather than replaced. onCreateView and reloadVideos clear the list
                    // before fetching.
                    fragment.videos.add(videoItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached even after a JSON error, so entries read before the failure stay visible and the
        // loading bar is always hidden.
        fragment.adapter.notifyDataSetChanged();
        fragment.loadingBar.setVisibility(View.GONE);
    }
}
