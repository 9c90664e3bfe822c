/*
 * Binds each CategoryItem's name and image into a card row of a RecyclerView, loading the image
 * with Glide from the item's imageUrl. Each bound card gets a CategoryClickListener that holds
 * this adapter and the row position. When the card is tapped, the listener reads categories and
 * context back from this adapter, so both fields must stay set for as long as the rows can be
 * clicked.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.zalnoro.welikeit.R;

import java.util.ArrayList;

import app.model.CategoryItem;

public class CategoryAdapter
  extends RecyclerView.Adapter
{
	/**
	 * Held by reference as passed in, not copied; CategoryClickListener indexes this same list
	 * with the position captured at bind time.
	 */
	public ArrayList<CategoryItem> categories;
	/**
	 * Used for Glide here, and cast to Activity and used for startActivity by
	 * CategoryClickListener.
	 */
	public Context context;

	public CategoryAdapter(ArrayList<CategoryItem> categories, Context context) {
		this.categories = categories;
		this.context = context;
	}

	public class CategoryHolder extends RecyclerView.ViewHolder{
		public CardView card;
		public ImageView image;
		public TextView name;

		public CategoryHolder(View itemView){
			super(itemView);
			card = itemView.findViewById(R.id.card_view_category_status);
			name = itemView.findViewById(R.id.categoryname);
			image = itemView.findViewById(R.id.card_view_item);
		}
	}


	@Override
	public int getItemCount() {
		return categories.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		// With a null root, layout params declared on the item layout's root are not applied to
		// the inflated view.
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, null);//inflating recycler item view
		RecyclerView.ViewHolder holder = new CategoryHolder(v);
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		CategoryHolder holder = (CategoryHolder) viewHolder;
		// An IllegalArgumentException from any step below is swallowed, and the steps after the
		// throwing call are skipped, including setting the click listener.
		try {
			holder.name.setText(this.categories.get(position).name);
			// Builds a drawable request for the image url and loads it into the image view.
			RequestManager requestManager = Glide.with(this.context);
			String imageUrl = this.categories.get(position).imageUrl;
			RequestBuilder<Drawable> request = requestManager.asDrawable();
			request = request.load(imageUrl);
			request.into(holder.image);
			// The position is fixed when the row is bound; the listener later uses it as an index
			// into categories.
			holder.card.setOnClickListener(new CategoryClickListener(this, position));
		} catch (IllegalArgumentException illegalArgumentException) {}
	}
}
