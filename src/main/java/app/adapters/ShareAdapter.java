/*
 * Feeds a RecyclerView where native ad rows and VideoItem text rows are interleaved. getItemCount,
 * getItemViewType and onBindViewHolder all follow the same one-in-five layout, which is how a row
 * number is turned back into an index into items. An ad holder starts loading its Facebook native
 * ad when it is created, and NativeAdBinder calls bindToView once that ad has loaded. Each text
 * row gets four click listeners: they share the title to Facebook, to WhatsApp or through any
 * share target, or copy it to the clipboard.
 */
package app.adapters;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.zalnoro.welikeit.R;

import java.util.ArrayList;

import app.resources.common.VideoItem;

/**
 * Lists VideoItem texts with share and copy buttons. Every fifth row, starting at 0, is a native
 * ad row placed before each run of four texts.
 */
public class ShareAdapter
  extends RecyclerView.Adapter
{
	/**
	 * Used to create the native ads, to start share intents, to show toasts and to get the
	 * clipboard service.
	 */
	public Activity activity;
	/**
	 * Each text row shows, shares and copies the title of one entry.
	 */
	public ArrayList<VideoItem> items;

	public ShareAdapter(ArrayList<VideoItem> items, Activity activity) {
		this.items = items;
		this.activity = activity;
	}

	public class ShareHolder extends RecyclerView.ViewHolder	 {
		public ImageView whatsappButton;
		public ImageView facebookButton;
		public ImageView shareButton;
		public ImageView copyButton;
		public TextView mainText;

		public ShareHolder(View itemView){
			super(itemView);
			whatsappButton = itemView.findViewById(R.id.whatsapp);
			facebookButton = itemView.findViewById(R.id.facebook);
			shareButton = itemView.findViewById(R.id.share);
			copyButton = itemView.findViewById(R.id.copy);
			mainText = itemView.findViewById(R.id.maintext);
		}
	}

	@Override
	public int getItemCount() {
		// Adds one ad row for each started group of four items, that is n + ceil(n/4): 0 items
		// give 0 rows, 4 give 5 and 5 give 7.
		return items.size() + (items.size() + 3) / 4;
	}

	/**
	 * Rows 0, 5, 10 and so on are ad rows. With 12 items, rows 0, 5 and 10 are ads and the 15 rows
	 * show all 12 texts.
	 */
	@Override
	public int getItemViewType(int position) {
		// Type 1 is an ad row and type 2 is a text row; onCreateViewHolder and onBindViewHolder
		// test the same numbers.
		if(position % 5==0){
			return 1;
		}
		return 2;
	}

	public class NativeAdHolder extends RecyclerView.ViewHolder{
		/**
		 * One NativeAd per holder, created and loaded in the constructor, so each new ad holder
		 * sends its own load request.
		 */
		public NativeAd nativeAd;
		public LinearLayout adLayout;
  		public NativeAdLayout adContainer;

		public NativeAdHolder(View itemView) {
			super(itemView);
			this.adContainer = itemView.findViewById(R.id.native_ad_container);
			// The placement id comes from the Fb_Native string resource.
			this.nativeAd = new NativeAd(activity, activity.getResources().getString(R.string.Fb_Native));
			// NativeAdBinder gets this holder and its item view so it can call bindToView once the
			// load finishes.
			this.nativeAd.loadAd(this.nativeAd.buildLoadAdConfig().withAdListener(new NativeAdBinder(this, itemView)).build());
		}

		// Inflates the native ad layout into the container and registers its clickable views.
		public void bindToView(View view) {
			// Unregisters the views from any earlier binding before new ones are registered below.
			this.nativeAd.unregisterView();
			LayoutInflater inflater = LayoutInflater.from(activity);
			// Inflated without attaching, so that the next line can add it to the container
			// itself.
			this.adLayout = (LinearLayout) inflater.inflate(R.layout.nativeads, this.adContainer, false);
			this.adContainer.addView(this.adLayout);
			// The ad-choices container is found in the row view that was passed in, not in the
			// newly inflated adLayout.
			LinearLayout adChoicesContainer = view.findViewById(R.id.ad_choices_container);
			AdOptionsView adOptionsView = new AdOptionsView(activity, this.nativeAd, this.adContainer);
			// Cleared first so that binding again does not stack several AdOptionsViews.
			adChoicesContainer.removeAllViews();
			adChoicesContainer.addView(adOptionsView, 0);
			MediaView icon = this.adLayout.findViewById(R.id.native_ad_icon);
			TextView title = this.adLayout.findViewById(R.id.native_ad_title);
			MediaView media = this.adLayout.findViewById(R.id.native_ad_media);
			TextView socialContext = this.adLayout.findViewById(R.id.native_ad_social_context);
			TextView body = this.adLayout.findViewById(R.id.native_ad_body);
			TextView sponsoredLabel = this.adLayout.findViewById(R.id.native_ad_sponsored_label);
			Button callToAction = this.adLayout.findViewById(R.id.native_ad_call_to_action);
			title.setText(this.nativeAd.getAdvertiserName());
			body.setText(this.nativeAd.getAdBodyText());
			socialContext.setText(this.nativeAd.getAdSocialContext());
			// INVISIBLE rather than GONE keeps the button's space in the layout.
			callToAction.setVisibility(this.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
			callToAction.setText(this.nativeAd.getAdCallToAction());
			sponsoredLabel.setText(this.nativeAd.getSponsoredTranslation());
			// Only the title and the call-to-action button are registered to receive ad clicks.
			ArrayList<View> clickableViews = new ArrayList<>();
			clickableViews.add(title);
			clickableViews.add(callToAction);
			this.nativeAd.registerViewForInteraction(this.adLayout, media, icon, clickableViews);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		if (type == 1) {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.star_native_ad, parent, false);
			RecyclerView.ViewHolder holder = new NativeAdHolder(v);
			return holder;
		}
		// With a null root, layout params declared on the item layout's root are not applied.
		View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.statusread_recycle_layout, null);//inflating recycler item view
		RecyclerView.ViewHolder holder = new ShareHolder(v1);
		return holder;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder viewholder, final int row) {
		// Any exception while binding is swallowed and the row stays as it was. For ad rows, the
		// container at row 0 is hidden and later ad containers are shown. A text row's index into
		// items skips the ad rows before it: row 6 shows items.get(4).
		final int position = row - row / 5 - 1;
		try {
			// The type is recomputed from the row, and the instanceof check skips a holder of
			// the wrong kind.
			if (getItemViewType(row) == 2) {
				// Stays null, and nothing is bound, when the holder is not a ShareHolder.
				ShareHolder holder = null;
				if (viewholder instanceof ShareHolder) {
					holder = (ShareHolder) viewholder;
					// Stops RecyclerView from reusing this holder for other rows, so each text row
					// keeps its own view and listeners.
					holder.setIsRecyclable(false);
					holder.mainText.setText(this.items.get(position).title);
					// Each listener captures the final position, so a tap always acts on the item
					// this row was bound to.
					holder.facebookButton.setOnClickListener(new View.OnClickListener() {
								public void onClick(View view) {
									Intent intent = new Intent(Intent.ACTION_SEND);
									intent.setType("text/plain");
									// setPackage limits the share to that one app; if it is not
									// installed, startActivity throws ActivityNotFoundException,
									// which is caught to show a toast.
									intent.setPackage("com.facebook.katana");
									intent.putExtra(Intent.EXTRA_TEXT, ShareAdapter.this.items.get(position).title);
									try {
										ShareAdapter.this.activity.startActivity(intent);
									} catch (ActivityNotFoundException activityNotFoundException) {
										Toast.makeText(ShareAdapter.this.activity, "Facebook not installed", Toast.LENGTH_SHORT).show();
									}
								}
							});
					holder.whatsappButton.setOnClickListener(new View.OnClickListener() {
								public void onClick(View view) {
									Intent intent = new Intent(Intent.ACTION_SEND);
									intent.setType("text/plain");
									intent.setPackage("com.whatsapp");
									intent.putExtra(Intent.EXTRA_TEXT, ShareAdapter.this.items.get(position).title);
									try {
										ShareAdapter.this.activity.startActivity(intent);
									} catch (ActivityNotFoundException activityNotFoundException) {
										Toast.makeText(ShareAdapter.this.activity, "Whatsapp not installed", Toast.LENGTH_SHORT).show();
									}
								}
							});
					// No package is set, so the system offers any app that handles ACTION_SEND
					// with plain text.
					holder.shareButton.setOnClickListener(new View.OnClickListener() {
								public void onClick(View view) {
									Intent intent = new Intent(Intent.ACTION_SEND);
									intent.setType("text/plain");
									intent.putExtra(Intent.EXTRA_TEXT, ShareAdapter.this.items.get(position).title);
									try {
										ShareAdapter.this.activity.startActivity(intent);
									} catch (ActivityNotFoundException activityNotFoundException) {
										Toast.makeText(ShareAdapter.this.activity, "Whatsapp not installed", Toast.LENGTH_SHORT).show();
									}
								}
							});
					holder.copyButton.setOnClickListener(new View.OnClickListener() {
								public void onClick(View view) {
									try {
										((ClipboardManager) ShareAdapter.this.activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("copy", ShareAdapter.this.items.get(position).title));
										Toast.makeText(ShareAdapter.this.activity, "Text Copied", Toast.LENGTH_SHORT).show();
									} catch (Exception e) {
										return;
									}
								}
							});
				}
			} else if (row == 0) {
				((NativeAdHolder) viewholder).adContainer.setVisibility(View.GONE);
			} else {
				((NativeAdHolder) viewholder).adContainer.setVisibility(View.VISIBLE);
			}
			return;
		} catch (Exception exception){
			return;
		}
	}
}
