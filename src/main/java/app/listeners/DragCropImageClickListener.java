/*
 * Handles the crop button on DragActivity. It checks each entry of activity.permissions and
 * requests the missing ones with request code 10. Only when none were missing does it launch the
 * CropImage activity for a result. The answer to a request arrives in the activity's
 * onRequestPermissionsResult. This click does not open the cropper afterwards, so the user taps
 * again once the permissions are granted.
 */
package app.listeners;

import android.content.pm.PackageManager;
import android.view.View;

import com.priririo.birthdaywish.R;
import com.priririo.birthdaywish.activity.DragActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import permission.PermissionRequester;
import util.ThemeUtils;

import java.util.ArrayList;

/**
 * Crop button handler: asks for any permission not yet granted, and opens the cropper only when
 * all were already granted.
 */
public class DragCropImageClickListener implements View.OnClickListener {


    public final DragActivity activity;

    public DragCropImageClickListener(DragActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearAnimations();
        activity.playOneShot("click.mp3");
        activity.cropButton.
                startAnimation
                        (
                                activity.fadeAnimation
                        );
        // Becomes false exactly when neededPermissions gets an entry.
        boolean grantedAll = true;

        ArrayList<String> neededPermissions = new ArrayList<>();
        for (String permission : activity.permissions) {
            if (ThemeUtils.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                neededPermissions.add(permission);
                grantedAll = false;
            }
        }
        // Only the missing permissions are requested, not the full list.
        if (!neededPermissions.isEmpty()) {


            // The array passed to toArray is sized to the list, so toArray fills it instead of
            // allocating another.
            PermissionRequester.requestPermissions(activity,
                    neededPermissions.toArray(new String[neededPermissions.size()]),
                    10);
        }

        // When anything was missing, the cropper does not open on this click.
        if (grantedAll) {
            CropImage.ActivityBuilder builder = CropImage.activity();
            CropImageOptions options = builder.mOptions;
            options.guidelines = CropImageView.Guidelines.ON;
            options.activityTitle = "Crop Image";
            // The crop shape is an oval with guidelines always shown, and setRequestedSize asks
            // for a 900 by 900 pixel result.
            options.cropShape = CropImageView.CropShape.OVAL;
            options.cropMenuCropButtonTitle = "Done";
            builder.setRequestedSize(900, 900);
            builder.mOptions.activityMenuIconColor = R.color.colorPrimary;
            // Started from the activity, so the result returns to that activity's onActivityResult
            // with CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
            builder.start(activity);
        }


    }


}
