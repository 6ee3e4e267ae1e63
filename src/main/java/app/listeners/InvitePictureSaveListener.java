/*
 * Saves the invite picture as a JPEG in a Birthday Wishes folder inside the public Pictures
 * directory. A toast appears only when InviteActivity.saveDrawing reports success.
 */
package app.listeners;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.priririo.birthdaywish.activity.InviteActivity;

import java.io.File;

public class InvitePictureSaveListener implements View.OnClickListener
{
    public final InviteActivity activity;

    public InvitePictureSaveListener(InviteActivity inviteActivity)
    {
        this.activity = inviteActivity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.clearAnimations();
        this.activity.playOneShot("click.mp3");
        this.activity.previewButton.startAnimation(this.activity.animation);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Birthday Wishes");
        // mkdir creates only the last path element, so the Pictures directory itself must already
        // exist.
        if (!file.exists())
        {
            file.mkdir();
        }
        // outputFile is set on the activity before the save, because saveDrawing receives only the
        // activity.
        activity.outputFile = new File(file, FileNameUtils.buildFileName(new StringBuilder("img"), ".jpg"));
        if (InviteActivity.saveDrawing(this.activity))
        {
            Toast.makeText(this.activity, "Downloaded to Folder:- Pictures/ Birthday Wishes", Toast.LENGTH_LONG).show();
        }
    }
}
