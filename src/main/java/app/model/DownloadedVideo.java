package app.model;

/**
 * A video file saved in the app's folder.
 */
public class DownloadedVideo {

    public String strVideoDownloadPath;

    public DownloadedVideo(String strVideoDownloadPath) {
        this.strVideoDownloadPath = strVideoDownloadPath;
    }

    public String getStrVideoDownloadPath() {
        return strVideoDownloadPath;
    }
}
