/*
 * Forwards a swipe-to-refresh gesture to reloadVideos, which clears the list and refetches the
 * fragment's category.
 */
package app.video;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class PopularRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PopularVideosFragment fragment;

    public PopularRefreshListener(PopularVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.reloadVideos();
    }
}
