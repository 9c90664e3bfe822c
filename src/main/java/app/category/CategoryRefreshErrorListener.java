package app.category;

import com.zalnoro.welikeit.activity.Star_CategoryActivity;

/**
 * On refresh failure, logs the error and stops the spinner.
 */
public class CategoryRefreshErrorListener implements c.a.d.p.a {

    public final Star_CategoryActivity activity;

    public CategoryRefreshErrorListener(Star_CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.d.t error) {
        c.a.d.u.b("error", "Error: " + error.getMessage());
        // The list was cleared when the refresh began, so it stays empty after this error.
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
