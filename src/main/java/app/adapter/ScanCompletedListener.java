/*
 * Receives the media scan result for a shared video and opens a share chooser for it, using the
 * adapter's context.
 */
package app.adapter;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.widget.Toast;

public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    private final DownloadedVideoAdapter adapter;

    public ScanCompletedListener(final DownloadedVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScanCompleted(final String path, final Uri uri) {
        try {
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("video/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            this.adapter.context.startActivity(Intent.createChooser(intent, "Choose app for share..."));
        } catch (final Exception e) {
            // Any exception from starting the chooser is shown to the user as a short toast
            // instead of being thrown.
            Toast.makeText(this.adapter.context, "App not found for share!", Toast.LENGTH_SHORT).show();
        }
    }
}
