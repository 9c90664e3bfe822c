/*
 * Renders the splash screen's full native ad, with media, body text and icon, from
 * SplasMainActivity's nativeAd. It uses the nativeads layout inside the native_ad_container view.
 * The second, banner ad is handled separately by SplashAdListener. The activity must set nativeAd
 * before the load finishes. The new layout and container are written back to its fields.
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

public class SplashNativeAdListener implements NativeAdListener {

    public final SplasMainActivity activity;

    public SplashNativeAdListener(SplasMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ignores loads for an ad other than the current nativeAd, including any that land after
        // it was cleared.
        if (activity.nativeAd == null || activity.nativeAd != ad) return;
        // Removes any binding left by an earlier load before the new views are registered.
        activity.nativeAd.unregisterView();
        activity.nativeAdLayout = activity.findViewById(R.id.native_ad_container);

        LayoutInflater inflater = LayoutInflater.from(activity);
        // attachToRoot is false and the next line adds the view, so every accepted load appends
        // one more container.
        activity.nativeAdContainer = (LinearLayout) inflater.inflate(R.layout.nativeads, activity.nativeAdLayout, false);
        activity.nativeAdLayout.addView(activity.nativeAdContainer);

        // Searched from the activity root, so it returns the first view with this id in the whole
        // hierarchy.
        LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeAd, activity.nativeAdLayout);
        // Cleared before adding so a reload keeps a single options view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon = activity.nativeAdContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = activity.nativeAdContainer.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = activity.nativeAdContainer.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = activity.nativeAdContainer.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = activity.nativeAdContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = activity.nativeAdContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.nativeAdContainer.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(activity.nativeAd.getAdvertiserName());
        nativeAdBody.setText(activity.nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(activity.nativeAd.getAdSocialContext());
        // INVISIBLE, not GONE, so the layout does not shift when the ad has no call to action.
        nativeAdCallToAction.setVisibility(activity.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(activity.nativeAd.getAdCallToAction());
        sponsoredLabel.setText(activity.nativeAd.getSponsoredTranslation());

        // Only the title and button are clickable, while the media and icon views go to the SDK in
        // their own slots.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // This overload takes the media view before the icon, unlike the banner listeners, which
        // pass only an icon.
        activity.nativeAd.registerViewForInteraction(activity.nativeAdContainer, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override public void onError(Ad ad, AdError adError) { }
    @Override public void onAdClicked(Ad ad) { }
    @Override public void onLoggingImpression(Ad ad) { }
    @Override public void onMediaDownloaded(Ad ad) { }
}
