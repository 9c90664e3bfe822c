/*
 * Splash screen with a start button. On create it requests two native ads when a network is
 * available. A start tap makes sure storage read and write permissions are granted, then shows an
 * interstitial and starts a Timer running SplashTimerTask. When permissions are missing the tap
 * only raises the request; onRequestPermissionsResult() either shows a dialog that asks again or
 * points the user to the settings. The user then taps start again.
 */
package com.zalnoro.welikeit.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.category.SplashAdListener;
import app.category.SplashNativeAdListener;
import app.category.SplashTimerTask;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.zalnoro.welikeit.R;
import com.zalnoro.welikeit.ads.FB_Google_Intertitial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Registered as the click listener of the start button only, so onClick() checks just that id.
 */
public class SplasMainActivity extends AppCompatActivity  implements View.OnClickListener{
    public NativeAd secondNativeAd;
    public NativeAdLayout secondNativeAdLayout;
    public LinearLayout secondNativeAdContainer;

    /**
     * Left empty so the back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    public ImageView startButton;
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout nativeAdContainer;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llstart) {
            // Below API 23 storage permissions are granted at install, so the ad and the timer
            // start without a check.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                FB_Google_Intertitial.showAd(this);
                Timer task = new Timer();
                // The task runs at once and then every 3 milliseconds; SplashTimerTask is given
                // the Timer itself.
                task.scheduleAtFixedRate(new SplashTimerTask(this, task), 0, 3);
            } else {
                // A false return means a permission request is now on screen, so nothing starts
                // and the user has to tap start again after granting.
                if (requestStoragePermissions()) {
                    FB_Google_Intertitial.showAd(this);
                    Timer task = new Timer();
                    task.scheduleAtFixedRate(new SplashTimerTask(this, task), 0, 3);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainsplash);
        // Both ad loads are skipped offline, leaving both NativeAd fields null.
        if (isNetworkAvailable()) {
            nativeAd = new NativeAd(this, getResources().getString(R.string.Fb_Native));
            SplashNativeAdListener nativeAdListener = new SplashNativeAdListener(this);
            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());

            secondNativeAd = new NativeAd(this, getResources().getString(R.string.Fb_Native));

            SplashAdListener listener = new SplashAdListener(this);
            secondNativeAd.loadAd(
                    secondNativeAd.buildLoadAdConfig()
                            .withAdListener(listener)
                            .build());
        }

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        startButton= findViewById(R.id.llstart);
        startButton.setOnClickListener(this);
    }


    /**
     * Only the missing permissions are requested: with write granted and read denied the request
     * holds READ_EXTERNAL_STORAGE alone. Returns true only when both are already granted and false
     * whenever a request was sent, under REQUEST_CODE_ASK_PERMISSIONS.
     */
    public boolean requestStoragePermissions() {
        int write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int read = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        List<String> permissionsNeeded = new ArrayList<>();

        if (write != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (read != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (permissionsNeeded.isEmpty()) {
            //  permission is granted
            return true;
        } else {
            ActivityCompat.requestPermissions(this, permissionsNeeded.toArray(new String[permissionsNeeded.size()]),
                    REQUEST_CODE_ASK_PERMISSIONS);

        }

        return false;
    }

    /**
     * Links the request sent in requestStoragePermissions() to its answer in
     * onRequestPermissionsResult().
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 2000;

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True for connected and also still-connecting networks; false when there is no active
        // network.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Both permissions start as granted so that one left out of this request, because
                // it was granted before, counts as granted. Only the returned results overwrite
                // the defaults.
                Map<String, Integer> perms = new HashMap<>();
                // Both start as granted
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                //Fill with actual results from user
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // Check for the storage permissions
                    if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Permission Denied
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            PermissionllActionListner permllActionListner = new PermissionllActionListner();
                            AlertDialog.Builder builder = new AlertDialog.Builder(SplasMainActivity.this);
                            builder.setMessage("Permission required for this app")
                                    .setPositiveButton("OK", permllActionListner)
                                    .setNegativeButton("Cancel", permllActionListner)
                                    .create()
                                    .show();
                        } else {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Handles both buttons of the permission dialog: OK requests the missing permissions again,
     * and Cancel does nothing.
     */
    private class PermissionllActionListner implements DialogInterface.OnClickListener {

        public PermissionllActionListner() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case AlertDialog.BUTTON_POSITIVE:
                    requestStoragePermissions();
                    break;

                case AlertDialog.BUTTON_NEGATIVE:
                    break;
            }
        }
    }
}
