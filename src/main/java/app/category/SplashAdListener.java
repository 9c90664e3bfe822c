/*
 * Builds the splash screen's second, banner-style native ad from SplasMainActivity's
 * secondNativeAd. It keeps it apart from the main splash ad that SplashNativeAdListener handles.
 * The inflated layout and container are stored in the activity's secondNativeAdLayout and
 * secondNativeAdContainer fields. The activity must assign secondNativeAd before the load
 * completes. Errors and other events are ignored.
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
import com.zalnoro.welikeit.activity.SplasMainActivity;

import java.util.ArrayList;
import java.util.List;

public class SplashAdListener implements NativeAdListener {

    public final SplasMainActivity activity;

    public SplashAdListener(SplasMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Accepts only the ad the activity currently holds as secondNativeAd; a callback for any
        // other or a nulled ad does nothing.
        if (activity.secondNativeAd == null || activity.secondNativeAd != ad) return;
        // Undoes any previous registration of this ad so the new container can be bound cleanly.
        activity.secondNativeAd.unregisterView();
        activity.secondNativeAdLayout = activity.findViewById(R.id.native_ad_containerbanner);

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Not attached during inflation; the addView that follows attaches it, and repeated loads
        // each append a container.
        activity.secondNativeAdContainer = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unitmitron, activity.secondNativeAdLayout, false);
        activity.secondNativeAdLayout.addView(activity.secondNativeAdContainer);

        // Looked up inside this banner's own container, as the main splash ad's layout carries
        // the same id.
        LinearLayout adChoicesContainer = activity.secondNativeAdContainer.findViewById(R.id.ad_choices_container);
        // The options view belongs to the second ad and its layout, not to the main splash ad.
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.secondNativeAd, activity.secondNativeAdLayout);
        // Cleared first so a reload does not leave two options views in this banner.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon = activity.secondNativeAdContainer.findViewById(R.id.native_icon_view);
        TextView nativeAdTitle = activity.secondNativeAdContainer.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = activity.secondNativeAdContainer.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = activity.secondNativeAdContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.secondNativeAdContainer.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(activity.secondNativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(activity.secondNativeAd.getAdSocialContext());
        // A missing call to action hides the button but keeps its slot in the layout.
        nativeAdCallToAction.setVisibility(activity.secondNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(activity.secondNativeAd.getAdCallToAction());
        sponsoredLabel.setText(activity.secondNativeAd.getSponsoredTranslation());

        // Only the title and the button trigger the ad's click handling.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        activity.secondNativeAd.registerViewForInteraction(activity.secondNativeAdContainer, nativeAdIcon, clickableViews);
    }

    @Override public void onError(Ad ad, AdError adError) { }
    @Override public void onAdClicked(Ad ad) { }
    @Override public void onLoggingImpression(Ad ad) { }
    @Override public void onMediaDownloaded(Ad ad) { }
}
