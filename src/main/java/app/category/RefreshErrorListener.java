/*
 * Volley error callback for the pull-to-refresh request on the video list screen. It only stops
 * the refresh spinner, and the list stays as onRefresh left it, emptied.
 */
package app.category;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnoro.welikeit.activity.Star_Star_DetailsVideoActivity;

public class RefreshErrorListener implements Response.ErrorListener {

    public final Star_Star_DetailsVideoActivity activity;

    public RefreshErrorListener(Star_Star_DetailsVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
