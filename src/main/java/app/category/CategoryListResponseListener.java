/*
 * Parses the first category list response into Star_CategoryActivity's shared categories list. It
 * then refreshes the adapter and hides the progress bar. Rows are appended, never replaced.
 */
package app.category;

import android.view.View;

import com.zalnoro.welikeit.activity.Star_CategoryActivity;

import app.model.CategoryItem;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryListResponseListener implements Response.Listener {

    public final Star_CategoryActivity activity;

    public CategoryListResponseListener(Star_CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        // The request is a StringRequest, so the raw Listener delivers the body as a String.
        String response = (String) result;
        try {
            JSONObject catresponse = new JSONObject(response);
            // Expects an object whose ALL_IN_ONE_VIDEO array holds one object per category; a
            // missing array goes straight to the catch with nothing added.
            JSONArray dataArray = catresponse.getJSONArray("ALL_IN_ONE_VIDEO");
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject dataobj = dataArray.optJSONObject(i);
                CategoryItem categoryItem = new CategoryItem();
                // Example: {"cid":"3","category_name":"A","category_image_thumb":"t"} yields an
                // item with id "3", name "A" and thumb URL "t"; a missing key throws and stops the
                // loop.
                categoryItem.setName(dataobj.getString("category_name"));
                String category_image = dataobj.getString("category_image");
                categoryItem.setThumbUrl(dataobj.getString("category_image_thumb"));
                categoryItem.setId(dataobj.getString("cid"));
                activity.categories.add(categoryItem);
            }
        } catch (JSONException e) {
        }
        // Runs even after a parse error, so rows added before the failure still show and the
        // spinner is hidden.
        activity.adapter.notifyDataSetChanged();
        activity.progressBar.setVisibility(View.GONE);
    }
}
