/*
 * Handles a tap in the category strip: it stores the tapped category's id as the selection, raises
 * the click flag and loads that category's videos straight away.
 */
package app.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.common.ItemClickHelper;

public class CategoryClickListener implements ItemClickHelper.OnItemClickListener {
    public final CategoryFragment fragment;

    public CategoryClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View view) {
        // The flag makes the next category reload (swipe or retry) fetch this category's videos
        // instead of the first one's.
        this.fragment.categoryClicked = Boolean.TRUE;
        fragment.selectedCategoryId = fragment.categories.get(position).id;
        fragment.loadVideos(fragment.categories.get(position).id);
    }
}
