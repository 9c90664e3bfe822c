/*
 * Home screen holding one content area and a bottom navigation bar. It opens on
 * PopularVideosFragment for the category named in the intent and asks for storage write permission
 * on API 23 and up. Each navigation item swaps in a new fragment through showFragment().
 */
package com.zalnoro.welikeit.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.video.CategoryFragment;
import app.video.DownloadedVideosFragment;
import app.video.PopularVideosFragment;
import app.category.MainActivityAdListener;
import com.statusvideos.app.network.NetworkConnectionChecker;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.zalnoro.welikeit.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity extends AppCompatActivity {
    /**
     * Each tap builds a new fragment instance, so a fragment's state is not kept between tabs. The
     * category tab reuses the name and id read from the intent in onCreate().
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_category:
                    showFragment(new PopularVideosFragment(categoryName, categoryId));
                    return true;
                case R.id.navigation_search:
                    showFragment(new CategoryFragment());
                    return true;
                case R.id.navigation_hashtags:
                    showFragment(new HashTagFragment());
                    return true;
                case R.id.navigation_uploadvideo:
                    showFragment(new UploadVideoFragment());
                    return true;
                case R.id.navigation_my_videos:
                    showFragment(new DownloadedVideosFragment() );
                    return true;
            }
            // An unknown item returns false, which leaves the bar's selection unchanged.
            return false;
        }
    };
    /**
     * Read from the "categoryname" and "categoryid" extras; null when the intent lacks them.
     */
    public String categoryName, categoryId;
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout nativeAdContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The native ad is requested only when a connection is present; otherwise nativeAd stays
        // null.
        if (NetworkConnectionChecker.isConnected(this)) {
            nativeAd = new NativeAd(this, getResources().getString(R.string.Fb_Native));
            MainActivityAdListener homeActivityAdListener = new MainActivityAdListener(this);
            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(homeActivityAdListener)
                            .build());
        }

        // Storage write permission is requested with code 2 only on API 23 and up, where it is
        // granted at run time; the answer comes back in onRequestPermissionsResult().
        if (Build.VERSION.SDK_INT >= 23) {
            if (!(ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);
            }
        }
        Intent intent = getIntent();
        categoryName = intent.getStringExtra("categoryname");
        categoryId = intent.getStringExtra("categoryid");

        // Only this initial fragment is stored here; navigation taps do not update the field.
        currentFragment = new PopularVideosFragment(categoryName, categoryId);
        showFragment(currentFragment);


        TextView textView = findViewById(R.id.title);
        textView.setText("Snake Video Indian status");


        BottomNavigationView bottomNavigation = findViewById(R.id.navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
    }

    /**
     * Replaces whatever is in frame_container. The transaction is not added to the back stack, so
     * back does not return to the previous tab.
     */
    public void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.replace(R.id.frame_container, fragment);
        transaction.commit();
    }

    public Fragment currentFragment;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // A denial asks again with the same code while the system would still show the request.
        // After "never ask again", or a refusal by the system, it is not asked again.
        if (requestCode == 2) {
            // A grant needs nothing further; only the denial branches act.
            if ((grantResults.length > 0) && (grantResults[0]
                    == PackageManager.PERMISSION_GRANTED)) {
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        }
    }
}
