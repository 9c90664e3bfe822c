/*
 * Adapter that shows each VideoItem as a page filling the whole list, with a download button, a
 * share button and three further share buttons. Every button forwards the page's position, item
 * and the clicked view to one VideoActionListener, so the listener tells the actions apart by the
 * view. The list is held by reference, so the owner must notify the adapter after changing it.
 */
package app.video;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnoro.welikeit.R;
import com.google.android.exoplayer2.ui.PlayerView;

import app.resources.common.VideoItem;

import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter {
    /**
     * Receives every button click; it is passed in at construction and shared by all holders.
     */
    public VideoActionListener listener;
    public ArrayList<VideoItem> videos;

    /**
     * Called by every button of a page with the page's position, its item and the clicked view.
     */
    public interface VideoActionListener {
        void onActionClick(int position, VideoItem videoItem, View view);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public Button downloadButton;
        public Button facebookButton;
        public Button instagramButton;
        public Button shareButton;
        public Button whatsappButton;

        public VideoViewHolder(View itemView) {
            super(itemView);
            PlayerView playerView = itemView.findViewById(R.id.playerview);
            this.downloadButton = itemView.findViewById(R.id.btn_download_file);
            this.shareButton = itemView.findViewById(R.id.btn_share_file);
            this.whatsappButton = itemView.findViewById(R.id.btn_whatsapp_share);
            this.instagramButton = itemView.findViewById(R.id.btn_instagram_share);
            this.facebookButton = itemView.findViewById(R.id.btn_fb_share);
        }

        /**
         * Replaces each button's click handler on every bind, capturing this bind's position and
         * item so that a click reports the page it was bound for.
         */
        public void bind(final int position, final VideoItem videoItem, final VideoActionListener listener) {
            this.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onActionClick(position, videoItem, v);
                }
            });
            this.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onActionClick(position, videoItem, v);
                }
            });
            this.whatsappButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onActionClick(position, videoItem, v);
                }
            });
            this.instagramButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onActionClick(position, videoItem, v);
                }
            });
            this.facebookButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onActionClick(position, videoItem, v);
                }
            });
        }
    }

    public VideoAdapter(Context context, ArrayList<VideoItem> videoItems, VideoActionListener listener) {
        this.videos = videoItems;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, then given match_parent in both directions so each item
        // fills the list.
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watch_layout, null);
        itemLayoutView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new VideoViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder creates only VideoViewHolder, whatever the
        // view type.
        VideoViewHolder holder = (VideoViewHolder) viewHolder;
        try {
            holder.bind(position, (VideoItem) this.videos.get(position), this.listener);
            // Marks the holder not recyclable, so RecyclerView keeps this view for its page
            // instead of reusing it for another position.
            holder.setIsRecyclable(false);

        } catch (Exception e) {
            // Any exception from the lookup or the binding is logged under the tag error instead
            // of being thrown, and the page is left unbound.
            Log.e("error", e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // One page per list entry; an empty list shows nothing.
        return this.videos.size();
    }
}
