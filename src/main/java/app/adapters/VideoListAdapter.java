/*
 * Feeds a RecyclerView where native ad rows and video rows are interleaved. getItemCount,
 * getItemViewType and onBindViewHolder follow the same one-in-five layout, which turns a row
 * number back into an index into videos. An ad holder starts loading its Facebook native ad when
 * it is created, and VideoAdListener fills the row through bindToView once that ad has loaded.
 * Tapping a video card asks for an interstitial, then polls the shared static ad flags and opens
 * WatchVideos_F with the whole list and the tapped index.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.squareup.picasso.Picasso;
import com.zalnoro.welikeit.R;
import com.zalnoro.welikeit.Star_fragments.WatchVideos_F;
import com.zalnoro.welikeit.ads.FB_Google_Intertitial;
import com.zalnoro.welikeit.classes.CustomeTextView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import app.resources.common.VideoItem;

/**
 * Lists videos with a thumbnail and title. Every fifth row, starting at 0, is a native ad row
 * placed before each run of four videos.
 */
public class VideoListAdapter
  extends RecyclerView.Adapter
{
	/**
	 * Used to create the native ads, for Picasso and to start WatchVideos_F.
	 */
	public Activity activity;
	/**
	 * Sent whole as the "arraylist" extra when a video is opened.
	 */
	public ArrayList<VideoItem> videos;

	public VideoListAdapter(ArrayList<VideoItem> videos, Activity activity) {
		this.videos = videos;
		this.activity = activity;
	}

	public class VideoHolder extends RecyclerView.ViewHolder{
		public CardView card;
		public ImageView thumbnail;
		public CustomeTextView title;

		public VideoHolder(View itemView){
			super(itemView);
			card = itemView.findViewById(R.id.cardview);
			thumbnail = itemView.findViewById(R.id.iv_image);
			title = itemView.findViewById(R.id.txt_title);
			RelativeLayout rl=itemView.findViewById(R.id.rl_main);
		}
	}

	@Override
	public int getItemCount() {
		// Adds one ad row for each started group of four videos, that is n + ceil(n/4): 0 videos
		// give 0 rows and 8 give 10.
		return videos.size() + (videos.size() + 3) / 4;
	}

	@Override
	public int getItemViewType(int position) {
		// Rows 0, 5, 10 and so on are ad rows. With 7 videos, rows 0 and 5 are ads and the 9 rows
		// show every video.
		if(position % 5==0){
			// Type 1 is an ad row and type 2 is a video row; onCreateViewHolder and
			// onBindViewHolder test the same numbers.
			return 1;
		}
		return 2;
	}

	public class VideoAdHolder extends RecyclerView.ViewHolder {
		/**
		 * One NativeAd per holder, so each new ad holder sends its own load request.
		 */
		public NativeAd nativeAd;
		public LinearLayout adLayout;
  		public NativeAdLayout adContainer;

		public VideoAdHolder(View itemView) {
			super(itemView);
			this.adContainer = itemView.findViewById(R.id.native_ad_container);
			// The placement id comes from the Fb_Native string resource.
			this.nativeAd = new NativeAd(activity, activity.getResources().getString(R.string.Fb_Native));
			// VideoAdListener gets this holder and its item view so it can call bindToView once
			// the load finishes.
			this.nativeAd.loadAd(this.nativeAd.buildLoadAdConfig().withAdListener(new VideoAdListener(this, itemView)).build());
		}

		// Inflates the native ad layout into the container and registers its clickable views.
		public void bindToView(View view) {
			// Unregisters the views from any earlier binding before new ones are registered below.
			this.nativeAd.unregisterView();
			LayoutInflater inflater = LayoutInflater.from(activity);
			this.adLayout = (LinearLayout) inflater.inflate(R.layout.nativeads, this.adContainer, false);
			this.adContainer.addView(this.adLayout);
			// The ad-choices container is found in the row view that was passed in, not in
			// adLayout.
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
			RecyclerView.ViewHolder holder = new VideoAdHolder(v);
			return holder;
		}
		// With a null root, layout params declared on the item layout's root are not applied.
		View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.linear_row, null);//inflating recycler item view
		RecyclerView.ViewHolder holder = new VideoHolder(v1);
		return holder;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int row) {
		// Any exception while binding is swallowed. For ad rows, the container at row 0 is
		// hidden and later ad containers are shown. A video row's index into videos skips the ad
		// rows before it: row 6 shows videos.get(4).
		final int position = row - row / 5 - 1;
		try {
			// The type is recomputed from the row, and a holder that is not a VideoHolder is left
			// unbound.
			if (getItemViewType(row) == 2) {
				VideoHolder holder = null;
				if (viewHolder instanceof VideoHolder) {
					holder = (VideoHolder) viewHolder;
					try {
								// The title is set first, so it stays right even when an empty
								// thumbnail url makes Picasso throw IllegalArgumentException.
								holder.title.setText(this.videos.get(position).title);
								// A null listener means Picasso reports no success or failure back
								// to this adapter.
								Picasso.with(this.activity).load(this.videos.get(position).thumbnail).into(holder.thumbnail, null);
							} catch (IllegalArgumentException illegalArgumentException) {}
					holder.card.setOnClickListener(new View.OnClickListener() {
								public void onClick(View view) {
									// The adapter's activity is passed straight in, so no cast is
									// needed here.
									FB_Google_Intertitial.showAd(VideoListAdapter.this.activity);
									// Polls until the interstitial is closed (or was not shown), then opens the video.
									final Timer timer = new Timer();
									// Runs first with no delay and then every 3 ms on the Timer's
									// own background thread, not on the UI thread.
									timer.scheduleAtFixedRate(new TimerTask() {
												public void run() {
													// adShowing false opens the video at once; adShowing
													// true with adClosed false keeps polling; both true
													// opens it.
													if (FB_Google_Intertitial.adShowing) {
														if (FB_Google_Intertitial.adClosed) {
															Log.d("jjjjjjjjjjjjjjjjj", "" + FB_Google_Intertitial.adClosed);
															FB_Google_Intertitial.adClosed = false;
															FB_Google_Intertitial.adShowing = false;
															// Cancelling stops later runs, but this run still
															// goes on to start the activity.
															timer.cancel();
															Intent intent = new Intent(VideoListAdapter.this.activity, WatchVideos_F.class);
															// Passes the whole list and the tapped video's
															// index into it.
															intent.putExtra("arraylist", VideoListAdapter.this.videos);
															// This is the index into videos, not the row number,
															// which also counts ad rows.
															intent.putExtra("position", position);
															intent.putExtra("frag", "user");
															VideoListAdapter.this.activity.startActivity(intent);
														} else {
															Log.d("jjjjjjjjj", "" + FB_Google_Intertitial.adClosed);
														}
													} else {
														// Same launch path as the closed-ad branch, used
														// when no ad was shown.
														FB_Google_Intertitial.adClosed = false;
														FB_Google_Intertitial.adShowing = false;
														timer.cancel();
														Intent intent = new Intent(VideoListAdapter.this.activity, WatchVideos_F.class);
														intent.putExtra("arraylist", VideoListAdapter.this.videos);
														intent.putExtra("position", position);
														intent.putExtra("frag", "user");
														VideoListAdapter.this.activity.startActivity(intent);
													}
												}

											}, 0L, 3L);
								}
							});

				}
			} else if (row == 0) {
				((VideoAdHolder) viewHolder).adContainer.setVisibility(View.GONE);
			} else {
				((VideoAdHolder) viewHolder).adContainer.setVisibility(View.VISIBLE);
			}
			return;
		} catch (Exception exception){
			return;
		}
	}

}
