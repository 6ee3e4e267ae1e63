/*
 * Saves the current drawing to a Download folder in app-specific storage and shares it as an image
 * through a chooser, using a FileProvider content URI. External app storage is used when it is
 * mounted, internal files otherwise. Nothing is shared when saveDrawing fails.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import com.priririo.birthdaywish.activity.DragActivity;

import java.io.File;

public class ShareImageClickListener implements View.OnClickListener {
    public final DragActivity activity;

    public ShareImageClickListener(DragActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.clearAnimations();
        activity.playOneShot("click.mp3");
        activity.zoomButton.startAnimation(activity.fadeAnimation);

        Context context = activity.getApplicationContext();
        File sharedFile;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // getExternalFilesDir(null) is the app's own external folder, so writing to it needs
            // no storage permission.
            sharedFile = context.getExternalFilesDir(null);
        } else {
            sharedFile = context.getFilesDir();
        }

        File mediaStorageDir = new File(sharedFile.getAbsolutePath() + "/Download");
        if (!mediaStorageDir.exists()) mediaStorageDir.mkdir();

        // outputFile must be set before saveDrawing runs, because saveDrawing writes to it and the
        // URI below is built from it.
        activity.outputFile = new File(mediaStorageDir, FileNameUtils.buildFileName(new StringBuilder("img"), ".jpg"));
        if (!DragActivity.saveDrawing(activity)) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The authority must match a provider declared for the app, and the file's folder must be
        // one of the provider's paths, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, "com.priririo.birthdaywish.provider", activity.outputFile);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
