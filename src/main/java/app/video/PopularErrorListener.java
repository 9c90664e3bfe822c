/*
 * Error handler for the first video fetch: it only hides the loading bar, leaving the cleared list
 * empty until a swipe or the retry button reloads.
 */
package app.video;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PopularErrorListener implements Response.ErrorListener {
    public final PopularVideosFragment fragment;

    public PopularErrorListener(PopularVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        fragment.loadingBar.setVisibility(View.GONE);
    }
}
