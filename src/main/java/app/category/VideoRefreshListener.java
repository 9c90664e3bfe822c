/*
 * Handles pull-to-refresh on the video list. It empties the list, shows the spinner and queues a
 * GET for the current category; the paired listeners refill the list and stop the spinner.
 */
package app.category;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.zalnoro.welikeit.activity.Star_Star_DetailsVideoActivity;
import com.zalnoro.welikeit.utils.App;

public class VideoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final Star_Star_DetailsVideoActivity activity;

    public VideoRefreshListener(Star_Star_DetailsVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The list is cleared first because the response listener only appends, so the new results
        // replace the old list instead of extending it.
        activity.videos.clear();
        activity.videoAdapter.notifyDataSetChanged();
        activity.swipeRefreshLayout.setRefreshing(true);
        Request<String> request = new StringRequest(Request.Method.GET, "http://videos.example//api.php?cat_id="
                + activity.categoryId, new RefreshResponseListener(activity), new RefreshErrorListener(activity));
        // Zero retries means a failed request goes straight to the error listener.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1.0f));
        App.getInstance().addToRequestQueue(request);
    }
}
