/*
 * Places a native banner ad in MainActivity when the ads SDK finishes loading it. It reads the
 * activity's nativeAd and stores the inflated layout and container back on the activity. The
 * error, click, impression and media callbacks are empty, so only a successful load changes the
 * screen.
 */
package app.category;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;
import com.zalnoro.welikeit.R;
import com.zalnoro.welikeit.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivityAdListener implements NativeAdListener {

    public final MainActivity activity;

    public MainActivityAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Skips stale callbacks: a load for an ad that is no longer the activity's nativeAd, or
        // one arriving after it was nulled, builds nothing.
        if (activity.nativeAd == null || activity.nativeAd != ad) return;
        // Drops any view registration from an earlier load before new views are bound.
        activity.nativeAd.unregisterView();
        activity.nativeAdLayout = activity.findViewById(R.id.native_ad_containerbanner);

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated detached and then added by hand; nothing here removes earlier containers, so
        // each accepted load adds one.
        activity.nativeAdContainer = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unitmitron, activity.nativeAdLayout, false);
        activity.nativeAdLayout.addView(activity.nativeAdContainer);

        // Looked up from the activity root, so it resolves to the first view with this id anywhere
        // in the screen.
        LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeAd, activity.nativeAdLayout);
        // Emptied first so only one options view is ever present after a reload.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon = activity.nativeAdContainer.findViewById(R.id.native_icon_view);
        TextView nativeAdTitle = activity.nativeAdContainer.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = activity.nativeAdContainer.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = activity.nativeAdContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.nativeAdContainer.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(activity.nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(activity.nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout when there is no call to action.
        nativeAdCallToAction.setVisibility(activity.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(activity.nativeAd.getAdCallToAction());
        sponsoredLabel.setText(activity.nativeAd.getSponsoredTranslation());

        // Tap handling covers the title and button only.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        activity.nativeAd.registerViewForInteraction(activity.nativeAdContainer, nativeAdIcon, clickableViews);
    }

    @Override public void onError(Ad ad, AdError adError) { }
    @Override public void onAdClicked(Ad ad) { }
    @Override public void onLoggingImpression(Ad ad) { }
    @Override public void onMediaDownloaded(Ad ad) { }
}
