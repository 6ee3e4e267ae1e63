/*
 * Saves the current frame picture as a JPEG in a Birthday Wishes folder under the directory that
 * FrameActivity.getStorageDir returns. A toast appears only when FrameActivity.saveDrawing reports
 * success.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.priririo.birthdaywish.activity.FrameActivity;

import java.io.File;

public class FrameDownloadListener implements View.OnClickListener
{
    public final FrameActivity activity;

    public FrameDownloadListener(FrameActivity frameActivity)
    {
        this.activity = frameActivity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.clearAnimations();
        this.activity.playOneShot("click.mp3");
        this.activity.backButton.startAnimation(this.activity.animation);
        File storageDir = this.activity.getStorageDir(this.activity.getApplicationContext());
        File folder = new File(storageDir.getAbsolutePath() + "/Birthday Wishes");
        // mkdir creates only the last path element, so storageDir itself must already exist.
        if (!folder.exists())
        {
            folder.mkdir();
        }
        // The new file goes into the activity's outputFile before saving, because saveDrawing
        // receives only the activity.
        activity.outputFile = new File(folder, FileNameUtils.buildFileName(new StringBuilder("img"), ".jpg"));
        if (FrameActivity.saveDrawing(this.activity))
        {
            Toast.makeText(this.activity, "Downloaded to Folder Birthday Wishes", Toast.LENGTH_LONG).show();
        }
    }
}
