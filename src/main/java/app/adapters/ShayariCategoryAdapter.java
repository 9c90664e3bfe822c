/*
 * Shows each CategoryItem2's name beside a circular icon that Glide loads from the item's
 * imageUrl. The activity passed to the constructor is what Glide loads with. If it is null, each
 * bind sets the title and then throws NullPointerException before loading the icon. Rows are given
 * no click handling here.
 */
package app.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.zalnoro.welikeit.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import app.resources.common.CategoryItem2;

public class ShayariCategoryAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Must be non-null when rows are bound; it is the context that Glide loads with.
     */
    public Activity activity;
    public ArrayList<CategoryItem2> items;

    public ShayariCategoryAdapter(ArrayList<CategoryItem2> items, Activity activity){
        this.items = items;
        this.activity = activity;
    }

    public class ShayariCategoryHolder extends RecyclerView.ViewHolder{
        public CircleImageView icon;
        public TextView title;

        public ShayariCategoryHolder(View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.iv_category);
            this.title  = itemView.findViewById(R.id.text_view_item_category);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // With a null root, layout params declared on the item layout's root are not applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.shayaricateory_item, null);
        ShayariCategoryHolder holder = new ShayariCategoryHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        final ShayariCategoryHolder holder = (ShayariCategoryHolder) viewholder;
        // The title is set before the null check, so it still shows when the check below throws.
        holder.title.setText(this.items.get(position).name);
        Activity activity = this.activity;
        // The check runs before Glide.with and throws with a message of its own rather than
        // passing a null activity on.
        if (activity == null) {
            throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        }
        // Builds a drawable request for the image url and loads it into the icon.
        RequestManager requestManager = Glide.with(activity);
        String imageUrl = this.items.get(position).imageUrl;
        RequestBuilder<Drawable> request = requestManager.asDrawable();
        request = request.load(imageUrl);
        request.into(holder.icon);
    }

}
