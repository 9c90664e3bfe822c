/*
 * Lists the videos of one category, whose id and name come from the launching intent, in a
 * two-column grid. onCreate shows a progress bar and queues a Volley GET for that category on the
 * app-wide queue. The response and error listeners receive this activity. VideoListAdapter is
 * bound to the videos list field. Span sizes per position come from VideoGridSpanLookup, and
 * pull-to-refresh is handed to VideoRefreshListener.
 */
package com.zalnoro.welikeit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.VideoListAdapter;
import app.category.VideoGridSpanLookup;
import app.category.VideoListErrorListener;
import app.category.VideoListResponseListener;
import app.category.VideoRefreshListener;
import app.resources.common.VideoItem;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.zalnoro.welikeit.R;
import com.zalnoro.welikeit.utils.App;

import java.util.ArrayList;

public class Star_Star_DetailsVideoActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public GridLayoutManager layoutManager;
    public SwipeRefreshLayout swipeRefreshLayout;
    public VideoListAdapter videoAdapter;
    /**
     * This is the same list instance the adapter is built with in onCreate, so it must not be
     * replaced with a new list.
     */
    public ArrayList<VideoItem> videos = new ArrayList<VideoItem>();
    /**
     * Overwritten from the intent in onCreate. If the extra is missing it becomes null, and string
     * concatenation then puts the text "null" into the request.
     */
    public String categoryId= "";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.detailvideo);
        progressBar = findViewById(R.id.disprogress);
        ProgressBar next_loading_bar = findViewById(R.id.next_loading);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_white_24dp);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        // The toolbar's up arrow finishes this screen instead of navigating to a parent.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        String mtoolbartitle = intent.getStringExtra("categoryname");
        categoryId = intent.getStringExtra("categoryid");

        TextView textView = findViewById(R.id.tvToolbarSettingTitle);
        textView.setText(mtoolbartitle);

        // Shown before the request is queued; nothing in this class hides it again.
        progressBar.setVisibility(View.VISIBLE);

        // Load the videos of this category
        VideoListResponseListener videoListResponseListener = new VideoListResponseListener(this);


        // The category id is appended as it is, without URL encoding.
        String url = "http://videoapp.example//api.php?cat_id=" + categoryId;

        Request request = new StringRequest(Request.Method.GET,
                url, videoListResponseListener, new VideoListErrorListener(this));

        // Sets zero retries, so one failed attempt goes straight to VideoListErrorListener.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1.0F));

        // Volley delivers the response on the main thread, so it cannot arrive before onCreate
        // returns. The adapter built below therefore already exists when the listeners run.
        App.getInstance().addToRequestQueue(request);

        recyclerView = findViewById(R.id.recycle_view_popular_fragment);
        swipeRefreshLayout = findViewById(R.id.swipe_refreshl_popular_fragment);
        // The refresh spinner travels from the top edge down to 200 pixels.
        swipeRefreshLayout.setProgressViewOffset(false, 0, 200);


        // Two columns. VideoGridSpanLookup, set below, decides how many of them each position
        // spans.
        layoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);


        videoAdapter = new VideoListAdapter(videos, this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(videoAdapter);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new VideoGridSpanLookup(this));

        swipeRefreshLayout.setOnRefreshListener(new VideoRefreshListener(this));
        //Banner ad
        RelativeLayout bannerAdContainer=findViewById(R.id.bannerAdContainer);


    }

}
