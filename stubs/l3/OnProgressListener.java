/*
 * Stand-in for the downloader library's progress listener (PRDownloader's OnProgressListener, named
 * l3.OnProgressListener here): called on the main thread as bytes arrive.
 */
package l3;

public interface OnProgressListener {
    void onProgress(DownloadProgress downloadProgress);
}
