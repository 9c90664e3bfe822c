/*
 * Shows a horizontal strip of categories above a vertical list of videos, both filled from the
 * same JSON API. onCreateView builds the two lists and, when online, calls loadCategories. Its
 * response refills the strip and then calls loadVideos for either the first category or the one
 * last tapped, which CategoryClickListener records in selectedCategoryId and categoryClicked.
 * Swipe refresh and the retry button both restart from loadCategories. The public fields are the
 * state shared with the listener classes, and the two ArrayLists are the same instances the
 * adapters display, so they are cleared and refilled in place.
 */
package app.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.ShayariCategoryAdapter;
import app.adapters.ShareAdapter;
import app.resources.common.CategoryItem2;
import app.resources.common.ItemClickHelper;
import app.resources.common.VideoItem;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.statusvideos.app.network.NetworkConnectionChecker;
import com.zalnoro.welikeit.R;
import com.zalnoro.welikeit.utils.App;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryFragment extends Fragment {
    public ShayariCategoryAdapter categoryAdapter;
    /**
     * Set by CategoryClickListener, then read and reset by the next successful category load,
     * which reloads selectedCategoryId instead of the first category.
     */
    public Boolean categoryClicked = Boolean.FALSE;
    public ArrayList<CategoryItem2> categories;
    public RecyclerView categoryList;
    public LinearLayoutManager categoryLayoutManager;
    public RecyclerView dataList;
    public LinearLayoutManager dataLayoutManager;
    /**
     * Overlay shown during both loads; every response and error handler hides it again.
     */
    public RelativeLayout progressBar;
    public Button retryButton;
    /**
     * Only read when categoryClicked is true, and CategoryClickListener sets both together.
     */
    public String selectedCategoryId = "0";
    public SwipeRefreshLayout swipeRefresh;
    public ShareAdapter videoAdapter;
    public ArrayList<VideoItem> videos;
    public View rootView;
    public LinearLayout errorLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.star_activiry_shayari, container, false);
        this.categoryList = this.rootView.findViewById(R.id.category_list);
        this.progressBar = this.rootView.findViewById(R.id.progressbar);
        this.swipeRefresh = this.rootView.findViewById(R.id.swipe_container);
        this.dataList = this.rootView.findViewById(R.id.data_list);
        this.errorLayout = this.rootView.findViewById(R.id.rl_error_layout);
        this.retryButton = this.rootView.findViewById(R.id.btn_reload);
        // Created once and handed to the adapter; later loads clear and refill this same list so
        // the adapter sees the changes.
        this.categories = new ArrayList();
        // Horizontal manager for the category strip.
        this.categoryLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        this.categoryList.setHasFixedSize(true);
        this.categoryAdapter = new ShayariCategoryAdapter(this.categories, getActivity());
        this.categoryList.setAdapter(this.categoryAdapter);
        this.categoryList.setLayoutManager(this.categoryLayoutManager);
        this.videos = new ArrayList();
        // Vertical manager, used by the video list.
        this.dataLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        this.videoAdapter = new ShareAdapter(this.videos, getActivity());
        this.dataList.setHasFixedSize(true);
        this.dataList.setAdapter(this.videoAdapter);
        this.dataList.setLayoutManager(this.dataLayoutManager);
        // Taps in the strip go through CategoryClickListener, which loads the tapped category's
        // videos directly without reloading the categories.
        ItemClickHelper.from(this.categoryList).setOnItemClickListener(new CategoryClickListener(this));
        // The retry button sits in the error layout that both request error handlers show.
        this.retryButton.setOnClickListener(new CategoryRetryListener(this));
        // With no network, the first load is skipped and only a long toast is shown.
        if (NetworkConnectionChecker.isConnected(getActivity())) {
            this.progressBar.setVisibility(View.VISIBLE);
            loadCategories();
        } else {
            Toast.makeText(getActivity(), "There is an issue with the network connection. Please check your settings and try again.", Toast.LENGTH_LONG).show();
        }
        // A pull reloads categories, which in turn reloads videos; when offline the spinner is
        // never started, so only the toast appears.
        this.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkConnectionChecker.isConnected(getActivity())) {
                    swipeRefresh.setRefreshing(true);
                    loadCategories();
                    return;
                }
                Toast.makeText(getActivity(), "There is an issue with the network connection. Please check your settings and try again.", Toast.LENGTH_LONG).show();
            }
        });
        this.swipeRefresh.setColorSchemeResources(
                R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        return this.rootView;
    }

    /**
     * Fetches the category list. The strip is hidden and the error layout cleared first; the strip
     * is shown again only after every entry has parsed, so a malformed response leaves it hidden.
     */
    public void loadCategories() {
        categoryList.setVisibility(View.GONE);
        swipeRefresh.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        Request request = new StringRequest(Request.Method.GET, "http://api.example//api.php?cat_shayari_list", new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                try {
                    swipeRefresh.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    // Cleared before parsing, so a JSON failure midway leaves only the entries
                    // read before it.
                    categories.clear();
                    JSONArray array = new JSONObject((String) response).getJSONArray("ALL_IN_ONE_VIDEO");
                    for (int i = 0; i < array.length(); i++) {
                        CategoryItem2 categoryItem = new CategoryItem2();
                        JSONObject object = array.optJSONObject(i);
                        categoryItem.id = object.getString("cid");
                        categoryItem.imageUrl = object.getString("category_image");
                        categoryItem.name = object.getString("category_name");
                        categories.add(categoryItem);
                    }
                    categoryList.setVisibility(View.VISIBLE);
                    // Re-parses the response to take the first category. With an empty array
                    // getJSONObject(0) throws, the catch below absorbs it, and no video load
                    // starts.
                    JSONObject jsonObject = new JSONObject((String) response).getJSONArray("ALL_IN_ONE_VIDEO").getJSONObject(0);
                    // Example: after tapping the category with cid 7 and then pulling to refresh,
                    // this branch loads cid 7 rather than the first entry and clears the flag.
                    if (categoryClicked) {
                        categoryClicked = Boolean.FALSE;
                        loadVideos("" + selectedCategoryId);
                    } else {
                        loadVideos(jsonObject.getString("cid"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even when parsing failed, so the strip shows whatever the list holds.
                categoryAdapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The swipe container, which holds the video list, is swapped for the error
                // layout; its retry button calls loadCategories, which reverses this.
                swipeRefresh.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                swipeRefresh.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
            }
        });
        // Zero initial timeout, zero retries and a backoff multiplier of 1, so a failed attempt
        // goes straight to the error listener.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1.0f));
        App.getInstance().addToRequestQueue(request);
    }

    /**
     * Fetches the videos of one category id into the vertical list, scrolling it back to the top
     * first. Called from the category response and from CategoryClickListener.
     */
    public void loadVideos(String id) {
        dataLayoutManager.scrollToPosition(0);
        progressBar.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        Request request = new StringRequest(Request.Method.GET, "http://api.example//api.php?cat_id=" + id, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                try {
                    JSONArray array = new JSONObject((String) response).getJSONArray("ALL_IN_ONE_VIDEO");
                    // Cleared only after the top-level array has parsed, so a response without
                    // that array keeps the previous videos on screen.
                    videos.clear();
                    for (int i = 0; i < array.length(); i++) {
                        VideoItem videoItem = new VideoItem();
                        JSONObject object = array.optJSONObject(i);
                        object.getString("id");
                        videoItem.title = object.getString("video_title");
                        videoItem.thumbnail = object.getString("video_thumbnail_s");
                        videoItem.url = object.getString("video_url");
                        videos.add(videoItem);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Notified after the loop even on a JSON error, so items parsed before the failure
                // are shown.
                videoAdapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Same failure handling as loadCategories; a retry reloads the categories and then
                // the first or selected category's videos.
                swipeRefresh.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                swipeRefresh.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1.0f));
        App.getInstance().addToRequestQueue(request);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
