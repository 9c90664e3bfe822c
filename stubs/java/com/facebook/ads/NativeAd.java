// Stand-in for the Facebook Audience Network ads library: a native ad; registering views does
// nothing (clicks are not simulated).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View adView, MediaView mediaView, MediaView iconView,
            List<View> clickableViews) {
    }

    public void registerViewForInteraction(View adView, MediaView iconView, List<View> clickableViews) {
    }
}
