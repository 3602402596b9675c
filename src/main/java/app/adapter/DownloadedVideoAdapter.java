/*
 * Shows downloaded videos in a RecyclerView, one myvideo_row each, with a thumbnail loaded from
 * the file and share, delete and play buttons. onBindViewHolder wires the buttons: share scans the
 * path and hands off to ScanCompletedListener, play opens Last_DownloadPlayActivity1, and delete
 * goes through confirmDelete. The videos list is read when binding and changed only by a confirmed
 * delete.
 */
package app.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garneria.videodekhepaisekamaye.Last_ui.Last_DownloadPlayActivity1;
import com.garneria.videodekhepaisekamaye.R;

import java.io.File;
import java.util.ArrayList;

import app.model.DownloadedVideo;
import s1.ImageLoader;
import s1.RequestBuilder;
import s1.RequestManager;

public class DownloadedVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Set to the file at the path only when the user confirms a deletion, so it keeps the last
     * file tried.
     */
    public File fileToDelete;
    public ArrayList<DownloadedVideo> videos;

    public class DownloadViewHolder extends RecyclerView.ViewHolder {
        public ImageView deleteButton;
        public ImageView playButton;
        public ImageView shareButton;
        public ImageView thumbnail;

        public DownloadViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.lst_downloaditem);
            this.playButton = (ImageView) view.findViewById(R.id.lst_Play);
            this.shareButton = (ImageView) view.findViewById(R.id.ivShare);
            this.deleteButton = (ImageView) view.findViewById(R.id.ivDelete);
        }
    }

    public DownloadedVideoAdapter(ArrayList<DownloadedVideo> videos, Context context) {
        this.videos = videos;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a DownloadViewHolder.
        DownloadViewHolder downloadViewHolder = (DownloadViewHolder) holder;
        final DownloadedVideo downloadedVideo = this.videos.get(position);
        RequestManager requestManager = ImageLoader.getRetriever(this.context).get(this.context);
        File file = new File(downloadedVideo.getStrVideoDownloadPath());
        // loads the video file as the thumbnail image
        RequestBuilder requestBuilder = requestManager.newRequest();
        requestBuilder.model = file;
        requestBuilder.isModelSet = true;
        requestBuilder.into(downloadViewHolder.thumbnail);
        // The delete handler uses this captured position; a deletion calls notifyDataSetChanged,
        // so rows rebind with fresh positions, and after deleting index 2 of five videos the other
        // four rebind at 0 to 3.
        final int itemPosition = position;

        // The context is cast to Activity to read the display width, so the adapter must be built
        // with an Activity context or binding throws ClassCastException.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int halfWidth = displayMetrics.widthPixels / 2;
        downloadViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadedVideoAdapter adapter = DownloadedVideoAdapter.this;
                String strVideoDownloadPath = downloadedVideo.getStrVideoDownloadPath();
                // The scan yields a media store Uri for the path, which ScanCompletedListener
                // attaches to a share intent once the scan completes.
                MediaScannerConnection.scanFile(adapter.context, new String[]{strVideoDownloadPath}, null, new ScanCompletedListener(adapter));
            }
        });
        downloadViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The path is read from the list at the captured position, not from the bound
                // video object.
                DownloadedVideoAdapter.this.confirmDelete(DownloadedVideoAdapter.this.videos.get(itemPosition).getStrVideoDownloadPath(), itemPosition);
            }
        });
        downloadViewHolder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context ctx = DownloadedVideoAdapter.this.context;
                // The player gets the file path under the extra key video_path.
                ctx.startActivity(new Intent(ctx, Last_DownloadPlayActivity1.class).putExtra("video_path", downloadedVideo.getStrVideoDownloadPath()));
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new DownloadViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.myvideo_row, viewGroup, false));
    }

    /**
     * Shows a yes or no dialog; YES removes the entry at position and refreshes all rows only when
     * the file existed and its deletion succeeded, while NO cancels and leaves list and file
     * untouched.
     */
    public void confirmDelete(final String path, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Confirm Delete...");
        builder.setMessage("Are you sure you want delete this?");
        builder.setIcon(R.drawable.dlt);
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                fileToDelete = new File(path);
                if (fileToDelete.exists() && fileToDelete.delete()) {
                    videos.remove(position);
                    notifyDataSetChanged();
                }
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        builder.show();
    }
}
