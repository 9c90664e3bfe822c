package app.category;

import android.view.View;

import com.zalnoro.welikeit.activity.Star_CategoryActivity;

/**
 * On a request error, hides the progress bar and leaves the list unchanged.
 */
public class CategoryErrorListener implements c.a.d.p.a {

    public final Star_CategoryActivity activity;

    public CategoryErrorListener(Star_CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.d.t error) {
        activity.progressBar.setVisibility(View.GONE);
    }
}
