/*
 * Fills the category screen's native banner slot once the ads SDK reports a load. onAdLoaded reads
 * Star_CategoryActivity's public nativeAd and replaces its nativeAdLayout and nativeAdContainer
 * fields. The activity must therefore have assigned nativeAd before the load completes. The other
 * four callbacks do nothing, so a failed load leaves the slot as it was.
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
import com.zalnoro.welikeit.activity.Star_CategoryActivity;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdListener implements NativeAdListener {

    public final Star_CategoryActivity activity;

    public CategoryAdListener(Star_CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ignores any callback whose ad is not the one the activity holds now, for example a load
        // that finishes after nativeAd was set to null or pointed at a newer ad.
        if (activity.nativeAd == null || activity.nativeAd != ad) return;
        // Releases any earlier binding of this ad before the freshly inflated views are registered
        // below.
        activity.nativeAd.unregisterView();
        activity.nativeAdLayout = activity.findViewById(R.id.native_ad_containerbanner);

        LayoutInflater inflater = LayoutInflater.from(activity);
        // attachToRoot is false, so the container gets the parent's layout params but is attached
        // by the explicit addView; each accepted load appends another container.
        activity.nativeAdContainer = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unitmitron, activity.nativeAdLayout, false);
        activity.nativeAdLayout.addView(activity.nativeAdContainer);

        LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeAd, activity.nativeAdLayout);
        // Clearing first keeps a repeated load from stacking a second options view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon = activity.nativeAdContainer.findViewById(R.id.native_icon_view);
        TextView nativeAdTitle = activity.nativeAdContainer.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = activity.nativeAdContainer.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = activity.nativeAdContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.nativeAdContainer.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(activity.nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(activity.nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space reserved when the ad has no call to
        // action.
        nativeAdCallToAction.setVisibility(activity.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(activity.nativeAd.getAdCallToAction());
        sponsoredLabel.setText(activity.nativeAd.getSponsoredTranslation());

        // Only the title and the button are tappable; the icon goes to the SDK as the icon view.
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
