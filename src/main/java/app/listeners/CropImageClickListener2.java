package app.listeners;

import android.content.pm.PackageManager;
import android.view.View;

import com.priririo.birthdaywish.R;
import com.priririo.birthdaywish.activity.DragActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayList;

/**
 * Crop button handler: asks for any permission not yet granted, and opens the cropper only when
 * all were already granted.
 */
public class CropImageClickListener2 implements View.OnClickListener {


    public final DragActivity activity;

    public CropImageClickListener2(DragActivity activity) {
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
            if (n.a_2.a(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                neededPermissions.add(permission);
                grantedAll = false;
            }
        }
        // Only the missing permissions are requested, not the full list.
        if (!neededPermissions.isEmpty()) {


            m.a_2.d(activity,
                    neededPermissions.toArray(new String[neededPermissions.size()]),
                    10);
        }

        // When anything was missing, the cropper does not open on this click.
        if (grantedAll) {
            com.theartofdev.edmodo.cropper.d_2.b_2 builder = com.theartofdev.edmodo.cropper.d_2.a();
            com.theartofdev.edmodo.cropper.e_2 options = builder.a;
            options.e = CropImageView.d_2.ON;
            options.E = "Crop Image";
            options.b = CropImageView.c_2.OVAL;
            options.V = "Done";
            builder.a(900, 900);
            builder.a.W = R.color.colorPrimary;
            builder.b(activity);
        }


    }


}
