/*
 * On click, plays the click sound and the preview button animation, then checks the activity's
 * permission list. If any permission is missing it asks only for those. If all are granted it
 * opens the crop screen, set up for an oval crop with guidelines and a 600 by 600 output.
 */
package app.listeners;

import android.content.pm.PackageManager;
import android.view.View;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.priririo.birthdaywish.R;
import com.priririo.birthdaywish.activity.FrameActivity;

import java.util.ArrayList;
import java.util.List;

import permission.PermissionRequester;

import util.ThemeUtils;

public class CropImageClickListener implements View.OnClickListener {
    public final FrameActivity activity;

    public CropImageClickListener(FrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.clearAnimations();
        activity.playOneShot("click.mp3");
        activity.previewButton.startAnimation(activity.animation);

        // Request the permissions that are not granted yet; crop only when all are granted
        boolean check;
        List<String> list = new ArrayList<>();
        for (String permission : activity.permissions) {
            // Any result other than PERMISSION_GRANTED means the permission is missing.
            if (ThemeUtils.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) list.add(permission);
        }
        if (!list.isEmpty()) {
            // Request code 10 marks this request in the activity's permission result; cropping
            // does not start on this click even if the user grants the permissions.
            PermissionRequester.requestPermissions(activity, list.toArray(new String[list.size()]), 10);
            check = false;
        } else {
            check = true;
        }

        if (check) {
            // The builder's options set the crop screen title, the oval shape, the guidelines and
            // the label of the menu button.
            CropImage.ActivityBuilder builder = CropImage.activity();
            builder.mOptions.guidelines = CropImageView.Guidelines.ON;
            builder.mOptions.activityTitle = "My Crop";
            builder.mOptions.cropShape = CropImageView.CropShape.OVAL;
            builder.mOptions.cropMenuCropButtonTitle = "Done";
            builder.setRequestedSize(600, 600);
            builder.mOptions.activityMenuIconColor = R.color.colorPrimary;
            builder.start(activity);
        }
    }
}
