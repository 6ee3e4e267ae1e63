/*
 * Saves the current drawing as a JPEG in a Birthday Wishes folder under the shared Pictures
 * directory. A toast confirms the save when DragActivity.saveDrawing reports success.
 */
package app.listeners;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.priririo.birthdaywish.activity.DragActivity;

import java.io.File;

public class SaveImageClickListener implements View.OnClickListener {
    public final DragActivity activity;

    public SaveImageClickListener(DragActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.clearAnimations();
        activity.playOneShot("click.mp3");
        activity.flipButton.startAnimation(activity.fadeAnimation);

        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "Birthday Wishes");
        // mkdir creates only this last folder, not any missing parent directories.
        if (!mediaStorageDir.exists()) mediaStorageDir.mkdir();

        // outputFile is set on the activity before saveDrawing runs, because saveDrawing writes
        // there; the name is built from the "img" prefix and the ".jpg" suffix.
        activity.outputFile = new File(mediaStorageDir, FileNameUtils.buildFileName(new StringBuilder("img"), ".jpg"));
        // Shown only when the save succeeded; a failure has its own toast.
        if (DragActivity.saveDrawing(activity)) {
            Toast.makeText(activity, "Downloaded to Folder:- Pictures/ Birthday Wishes", Toast.LENGTH_LONG).show();
        }
    }
}
