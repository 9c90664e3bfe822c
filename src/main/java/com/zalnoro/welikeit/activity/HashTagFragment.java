/*
 * Builds a vertical list of category tags and hooks row taps, then sends one GET for the category
 * list through the shared Volley queue. The response adds to the same tags list the adapter was
 * given, and notifyDataSetChanged makes the new rows appear. Tap handlers index tags by row
 * position, so the list and the rows must stay in step.
 */
package com.zalnoro.welikeit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ShayariCategoryAdapter;
import app.resources.common.CategoryItem2;
import app.resources.common.ItemClickHelper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zalnoro.welikeit.R;
import com.zalnoro.welikeit.utils.App;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The video categories as tags. A tap opens that category's videos in Star_Star_DetailsVideoActivity.
 */
public class HashTagFragment extends Fragment {
    /**
     * Handed to the adapter at creation and only ever added to here, so each entry keeps the
     * position the tap handler indexes by.
     */
    public ArrayList<CategoryItem2> tags = new ArrayList<>();
    public ShayariCategoryAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hashtag, container, false);
        RecyclerView tagList = rootView.findViewById(R.id.hashtag_list);
        tagList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ShayariCategoryAdapter(tags, getActivity());
        tagList.setAdapter(adapter);
        // The position arrives after ItemClickHelper's NO_POSITION check, so it indexes tags
        // directly and passes that row's id and name as the extras.
        ItemClickHelper.from(tagList).setOnItemClickListener(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, int position, View view) {
                Intent intent = new Intent(getActivity(), Star_Star_DetailsVideoActivity.class);
                intent.putExtra("categoryid", tags.get(position).id);
                intent.putExtra("categoryname", tags.get(position).name);
                startActivity(intent);
            }
        });
        // Volley delivers both callbacks on the main thread, so tags and the adapter are only
        // touched from that thread.
        Request request = new StringRequest(Request.Method.GET, "http://videoapp.example//api.php?cat_list", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Objects are read one at a time, and a missing key ends the loop with
                    // JSONException while keeping the entries already added; for example, if the
                    // third object lacks cid, two tags stay and the rest are skipped.
                    JSONArray array = new JSONObject(response).getJSONArray("ALL_IN_ONE_VIDEO");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        CategoryItem2 tag = new CategoryItem2();
                        tag.id = object.getString("cid");
                        tag.name = object.getString("category_name");
                        tag.imageUrl = object.getString("category_image_thumb");
                        tags.add(tag);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs whether or not parsing failed, so any tags added before an error are still
                // shown.
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Nothing is retried, and the list stays as it was.
                Toast.makeText(getActivity(), "Could not load the hashtags.", Toast.LENGTH_SHORT).show();
            }
        });
        // App.getInstance() is set in the Application's onCreate, which runs before any fragment
        // exists.
        App.getInstance().addToRequestQueue(request);
        return rootView;
    }
}
