/*
 * Opens the image cropper on the invite screen, but only when every permission in the activity's
 * permissions array is already granted. The loop collects the permissions that are not granted. If
 * any are missing, they are requested with request code 10 and the cropper does not start on this
 * click. Otherwise the cropper starts with an oval shape, guidelines shown, a Done button title
 * and a 500 by 500 requested size.
 */
package app.listeners;

import android.content.pm.PackageManager;
import android.view.View;

import com.priririo.birthdaywish.R;
import com.priririo.birthdaywish.activity.InviteActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import permission.PermissionRequester;
import util.ThemeUtils;

import java.util.ArrayList;

public class InviteCropListener implements View.OnClickListener
{
    public final InviteActivity activity;

    public InviteCropListener(InviteActivity inviteActivity)
    {
        this.activity = inviteActivity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.clearAnimations();
        this.activity.playOneShot("click.mp3");
        this.activity.cropButton.startAnimation(this.activity.animation);

        ArrayList<String> listPermissionsNeeded = new ArrayList<>();
        String[] perms = this.activity.permissions;
        // granted becomes 1 only when nothing is missing. For example, two permissions with one
        // not granted give a one-element request, granted stays 0, and no cropper opens.
        int granted = 0;

        for(int i = 0; i < perms.length; ++i) {
            String p = perms[i];
            // Any result other than PERMISSION_GRANTED adds the permission to the request list.
            if(ThemeUtils.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }

        }

        // the cropper only opens when every permission is already granted
        if(!listPermissionsNeeded.isEmpty()) {
            // The presized array makes toArray return a String[] that holds exactly the missing
            // permissions.
            String[] strings = listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]);
            // Request code 10 identifies this request when the permission result comes back to the
            // activity.
            PermissionRequester.requestPermissions(activity, strings, 10);
        } else {
            granted = 1;
        }

        if(granted != 0) {
            CropImage.ActivityBuilder builder = CropImage.activity();
            CropImageOptions options = builder.mOptions;
            options.guidelines = CropImageView.Guidelines.ON;
            options.activityTitle = "My Crop";
            options.cropShape = CropImageView.CropShape.OVAL;
            options.cropMenuCropButtonTitle = "Done";
            // The cropped output is asked to be resized to 500 by 500 pixels.
            builder.setRequestedSize(500, 500);
            builder.mOptions.activityMenuIconColor = R.color.colorPrimary;
            // The cropping activity is started from this.activity, so the crop result is delivered
            // back to it.
            builder.start(this.activity);
        }

    }
}
