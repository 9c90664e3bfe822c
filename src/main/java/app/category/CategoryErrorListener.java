/*
 * Hides the category screen's progress bar when the first category request fails, so the spinner
 * does not stay up. The error itself is discarded and the list stays as it was.
 */
package app.category;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnoro.welikeit.activity.Star_CategoryActivity;

public class CategoryErrorListener implements Response.ErrorListener {

    public final Star_CategoryActivity activity;

    public CategoryErrorListener(Star_CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressBar.setVisibility(View.GONE);
    }
}
