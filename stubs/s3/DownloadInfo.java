/*
 * Stand-in for the downloader library's request description (PRDownloader's DownloadRequest data,
 * named s3.DownloadInfo here): what to download and where to save it.
 */
package s3;

public class DownloadInfo {
    final String url;
    final String dir;
    final String fileName;

    public DownloadInfo(String url, String dir, String fileName) {
        this.url = url;
        this.dir = dir;
        this.fileName = fileName;
    }
}
