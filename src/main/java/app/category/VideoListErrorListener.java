/*
 * Volley error callback for the first video list load. It hides the progress bar and adds nothing,
 * so the adapter shows whatever it already held.
 */
package app.category;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnoro.welikeit.activity.Star_Star_DetailsVideoActivity;

public class VideoListErrorListener implements Response.ErrorListener {

    public final Star_Star_DetailsVideoActivity activity;

    public VideoListErrorListener(Star_Star_DetailsVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressBar.setVisibility(View.GONE);
    }
}
