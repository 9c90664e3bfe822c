/*
 * Listens for a ShareAdapter ad row's Facebook native ad, and once that ad loads, fills the row by
 * calling NativeAdHolder.bindToView with the row's view; the other callbacks do nothing.
 */
package app.adapters;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

public class NativeAdBinder implements NativeAdListener {
    public final ShareAdapter.NativeAdHolder holder;
    public final View view;

    public NativeAdBinder(ShareAdapter.NativeAdHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The identity check ignores a load callback for any ad other than the holder's current
        // one.
        if (this.holder.nativeAd != null && this.holder.nativeAd == ad) {
        	this.holder.bindToView(this.view);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
