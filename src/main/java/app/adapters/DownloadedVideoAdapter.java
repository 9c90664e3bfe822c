/*
 * Shows PhotoItem thumbnails and names in RecyclerView rows, each bound row running a bottom_up
 * animation that is cleared when the row leaves the window. The adapter's context is not passed
 * in; each holder's constructor sets it from its item view. onBindViewHolder needs that context to
 * load the animation, and RecyclerView always creates a holder before binding it.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.common.PhotoItem;

import com.zalnoro.welikeit.R;
import com.zalnoro.welikeit.classes.CustomeTextView;

import java.util.Collections;
import java.util.List;

public class DownloadedVideoAdapter
  extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	/**
	 * Null until the first holder is created; later holders overwrite it with their own view's
	 * context.
	 */
	public Context context;
	/**
	 * The empty default is replaced by the list given to the constructor.
	 */
	public List<PhotoItem> items = Collections.emptyList();

	public DownloadedVideoAdapter(List<PhotoItem> items) {
		this.items = items;
	}

	public class DownloadedVideoHolder extends RecyclerView.ViewHolder {
		public CustomeTextView title;
		public ImageView image;

		public DownloadedVideoHolder(View itemView){
			super(itemView);
			context = itemView.getContext();
			image = itemView.findViewById(R.id.iv_image);
			title = itemView.findViewById(R.id.txt_title);
		}
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type){
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_downloaded_video,parent, false);
		RecyclerView.ViewHolder holder = new DownloadedVideoHolder(v);
		return holder;
	}

	@Override
	public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
		DownloadedVideoHolder h = (DownloadedVideoHolder) holder;
		// Clears the animation set in onBindViewHolder so a recycled row does not carry it into
		// its next bind.
		h.itemView.clearAnimation();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewholder, final int position) {
		DownloadedVideoHolder holder = (DownloadedVideoHolder) viewholder;
		holder.image.setImageBitmap(this.items.get(position).thumbnail);
		// Reapplies the text view's own typeface field with normal style on each bind.
		holder.title.setTypeface(holder.title.typeface, Typeface.NORMAL);
		holder.title.setText(this.items.get(position).name, null);
		// The animation is set on every bind, so rows scrolled back into view animate again.
		holder.itemView.setAnimation(AnimationUtils.loadAnimation(this.context, R.anim.bottom_up));
	}
}
