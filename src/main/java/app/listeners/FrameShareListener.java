/*
 * Saves the frame picture into a Download folder under the directory from
 * FrameActivity.getStorageDir. If the save succeeds, it offers the image to other apps through a
 * share chooser. The file is handed over as a FileProvider content URI, not as a file path.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.priririo.birthdaywish.activity.FrameActivity;

import java.io.File;

public class FrameShareListener implements View.OnClickListener
{
    public final FrameActivity activity;

    public FrameShareListener(FrameActivity frameActivity)
    {
        this.activity = frameActivity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.clearAnimations();
        this.activity.playOneShot("click.mp3");
        this.activity.cropButton.startAnimation(this.activity.animation);
        File storageDir = this.activity.getStorageDir(this.activity.getApplicationContext());
        File downloadDir = new File(storageDir.getAbsolutePath() + "/Download");
        // mkdir creates only the last path element, so storageDir must already exist.
        if (!downloadDir.exists())
        {
            downloadDir.mkdir();
        }
        // outputFile is set before saveDrawing and read again below to build the share URI.
        activity.outputFile = new File(downloadDir, FileNameUtils.buildFileName(new StringBuilder("img"), ".jpg"));
        // A failed save ends the click with no share sheet.
        if (!FrameActivity.saveDrawing(this.activity))
        {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The authority must match a provider declared in the manifest, and the file must lie
        // under a path that provider shares. Otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uriForFile = FileProvider.getUriForFile(this.activity, "com.priririo.birthdaywish.provider", this.activity.outputFile);
        intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
        // createChooser shows the app picker every time instead of a remembered default.
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
