/*
 * Screen showing categories in a two-column grid with pull-to-refresh. The adapter is built over
 * the categories list, then a GET for the category list is queued through App's instance.
 * CategoryListResponseListener and CategoryErrorListener, both given this activity, handle the
 * outcome.
 */
package com.zalnoro.welikeit.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.CategoryAdapter;
import app.category.CategoryListResponseListener;
import app.category.CategoryErrorListener;
import app.category.CategoryRefreshListener;
import app.category.CategoryAdListener;
import app.model.CategoryItem;
import com.statusvideos.app.network.NetworkConnectionChecker;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.zalnoro.welikeit.R;
import com.zalnoro.welikeit.utils.App;

import java.util.ArrayList;

public class Star_CategoryActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public CategoryAdapter adapter;
    /**
     * The adapter holds this same list.
     */
    public ArrayList<CategoryItem> categories = new ArrayList<>();
    public GridLayoutManager layoutManager;
    public SwipeRefreshLayout swipeRefreshLayout;
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout nativeAdContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_category);


        // The native ad is requested only when a connection is present.
        if (NetworkConnectionChecker.isConnected(this)) {
            nativeAd = new NativeAd(this, getResources().getString(R.string.Fb_Native));
            CategoryAdListener categoryAdListener = new CategoryAdListener(this);
            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(categoryAdListener)
                            .build());
        }

        progressBar = findViewById(R.id.next_loading);
        recyclerView = findViewById(R.id.recycle_view_popular_fragment);
        swipeRefreshLayout = findViewById(R.id.swipe_refreshl_popular_fragment);
        // The pull-to-refresh spinner moves from 0 to 200 pixels from the top while shown.
        swipeRefreshLayout.setProgressViewOffset(false, 0, 200);
        layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);

        adapter = new CategoryAdapter(categories, this);
        // Fixed size means item changes do not change the RecyclerView's own size.
        recyclerView.setHasFixedSize(true);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // A refresh is handled by CategoryRefreshListener, which is given this activity.
        swipeRefreshLayout.setOnRefreshListener(new CategoryRefreshListener(this));
        // The loading bar is shown before the request is sent.
        progressBar.setVisibility(View.VISIBLE);
        CategoryListResponseListener categoryListRequestListener = new CategoryListResponseListener(this);
        CategoryErrorListener mErrorListener = new CategoryErrorListener(this);
        // A GET of the category-list URL. Success and error go to the two listeners built
        // from this activity.
        Request request = new StringRequest(Request.Method.GET, "http://videoapp.example//api.php?cat_list", categoryListRequestListener, mErrorListener);

        // Zero retries, so the request is tried once; the 1.0 backoff multiplier has nothing to
        // scale.
        request.setRetryPolicy(new DefaultRetryPolicy(
                0, 0,
                1.0F));
        App.getInstance().addToRequestQueue(request);
    }
}
