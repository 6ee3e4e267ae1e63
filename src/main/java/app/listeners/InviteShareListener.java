/*
 * Saves the invite picture into a Download folder in app-specific storage. If the save succeeds,
 * it shares the image through a chooser, using a FileProvider content URI.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import com.priririo.birthdaywish.activity.InviteActivity;

import java.io.File;

public class InviteShareListener implements View.OnClickListener
{
    public final InviteActivity activity;

    public InviteShareListener(InviteActivity inviteActivity)
    {
        this.activity = inviteActivity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.clearAnimations();
        this.activity.playOneShot("click.mp3");
        this.activity.shareButton.startAnimation(this.activity.animation);
        Context applicationContext = this.activity.getApplicationContext();
        // When external storage is mounted, the app's external files directory is used; otherwise
        // the internal files directory. Both are private to the app, so other apps can read the
        // image only through the content URI.
        File file = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ?
                applicationContext.getExternalFilesDir(null) :
                applicationContext.getFilesDir();
        File downloadDir = new File(file.getAbsolutePath() + "/Download");
        if (!downloadDir.exists())
        {
            downloadDir.mkdir();
        }
        activity.outputFile = new File(downloadDir, FileNameUtils.buildFileName(new StringBuilder("img"), ".jpg"));
        // A failed save ends the click before any share intent is built.
        if (!InviteActivity.saveDrawing(this.activity))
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
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
