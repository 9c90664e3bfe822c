/*
 * Places a native banner ad in the WatchVideos_F host once the ads SDK reports it loaded. It works
 * from the host's public nativeAd field and stores the inflated layout and container back into
 * nativeAdLayout and nativeAdContainer. The host must set nativeAd before the load completes. The
 * four other listener callbacks are empty.
 */
package app.video;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.zalnoro.welikeit.R;
import com.zalnoro.welikeit.Star_fragments.WatchVideos_F;

import java.util.ArrayList;
import java.util.List;

public class WatchVideosAdListener implements NativeAdListener {

    public final WatchVideos_F fragment;

    public WatchVideosAdListener(WatchVideos_F fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only the ad the host currently holds is rendered; a stale or post-null callback is
        // dropped.
        if (fragment.nativeAd == null || fragment.nativeAd != ad) return;
        // Releases views bound by an earlier load before new ones are registered.
        fragment.nativeAd.unregisterView();
        // The explicit cast is needed because the field is typed as NativeAdLayout.
        fragment.nativeAdLayout = (NativeAdLayout) fragment.findViewById(R.id.native_ad_containerbanner);

        LayoutInflater inflater = LayoutInflater.from(fragment);
        // Inflated without attaching, then added on the next line; earlier containers are never
        // removed here, so each load adds one.
        fragment.nativeAdContainer = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unitmitron, fragment.nativeAdLayout, false);
        fragment.nativeAdLayout.addView(fragment.nativeAdContainer);

        // Resolved from the host's root, so it returns the first view with this id anywhere on
        // screen.
        LinearLayout adChoicesContainer = fragment.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(fragment, fragment.nativeAd, fragment.nativeAdLayout);
        // Emptied first so reloads never stack more than one options view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon = fragment.nativeAdContainer.findViewById(R.id.native_icon_view);
        TextView nativeAdTitle = fragment.nativeAdContainer.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = fragment.nativeAdContainer.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = fragment.nativeAdContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = fragment.nativeAdContainer.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(fragment.nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(fragment.nativeAd.getAdSocialContext());
        // The button stays invisible but keeps its space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(fragment.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(fragment.nativeAd.getAdCallToAction());
        sponsoredLabel.setText(fragment.nativeAd.getSponsoredTranslation());

        // Taps register only on the title and the call-to-action button.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        fragment.nativeAd.registerViewForInteraction(fragment.nativeAdContainer, nativeAdIcon, clickableViews);
    }

    @Override public void onError(Ad ad, AdError adError) { }
    @Override public void onAdClicked(Ad ad) { }
    @Override public void onLoggingImpression(Ad ad) { }
    @Override public void onMediaDownloaded(Ad ad) { }
}
