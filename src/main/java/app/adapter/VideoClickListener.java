/*
 * Opens Last_VideoPlayActivity for the video stored as the play button's tag, passing its URL and
 * name as extras.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.garneria.videodekhepaisekamaye.Last_ui.Last_VideoPlayActivity;

import app.model.VideoItem;

/**
 * Click listener set in {@link VideoGridAdapter#onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder, int)}
 */
public class VideoClickListener implements View.OnClickListener {

    public final VideoGridAdapter adapter;
    public final VideoGridAdapter.VideoViewHolder viewHolder;

    public VideoClickListener(final VideoGridAdapter adapter,
                              final VideoGridAdapter.VideoViewHolder viewHolder) {

        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(final View v) {
        // VideoGridAdapter sets this tag to the bound VideoItem just before attaching the
        // listener, so a click opens the item bound most recently to this holder.
        VideoItem item = (VideoItem) this.viewHolder.playButton.getTag();
        final Intent i = new Intent(this.adapter.context, Last_VideoPlayActivity.class);
        i.putExtra("videoPath", item.getUrl());
        i.putExtra("videoname", item.getName());
        this.adapter.context.startActivity(i);
    }
}
