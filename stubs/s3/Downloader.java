/*
 * Stand-in for the downloader library's download task (PRDownloader's DownloadRequest, named
 * s3.Downloader here): start() fetches the URL with java.net.HttpURLConnection off the main thread
 * into dir/fileName (written to fileName.part and renamed when complete), reporting progress and
 * completion on the main thread. A failed download leaves no file and calls no listener.
 */
package s3;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import l3.DownloadProgress;
import l3.DownloadResult;
import l3.OnCompleteListener;
import l3.OnPauseListener;
import l3.OnProgressListener;
import l3.OnStartListener;

/**
 * Runs each download on a shared pool of daemon threads, streams the URL into a .part file that is
 * renamed on success, and posts progress and completion to the main looper; unlike PRDownloader,
 * it never calls onStartListener or onPauseListener.
 */
public class Downloader {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "downloader");
        thread.setDaemon(true);
        return thread;
    });

    public OnStartListener onStartListener;
    public OnPauseListener onPauseListener;
    public OnProgressListener onProgressListener;

    private final DownloadInfo info;
    private final Handler main = new Handler(Looper.getMainLooper());

    public Downloader(DownloadInfo info) {
        this.info = info;
    }

    public void start(final OnCompleteListener onCompleteListener) {
        EXECUTOR.execute(() -> {
            File target = new File(info.dir, info.fileName);
            File part = new File(info.dir, info.fileName + ".part");
            try {
                download(part);
                if (!part.renameTo(target)) {
                    throw new IOException("can't rename " + part + " to " + target);
                }
                main.post(() -> onCompleteListener.onComplete(new DownloadResult()));
            } catch (IOException e) {
                // A failure is only logged here, whereas PRDownloader reports it through the
                // listener's onError.
                part.delete();
                Log.w("Downloader", "download failed: " + info.url, e);
            }
        });
    }

    private void download(File part) throws IOException {
        new File(info.dir).mkdirs();
        HttpURLConnection connection = (HttpURLConnection) new URL(info.url).openConnection();
        try {
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new IOException("HTTP " + status + " for " + info.url);
            }
            final long total = connection.getContentLengthLong();
            long current = 0;
            long reportedPercent = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    current += n;
                    // reported when the whole percent changes (each chunk when the total is unknown)
                    long percent = total > 0 ? current * 100L / total : current;
                    if (percent != reportedPercent && onProgressListener != null) {
                        reportedPercent = percent;
                        final DownloadProgress progress = new DownloadProgress(current, total);
                        main.post(() -> onProgressListener.onProgress(progress));
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
