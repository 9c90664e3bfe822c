/*
 * Makes the retry button behave like a swipe: reloadVideos clears the list and fetches it again.
 */
package app.video;

import android.view.View;

public class PopularRetryListener implements View.OnClickListener {
    public final PopularVideosFragment fragment;

    public PopularRetryListener(PopularVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.reloadVideos();
    }
}
