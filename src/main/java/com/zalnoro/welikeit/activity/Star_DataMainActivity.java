/*
 * Shows a start screen with three image buttons: start, rate and share. When a network is active,
 * onCreate also loads two native ads, and each ad's listener receives this activity. Start and
 * Back both call FB_Google_Intertitial.showAd and then poll its static adShowing and adClosed
 * flags on a Timer. Start does its polling through AdTimerTask. Back polls inline and opens
 * Star_ExitActivity once the ad has closed, or at once if no ad is showing. On API 23 and above,
 * Start first needs storage permissions, which requestStoragePermissions and
 * onRequestPermissionsResult negotiate under request code 2000.
 */
package com.zalnoro.welikeit.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.category.AdTimerTask;
import app.category.BannerAdListener;
import app.category.MainNativeAdListener;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.zalnoro.welikeit.R;
import com.zalnoro.welikeit.ads.FB_Google_Intertitial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Star_DataMainActivity extends AppCompatActivity implements
        View.OnClickListener {
   public ImageView start,rate,shre;

    /**
     * In this class only firstNativeAd and secondNativeAd are assigned, in onCreate and only when
     * a network is active; otherwise every field here stays null.
     */
    public NativeAdLayout firstNativeAdLayout,secondNativeAdLayout;
    public LinearLayout firstAdContainer,secondAdContainer;
    public NativeAd firstNativeAd,secondNativeAd;


    /**
     * Returns true only when both read and write storage permissions are already granted.
     * Otherwise it asks only for the missing ones and returns false, so the caller must wait for
     * onRequestPermissionsResult. For example, if write is granted and read is not, the request
     * array holds just READ_EXTERNAL_STORAGE.
     */
    public boolean requestStoragePermissions() {

        int write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int read = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        List<String> needPermission = new ArrayList<>();
        if (write != PackageManager.PERMISSION_GRANTED) {
            needPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (read != PackageManager.PERMISSION_GRANTED) {
            needPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!needPermission.isEmpty()) {
            // Request code 2000 must match the check in onRequestPermissionsResult, or the result
            // is ignored.
            ActivityCompat.requestPermissions(this, needPermission.toArray(new String[needPermission.size()]), 2000);
            return false;
        } else {
            return true;

        }

    }

    /**
     * A null active network, as when no network is up, gives false. A network that is still
     * connecting counts as connected.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
    }



    @Override
    public void onBackPressed() {
        // The ad is requested first, and the timer's first run happens with no delay. If adShowing
        // is still false at that moment, the else branch opens the exit screen straight away.
        FB_Google_Intertitial.showAd(this);
        final Timer timer = new Timer();
        // Waits until a shown ad has been closed before opening the exit screen
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // While an ad is showing, each tick waits for adClosed. Both exits reset the two
                // static flags so the next screen that polls starts from false.
                if (FB_Google_Intertitial.adShowing) {
                    if (FB_Google_Intertitial.adClosed) {
                        Log.d("jjjjj",""+FB_Google_Intertitial.adClosed);
                        FB_Google_Intertitial.adClosed = false;
                        FB_Google_Intertitial.adShowing = false;
                        // Cancelling before startActivity stops later ticks from opening a second
                        // exit screen.
                        timer.cancel();
                        startActivity(new Intent(Star_DataMainActivity.this, Star_ExitActivity.class));

                    } else {
                        Log.d("jjjjj",""+FB_Google_Intertitial.adClosed);
                    }

                } else {
                    FB_Google_Intertitial.adClosed = false;
                    FB_Google_Intertitial.adShowing = false;
                    timer.cancel();
                    startActivity(new Intent(Star_DataMainActivity.this, Star_ExitActivity.class));
                }
            }
        }, 0, 3);


    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.iv_start) {
            // Below API 23, permissions are granted at install, so the ad-then-poll step runs
            // without a runtime check.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                FB_Google_Intertitial.showAd(this);
                final Timer timer = new Timer();
                // This uses the same showAd-then-poll pattern as onBackPressed, with the polling
                // step in AdTimerTask, which receives this activity and the timer that runs it.
                timer.scheduleAtFixedRate(new AdTimerTask(this,timer), 0, 3);



                //Permission already granted
            } else {
                // When this returns false, nothing more happens on this tap. A later grant in
                // onRequestPermissionsResult does not re-run this branch, so the user has to tap
                // start again.
                if (requestStoragePermissions()) {
                    //Permission exist granted
                    FB_Google_Intertitial.showAd(this);
                    final Timer timer = new Timer();
                    timer.scheduleAtFixedRate(new AdTimerTask(this,timer), 0, 3);

                }

            }
        }
        else if (v.getId() ==  R.id.iv_rate) {
            // Tries the store app's scheme first. If no activity handles it,
            // ActivityNotFoundException makes it fall back to the store's web page for the same
            // package.
            Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
            Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
            }
        }

        else if (v.getId() ==  R.id.iv_shre) {

            // Builds a plain-text chooser with an empty subject and a recommendation that ends in
            // this app's store link. Any exception is swallowed, so a failure leaves the screen
            // unchanged.
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                String shareMessage = "\nLet me recommend you this application\n\n";
                shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=com.zalnoro.welikeit" + "\n\n";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                this.startActivity(Intent.createChooser(shareIntent, "choose one"));

            } catch(Exception e) {
            }

        }


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maindata);
        // Offline, no ads are created and the ad fields stay null.
        if (isNetworkConnected()) {
            // Both ads use the same placement id. Loading is asynchronous, and each result goes
            // only to the listener attached to that ad.
            firstNativeAd = new NativeAd(this, getResources().getString(R.string.Fb_Native));
            MainNativeAdListener adListener = new MainNativeAdListener(this);
            firstNativeAd.loadAd(
                    firstNativeAd.buildLoadAdConfig()
                            .withAdListener(adListener)
                            .build());
            secondNativeAd = new NativeAd(this, getResources().getString(R.string.Fb_Native));
            BannerAdListener bannerAdListener = new BannerAdListener(this);
            secondNativeAd.loadAd(
                    secondNativeAd.buildLoadAdConfig()
                            .withAdListener(bannerAdListener)
                            .build());
        }

        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
       start=findViewById(R.id.iv_start);
       rate=findViewById(R.id.iv_rate);
       shre=findViewById(R.id.iv_shre);

       //Assigning Click Listener

       start.setOnClickListener(this);
       rate.setOnClickListener(this);
       shre.setOnClickListener(this);


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] grantPermissions, @NonNull int[] grantResults) {

        // Only the storage request issued by requestStoragePermissions is handled; other request
        // codes are ignored.
        if (requestCode == 2000) {
            HashMap<String, Integer> permissionResults = new HashMap<>();
            // Both entries start as granted, so a permission missing from the returned arrays
            // counts as granted. An empty result, as from a cancelled request, leaves both granted.
            permissionResults.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            permissionResults.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

            // Pairs each returned permission with its result by index, overwriting the preset
            // granted values.
            if (grantResults.length > 0) {
                for (int i = 0; i < grantPermissions.length; i++) {
                    permissionResults.put(grantPermissions[i], grantResults[i]);
                }
            }
            // If write is denied and read is granted, the condition is true and the user sees
            // either the dialog or the toast.
            if (permissionResults.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || permissionResults.get(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The rationale check is true when the user has denied before without choosing not
                // to be asked again. In that case OK calls requestStoragePermissions again, which
                // asks only for what is still missing. When it is false, only the settings toast
                // is left.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            switch (i) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    requestStoragePermissions();
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    // Cancel only dismisses the dialog; start stays blocked until
                                    // the permissions are granted.
                                    break;
                            }
                        }
                    };
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("Permission required for this app").setPositiveButton("OK", onClickListener)
                            .setNegativeButton("Cancel", onClickListener).create().show();
                } else {
                    Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Adds nothing beyond the superclass.
        super.onResume();

    }
}
