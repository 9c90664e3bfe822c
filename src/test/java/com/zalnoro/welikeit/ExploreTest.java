/*
 * Follows the explore tab through loading text categories, switching category, copying a text and
 * recovering from a failed load. The failure is forced by pointing the HTTP proxy port away from
 * the stub.
 */
package com.zalnoro.welikeit;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.zalnoro.welikeit.activity.MainActivity;

import app.video.CategoryFragment;

import org.junit.Test;

public class ExploreTest extends AppTest {

    @Test
    public void textCategoriesLoadTheirTextsCopyAndRetryAfterAnError() throws Exception {
        MainActivity main = CategoryScreensTest.openCategory("1", "Love");
        CategoryFragment explore = (CategoryFragment) CategoryScreensTest.showTab(main, R.id.navigation_search);
        // Both lists fill from the stub: two text categories and six texts for the first one.
        waitUntil(() -> explore.categories.size() == 2 && explore.videos.size() == 6);
        assertEquals("Good Morning", explore.categories.get(0).name);
        String firstText = explore.videos.get(0).title;

        // Tapping the second category must swap the texts, and the selected id becomes that
        // category's stub id, 11.
        row(explore.categoryList, 1).performClick();
        waitUntil(() -> !explore.videos.get(0).title.equals(firstText));
        assertEquals("11", explore.selectedCategoryId);

        // Row 0 is an ad, so row 1 holds the first text.
        row(explore.dataList, 1).findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(explore.videos.get(0).title, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Setting the proxy port to 9 makes requests fail; the finally restores the old value so
        // later steps and tests reach the stub again.
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "9");
        try {
            explore.loadCategories();
            waitUntil(() -> explore.errorLayout.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, explore.swipeRefresh.getVisibility());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        // Retry runs with the real port again, so the categories return and the error layout
        // hides.
        explore.retryButton.performClick();
        waitUntil(() -> explore.swipeRefresh.getVisibility() == View.VISIBLE && explore.categories.size() == 2);
        assertEquals(View.GONE, explore.errorLayout.getVisibility());
        // The reload returns to the tapped category once.
        waitUntil(() -> explore.videos.size() == 6 && !explore.videos.get(0).title.equals(firstText));
    }
}
