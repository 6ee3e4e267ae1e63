/*
 * Handles the share click of the invitation editor. It plays the click sound and animation, picks
 * a base folder, makes its Download subfolder, names a new JPEG, sets activity.outputFile and has
 * saveDrawing write the editor's frame into that file. Only a successful save goes on to sharing.
 * The file is wrapped in a content URI by FileProvider, so other apps can read it without
 * file-system access, and is sent with ACTION_SEND inside a chooser.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import com.priririo.birthdaywish.activity.InvitecustomizeActivity;

import java.io.File;

/**
 * Saves the drawing into an app-specific Download folder and offers it to other apps through a
 * share chooser.
 */
public class InvitecustomizeShareListener implements View.OnClickListener {
    public final InvitecustomizeActivity activity;

    public InvitecustomizeShareListener(InvitecustomizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearAnimations();
        activity.playOneShot("click.mp3");
        activity.stickerButton.startAnimation(activity.animation);
        Context context = activity.getApplicationContext();
        File externalFilesDir = null;
        // Falls back to internal app storage when external storage is not mounted.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            externalFilesDir =
                    context.getExternalFilesDir(null);
        } else {
            externalFilesDir = context.getFilesDir();
        }

        // With external storage mounted this becomes <external files dir>/Download. mkdir creates
        // only this last folder, because the base directory comes from the Context calls above.
        File directory = new File(externalFilesDir.getAbsolutePath()
                + "/Download");
        if (!directory.exists()) {
            directory.mkdir();
        }

        //File name
        String photoFile = FileNameUtils.buildFileName(new StringBuilder("img"), ".jpg");

        // Set before saveDrawing, which reads it from the activity; the same file is then shared
        // below.
        activity.outputFile = new File(directory, photoFile);
        if (!InvitecustomizeActivity.saveDrawing(activity)) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The authority must match the FileProvider in the manifest, and this folder must be
        // covered by its paths, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, "com.priririo.birthdaywish.provider",
                activity.outputFile);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
