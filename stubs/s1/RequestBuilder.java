/*
 * Stand-in for Glide's com.bumptech.glide.RequestBuilder (named s1.RequestBuilder here): holds the
 * model (an http(s) URL, a file path or file: URI, or a File) and loads it into an ImageView off the
 * main thread: an image is decoded, a video gives its first frame (android.media.MediaMetadataRetriever).
 * The bitmap is set on the main thread; a newer into() on the same view replaces an older one.
 */
package s1;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RequestBuilder {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    /** The latest request of each view (touched on the main thread only). */
    private static final Map<ImageView, RequestBuilder> LATEST = new WeakHashMap<>();

    public Object model;
    public boolean isModelSet;

    public RequestBuilder load(String url) {
        this.model = url;
        this.isModelSet = true;
        return this;
    }

    public void into(final ImageView view) {
        LATEST.put(view, this);
        final Object source = isModelSet ? model : null;
        if (source == null) {
            view.setImageDrawable(null);
            return;
        }
        EXECUTOR.execute(() -> {
            final Bitmap bitmap = decode(source);
            if (bitmap != null) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (LATEST.get(view) == RequestBuilder.this) {
                        view.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    private static Bitmap decode(Object source) {
        try {
            String path = source instanceof File ? ((File) source).getAbsolutePath() : String.valueOf(source);
            if (path.startsWith("http://") || path.startsWith("https://")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
                try {
                    String type = connection.getContentType();
                    Bitmap bitmap = null;
                    if (type == null || !type.startsWith("video/")) {
                        try (InputStream in = connection.getInputStream()) {
                            bitmap = BitmapFactory.decodeStream(in);
                        }
                    }
                    return bitmap != null ? bitmap : firstFrame(path, true);
                } finally {
                    connection.disconnect();
                }
            }
            if (path.startsWith("file:")) {
                path = Uri.parse(path).getPath();
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            return bitmap != null ? bitmap : firstFrame(path, false);
        } catch (Exception e) {
            Log.w("ImageLoader", "load failed: " + source, e);
            return null;
        }
    }

    private static Bitmap firstFrame(String path, boolean remote) throws Exception {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (remote) {
                retriever.setDataSource(path, new HashMap<String, String>());
            } else {
                retriever.setDataSource(path);
            }
            return retriever.getFrameAtTime();
        } finally {
            retriever.release();
        }
    }
}
