/*
 * Builds a native banner ad into the fullscreen video screen when the ad SDK reports a load.
 * onAdLoaded checks the loaded ad against the activity's native ad field. It inflates the banner
 * layout into the banner container, adds an AdChoices view and fills in advertiser name, social
 * context, call to action and sponsored label. It registers the title and button for clicks and
 * stores the container and inflated view in the activity. The error and other callbacks are empty.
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
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.zalnoro.welikeit.R;
import com.zalnoro.welikeit.activity.Star_FullscreenActivity;

import java.util.ArrayList;

public class FullscreenBannerAdListener implements NativeAdListener {

    public final Star_FullscreenActivity activity;

    public FullscreenBannerAdListener(Star_FullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
    }
    @Override
    public void onAdLoaded(Ad ad) {
        // Ad loaded callback
        NativeAdBase nativeAd = activity.nativeAd;
        // Leaves the screen untouched when no ad is held, or when this callback is for an ad other
        // than the one currently in the field.
        if (nativeAd == null || nativeAd != ad) {
            return;
        }

        // Removes any registration from an earlier load so the ad can be bound to the new views.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        activity.nativeAdLayout = (NativeAdLayout) activity.findViewById(R.id.native_ad_containerbanner);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflate the Ad view.
        activity.adContainer = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unitmitron, activity.nativeAdLayout, false);
        activity.nativeAdLayout.addView(activity.adContainer);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeAd, activity.nativeAdLayout);
        adChoicesContainer.removeAllViews();
        // Clearing the container and inserting at index 0 leaves the options view as its single
        // child.
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = activity.adContainer.findViewById(R.id.native_icon_view);
        TextView nativeAdTitle = activity.adContainer.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = activity.adContainer.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = activity.adContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.adContainer.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(activity.nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(activity.nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's slot in the layout when the ad offers no call to action.
        nativeAdCallToAction.setVisibility(activity.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(activity.nativeAd.getAdCallToAction());
        sponsoredLabel.setText(activity.nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        activity.nativeAd.registerViewForInteraction(
                activity.adContainer,
                nativeAdIcon,
                clickableViews);
    }

    @Override public void onAdClicked(Ad ad) { /* clicked callback */ }
    @Override public void onLoggingImpression(Ad ad) { /* impression callback */ }
    @Override public void onMediaDownloaded(Ad ad) { /* media downloaded callback */ }
}
