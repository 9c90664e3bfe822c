/*
 * Runs on a swipe-to-refresh gesture and reloads the category list from scratch. It empties the
 * shared list, shows the spinner and queues a GET request. CategoryRefreshResponseListener or
 * CategoryRefreshErrorListener then finishes the refresh.
 */
package app.category;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.zalnoro.welikeit.activity.Star_CategoryActivity;
import com.zalnoro.welikeit.utils.App;

public class CategoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final Star_CategoryActivity activity;

    public CategoryRefreshListener(Star_CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Clearing here is what keeps the response listener's append from duplicating categories.
        activity.categories.clear();
        // Tells the adapter straight away so it never points at positions that no longer exist.
        activity.adapter.notifyDataSetChanged();
        activity.swipeRefreshLayout.setRefreshing(true);

        Request request = new StringRequest(Request.Method.GET,
                "http://content.example//api.php?cat_list",
                new CategoryRefreshResponseListener(activity),
                new CategoryRefreshErrorListener(activity)
        );

        // With zero retries, one failed attempt goes straight to the error listener.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1.0F));
        // Goes onto the app-wide queue that App.getInstance() exposes.
        App.getInstance().addToRequestQueue(request);
    }
}
