/*
 * Shows one category's videos in a two-column grid fetched from a JSON API. onCreateView builds
 * the grid and starts the first fetch: PopularResponseListener appends its result to videos, and
 * PopularErrorListener handles a failure. Swipe refresh and the retry button both call
 * reloadVideos, which repeats the fetch with its own inline handlers. The helper listener classes
 * read this fragment's public fields, so those fields must be set in onCreateView before any
 * callback runs. The videos list is created in the constructor and is the same instance the
 * adapter displays.
 */
package app.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.VideoListAdapter;
import app.resources.common.VideoItem;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zalnoro.welikeit.R;
import com.zalnoro.welikeit.utils.App;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PopularVideosFragment extends Fragment {
    public VideoListAdapter adapter;
    /**
     * Set only by the two-argument constructor and appended to every request; the category name
     * argument is not stored.
     */
    public String categoryId;
    public GridLayoutManager gridLayoutManager;
    /**
     * Shown for the first fetch only; reloadVideos uses the swipe spinner instead.
     */
    public ProgressBar loadingBar;
    public RecyclerView recyclerView;
    public Button retryButton;
    public SwipeRefreshLayout swipeRefresh;
    public View rootView;
    public ArrayList<VideoItem> videos;

    /**
     * Used by the framework when it recreates the fragment.
     */
    public PopularVideosFragment() {
        this.videos = new ArrayList();
    }

    public PopularVideosFragment(String category, String categoryId) {
        // The list belongs to the fragment rather than the view; each onCreateView empties it
        // before its fetch.
        this.videos = new ArrayList();
        this.categoryId = categoryId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_popular, container, false);
        this.loadingBar = this.rootView.findViewById(R.id.next_loading);
        this.retryButton = this.rootView.findViewById(R.id.button_try_again);
        this.recyclerView = this.rootView.findViewById(R.id.recycle_view_popular_fragment);
        this.swipeRefresh = this.rootView.findViewById(R.id.swipe_refreshl_popular_fragment);
        // The refresh spinner starts at offset 0 and is pulled down to 200 pixels, without
        // scaling.
        this.swipeRefresh.setProgressViewOffset(false, 0, 200);
        this.gridLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2, GridLayoutManager.VERTICAL, false);
        this.adapter = new VideoListAdapter( this.videos, getActivity());
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(this.gridLayoutManager);
        // Attached after adapter and gridLayoutManager are assigned, because the lookup reads both
        // through this fragment.
        this.gridLayoutManager.setSpanSizeLookup(new PopularSpanSizeLookup(this));
        this.swipeRefresh.setOnRefreshListener(new PopularRefreshListener(this));
        this.retryButton.setOnClickListener(new PopularRetryListener(this));
        this.loadingBar.setVisibility(View.VISIBLE);
        // Emptied before the fetch because the response listener appends; without this, a
        // recreated view would show each video twice.
        this.videos.clear();
        Request request = new StringRequest(Request.Method.GET, "http://api.example//api.php?cat_id=" + this.categoryId, new PopularResponseListener(this), new PopularErrorListener(this));
        // No retries, so a failure goes straight to PopularErrorListener.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1.0f));
        App.getInstance().addToRequestQueue(request);
        return this.rootView;
    }

    /**
     * Refetches the category. The list is emptied and the adapter notified at once so the grid
     * clears before the request, and the swipe spinner runs until either handler stops it.
     */
    public void reloadVideos() {
        this.videos.clear();
        this.adapter.notifyDataSetChanged();
        this.swipeRefresh.setRefreshing(true);
        Request request = new StringRequest(Request.Method.GET, "http://api.example//api.php?cat_id=" + this.categoryId, new Response.Listener() {
            @Override
            public void onResponse(Object result) {
                String response = (String) result;
               
                try {
                    JSONArray array = new JSONObject(response).getJSONArray("ALL_IN_ONE_VIDEO");
                    for (int i = 0; i < array.length(); i++) {
                        // Each entry has its own try, so a malformed entry is skipped and the rest
                        // still load; for example, an array of [0] adds nothing because entry 0 is
                        // not an object.
                        try {
                            JSONObject object = array.getJSONObject(i);
                            VideoItem videoItem = new VideoItem();
                            videoItem.title = object.getString("video_title");
                            videoItem.thumbnail = object.getString("video_thumbnail_s");
                            videoItem.url = object.getString("video_url");
                            videos.add(videoItem);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e2) {
                }
                // Also reached when the top-level array is missing, in which case nothing was
                // added and the grid stays empty.
                adapter.notifyDataSetChanged();
                swipeRefresh.setRefreshing(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Only the spinner stops; the list was already cleared, so the grid stays empty
                // until the next pull or retry.
                swipeRefresh.setRefreshing(false);
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1.0f));
        App.getInstance().addToRequestQueue(request);
    }
}
