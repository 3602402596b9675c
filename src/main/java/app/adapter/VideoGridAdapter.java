/*
 * Shows video items in a RecyclerView grid using the cell_video layout. Each bind fades the card
 * in, loads the item's thumbnail into the image, stores the VideoItem as the play button's tag and
 * attaches a VideoClickListener that reads that tag to start playback.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garneria.videodekhepaisekamaye.R;

import java.util.ArrayList;

import app.model.VideoItem;
import app.util.AppUtils;

public class VideoGridAdapter extends RecyclerView.Adapter {

    public Animation animation;
    public ArrayList<VideoItem> videos;
    /**
     * Set to 0 in the constructor and returned for every position, so all rows share one view
     * type.
     */
    public int itemViewType;

    public Context context;

    public VideoGridAdapter(final Context context, final ArrayList<VideoItem> videos) {
        this.itemViewType = 0;
        this.context = context;
        this.videos = videos;
    }

    @Override
    public int getItemViewType(final int position) {
        return itemViewType;
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        VideoViewHolder h = (VideoViewHolder) holder;
        // The animation is loaded and started on every bind, so a card fades in again each time it
        // is rebound while scrolling.
        animation = AnimationUtils.loadAnimation(this.context, R.anim.fade_in);
        h.cardView.startAnimation(animation);
        VideoItem video = videos.get(position);
        s1.ImageLoader.getRetriever(context).get(context)
                .load(video.getThumb()).into(h.thumbnail);

        // The folder creation is requested on every bind, with a fixed folder name.
        AppUtils.createFolder("Video Dekhe Paise Kamaye");
        // The tag must be set here because VideoClickListener reads the item from it on click.
        h.playButton.setTag(video);
        h.playButton.setOnClickListener(new VideoClickListener(this, h));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_video, parent, false);
        return new VideoViewHolder(view);
    }

    /**
     * ViewHolder
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public ImageView playButton;

        public CardView cardView;

        public VideoViewHolder(final View itemView) {
            super(itemView);
            this.thumbnail = (ImageView) itemView.findViewById(R.id.video_thumb);
            this.playButton = (ImageView) itemView.findViewById(R.id.playImg);
            this.cardView = (CardView) itemView.findViewById(R.id.cardLayout);
        }
    }
}
