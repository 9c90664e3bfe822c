/*
 * Handles a failed pull-to-refresh request. It logs the message through VolleyLog and stops the
 * swipe spinner. The category list stays empty, because CategoryRefreshListener cleared it before
 * sending.
 */
package app.category;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.zalnoro.welikeit.activity.Star_CategoryActivity;

public class CategoryRefreshErrorListener implements Response.ErrorListener {

    public final Star_CategoryActivity activity;

    public CategoryRefreshErrorListener(Star_CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("error", "Error: " + error.getMessage());
        // Without this the refresh indicator would keep spinning, since no response will arrive.
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
