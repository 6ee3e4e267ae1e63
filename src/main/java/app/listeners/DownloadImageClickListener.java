/*
 * Saves the invite screen's current drawing as a timestamped JPEG in a fixed subfolder of the
 * shared Pictures directory. The click first runs the button feedback and makes sure the folder
 * exists. It then puts the target File in the activity's outputFile field and shows the
 * confirmation toast only when the static saveDrawing call reports success.
 */
package app.listeners;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.priririo.birthdaywish.activity.InvitecustomizeActivity;

import java.io.File;

public class DownloadImageClickListener implements View.OnClickListener {
    public final InvitecustomizeActivity activity;

    public DownloadImageClickListener(InvitecustomizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearAnimations();
        activity.playOneShot("click.mp3");
        activity.cropButton.startAnimation(activity.animation);
        // Create the folder if it does not exist
        File photoDirectory;
        photoDirectory = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "Birthday Wishes");

        // mkdir creates only the last folder, so the public Pictures directory must already exist.
        if (!photoDirectory.exists()) {
            photoDirectory.mkdir();
        }

        //File name
        String photoFile = FileNameUtils.buildFileName(new StringBuilder("img"), ".jpg");

        // Set on the activity before saveDrawing is called, because that call is given only the
        // activity.
        activity.outputFile = new File(photoDirectory, photoFile);
        if (InvitecustomizeActivity.saveDrawing(activity)) {
            Toast.makeText(activity, "Downloaded to Folder:- Pictures/ Birthday Wishes", Toast.LENGTH_LONG).show();
        }
    }
}
