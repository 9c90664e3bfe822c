/*
 * Parses the refresh response into the shared categories list. It uses the same field mapping as
 * the initial list load, then stops the swipe spinner. It relies on CategoryRefreshListener having
 * cleared the list first, since it only appends.
 */
package app.category;

import com.zalnoro.welikeit.activity.Star_CategoryActivity;

import app.model.CategoryItem;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryRefreshResponseListener implements Response.Listener {

    public final Star_CategoryActivity activity;

    public CategoryRefreshResponseListener(Star_CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        String response = (String) result;
        try {
            JSONObject catresponse = new JSONObject(response);
            // A response without the ALL_IN_ONE_VIDEO array throws here, leaving the list empty
            // after the clear.
            JSONArray dataArray = catresponse.getJSONArray("ALL_IN_ONE_VIDEO");
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject dataobj = dataArray.optJSONObject(i);
                CategoryItem categoryItem = new CategoryItem();
                // Each row needs category_name, category_image, category_image_thumb and cid; the
                // first missing one ends the loop, keeping earlier rows.
                categoryItem.setName(dataobj.getString("category_name"));
                String category_image = dataobj.getString("category_image");
                categoryItem.setThumbUrl(dataobj.getString("category_image_thumb"));
                categoryItem.setId(dataobj.getString("cid"));
                activity.categories.add(categoryItem);
            }
        } catch (JSONException e) {
        }
        // Reached on both success and parse failure, so the spinner always stops once a response
        // arrives.
        activity.adapter.notifyDataSetChanged();
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
