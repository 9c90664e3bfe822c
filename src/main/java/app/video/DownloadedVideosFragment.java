package app.video;

import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.DownloadedVideoAdapter;
import app.resources.common.ItemClickHelper;
import app.resources.common.PhotoItem;

import com.zalnoro.welikeit.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Two-column grid of the files in the "snakevideoapp" folder on external storage, loaded off the
 * main thread.
 */
public class DownloadedVideosFragment extends Fragment {
    public DownloadedVideoAdapter adapter;
    public RelativeLayout progressBar;
    public PhotoItem currentVideo;
    public RecyclerView recyclerView;
    public List<PhotoItem> videos;

    /**
     * Reads the folder in the background and shows the progress overlay while it runs. When it
     * finishes, it fills videos and refreshes the adapter.
     */
    public class LoadVideosTask extends AsyncTask<String, Void, String> {
        /** Filled off the main thread, then handed to the adapter's list in onPostExecute. */
        public List<PhotoItem> loaded = new ArrayList();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            DownloadedVideosFragment.this.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public String doInBackground(String... params) {
            File filepath = new File(Environment.getExternalStorageDirectory(), "snakevideoapp");
            // If the folder is missing, is not a directory or cannot be listed, the list stays
            // empty.
            if (filepath.isDirectory()) {
                File[] files = filepath.listFiles();
                for (int i = 0; files != null && i < files.length; i++) {
                    DownloadedVideosFragment.this.currentVideo = new PhotoItem();
                    DownloadedVideosFragment.this.currentVideo.path = files[i].getAbsolutePath();
                    // The name is the file name after the last "/", with ".mp4" removed wherever
                    // it occurs: "/x/clip.mp4" gives "clip".
                    DownloadedVideosFragment.this.currentVideo.name = files[i].getAbsolutePath().substring(files[i].getAbsolutePath().lastIndexOf("/") + 1).replace(".mp4", "");
                    DownloadedVideosFragment.this.currentVideo.thumbnail = ThumbnailUtils.createVideoThumbnail(files[i].getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND);
                    loaded.add(DownloadedVideosFragment.this.currentVideo);
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            DownloadedVideosFragment.this.progressBar.setVisibility(View.GONE);
            DownloadedVideosFragment.this.videos.addAll(loaded);
            DownloadedVideosFragment.this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.star_fragment_dowload_video, container, false);
        this.progressBar = rootView.findViewById(R.id.progressbar);
        // The list is created before the task starts and before the adapter wraps it, so the
        // task's results reach the adapter through this one instance.
        this.videos = new ArrayList();
        this.recyclerView = rootView.findViewById(R.id.rl_downloaded_video_list);
        ItemClickHelper.from(this.recyclerView).setOnItemClickListener(new VideoClickListener(this));
        new LoadVideosTask().execute(new String[0]);
        // Two columns, vertical, not reversed.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        this.adapter = new DownloadedVideoAdapter(this.videos);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(manager);
        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
