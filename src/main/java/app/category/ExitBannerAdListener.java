/*
 * Renders a native banner ad on the exit screen when the ad SDK reports a load. onAdLoaded checks
 * that the loaded ad is the one in the activity's second native ad field. It inflates the banner
 * layout into the banner container, writes the advertiser name, social context, call to action and
 * sponsored label, and registers the title and button for clicks. It stores the container and
 * inflated view in the activity's fields. Error, click, impression and media callbacks do nothing,
 * so a failed load just leaves no banner.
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
import com.zalnoro.welikeit.activity.Star_ExitActivity;

import java.util.ArrayList;

public class ExitBannerAdListener implements NativeAdListener {

    public final Star_ExitActivity activity;

    public ExitBannerAdListener(Star_ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
    }
    @Override
    public void onAdLoaded(Ad ad) {
        // Ad loaded callback
        NativeAdBase nativeAd = activity.secondNativeAd;
        // Returns early when the activity holds no ad, or when the callback is for a different ad
        // object than the one held now, for example a stale request.
        if (nativeAd == null || nativeAd != ad) {
            return;
        }

        // Clears any view registration left from a previous load, so the registration at the end
        // of this method applies to the freshly inflated views.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        activity.secondNativeAdLayout = (NativeAdLayout) activity.findViewById(R.id.native_ad_containerbanner);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflate the Ad view.
        activity.secondAdContainer = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unitmitron, activity.secondNativeAdLayout, false);
        activity.secondNativeAdLayout.addView(activity.secondAdContainer);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = activity.secondAdContainer.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.secondNativeAd, activity.secondNativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = activity.secondAdContainer.findViewById(R.id.native_icon_view);
        TextView nativeAdTitle = activity.secondAdContainer.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = activity.secondAdContainer.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = activity.secondAdContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.secondAdContainer.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(activity.secondNativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(activity.secondNativeAd.getAdSocialContext());
        // Without a call to action the button becomes INVISIBLE, not GONE, so it still takes up
        // its place in the banner row.
        nativeAdCallToAction.setVisibility(activity.secondNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(activity.secondNativeAd.getAdCallToAction());
        sponsoredLabel.setText(activity.secondNativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        activity.secondNativeAd.registerViewForInteraction(
                activity.secondAdContainer,
                nativeAdIcon,
                clickableViews);
    }
    @Override public void onAdClicked(Ad ad) { /* clicked callback */ }
    @Override public void onLoggingImpression(Ad ad) { /* impression callback */ }
    @Override public void onMediaDownloaded(Ad ad) { /* media downloaded callback */ }
}
