/*
 * Shows a full native ad, with icon, media, body and text fields, on the exit screen once the SDK
 * reports it loaded. onAdLoaded uses the ad in the activity's first native ad field, inflates the
 * native ad layout into its container and adds an AdChoices view. It fills the text fields from
 * the ad and registers the inflated view for interaction. The container and inflated view are kept
 * in the activity's fields. The error and other callbacks are empty, so on failure nothing is
 * shown.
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
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.zalnoro.welikeit.R;
import com.zalnoro.welikeit.activity.Star_ExitActivity;

import java.util.ArrayList;

public class ExitNativeAdListener implements NativeAdListener {

    public final Star_ExitActivity activity;

    public ExitNativeAdListener(Star_ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
    }
    @Override
    public void onAdLoaded(Ad ad) {
        // Ad loaded callback
        NativeAd nativeAd = activity.firstNativeAd;
        // Skips the callback unless it concerns the exact ad object the activity currently holds.
        // A missing ad or a stale request therefore changes nothing on screen.
        if (nativeAd == null || nativeAd != ad) {
            return;
        }

        // Drops any earlier view registration of this ad so it can be bound to the views inflated
        // below.
        nativeAd.unregisterView();

        // Native Ad is loaded and ready to be displayed
        // Find the Native Ad Container
        activity.firstNativeAdLayout = (NativeAdLayout) activity.findViewById(R.id.native_ad_container);

        // Set up the Layout inflater
        LayoutInflater inflater = LayoutInflater.from(activity);
        // inflate the nativeads.xml
        activity.firstAdContainer = (LinearLayout) inflater.inflate(R.layout.nativeads, activity.firstNativeAdLayout, false);

        // The view was inflated with attachToRoot false, so it has the container's layout
        // parameters but is attached only here.
        activity.firstNativeAdLayout.addView(activity.firstAdContainer);

        // Add the AdChoices Icon
        LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, activity.firstNativeAdLayout);
        adChoicesContainer.removeAllViews();
        // The container is emptied first and the options view is inserted at index 0, so it is the
        // only child.
        adChoicesContainer.addView(adOptionsView, 0);

        // Create Native Components
        MediaView nativeAdIcon = activity.firstAdContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = activity.firstAdContainer.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = activity.firstAdContainer.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = activity.firstAdContainer.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = activity.firstAdContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = activity.firstAdContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.firstAdContainer.findViewById(R.id.native_ad_call_to_action);

        // Set the Text
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // A missing call to action hides the button with INVISIBLE, keeping its space in the
        // layout.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                activity.firstAdContainer,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }
    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {
        // Ad clicked callback
    }
    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }
    @Override
    public void onMediaDownloaded(Ad ad) {
        // Native ad finished downloading all assets
    }
}
