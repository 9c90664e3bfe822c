/*
 * Handles the retry button in the error layout: when online it shows the progress overlay and
 * reruns the category load, which hides the error layout again; otherwise it only shows a toast.
 */
package app.video;

import android.view.View;
import android.widget.Toast;

import com.statusvideos.app.network.NetworkConnectionChecker;

public class CategoryRetryListener implements View.OnClickListener {
    public final CategoryFragment fragment;

    public CategoryRetryListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (NetworkConnectionChecker.isConnected(fragment.getActivity())) {
            fragment.progressBar.setVisibility(View.VISIBLE);
            fragment.loadCategories();
            return;
        }
        Toast.makeText(fragment.getActivity(), "There is an issue with the network connection. Please check your settings and try again.", Toast.LENGTH_LONG).show();
    }
}
