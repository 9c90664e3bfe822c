/*
 * Sizes grid cells by adapter view type, reading the fragment's adapter and grid manager, which
 * onCreateView assigns before attaching this lookup.
 */
package app.video;

import androidx.recyclerview.widget.GridLayoutManager;

public class PopularSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final PopularVideosFragment fragment;

    public PopularSpanSizeLookup(PopularVideosFragment fragment) {
        this.fragment = fragment;
    }

    // View type 1 fills the whole row, view type 2 takes a single span
    @Override
    public int getSpanSize(int position) {
        int type = fragment.adapter.getItemViewType(position);
        if (type == 1) {
            // With the fragment's two-column grid this returns 2, so the item takes a full row.
            return fragment.gridLayoutManager.getSpanCount();
        }
        if (type == 2) {
            return 1;
        }
        return -1;
    }
}
