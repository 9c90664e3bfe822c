/*
 * Tells the grid layout how many columns each adapter position occupies, based on the adapter's
 * view type.
 */
package app.category;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zalnoro.welikeit.activity.Star_Star_DetailsVideoActivity;

public class VideoGridSpanLookup extends GridLayoutManager.SpanSizeLookup {

    public final Star_Star_DetailsVideoActivity activity;

    public VideoGridSpanLookup(Star_Star_DetailsVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        // View type 1 spans the full row, view type 2 a single cell
        int viewType = activity.videoAdapter.getItemViewType(position);
        if (viewType != 1) {
            // Type 1 takes the full span count, for example 2 of 2 columns, and type 2 takes one
            // column. Any other type yields -1.
            return viewType != 2 ? -1 : 1;
        }
        return activity.layoutManager.getSpanCount();
    }
}
