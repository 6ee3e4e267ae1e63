/*
 * Applies the frame chosen in the list as the image to show. It builds an android.resource URI
 * from the frame's drawable name, reloads the image and closes the dialog.
 */
package app.listeners;

import android.view.View;

import com.priririo.birthdaywish.activity.DragActivity;

import app.adapters.FrameAdapter;

import app.models.FrameItem;

public class ThemeItemClickListener implements FrameAdapter.ItemClickCallback {
    public final DragActivity activity;

    public ThemeItemClickListener(DragActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position must be within frameItems, or get throws IndexOutOfBoundsException.
        FrameItem frame = activity.frameItems.get(position);
        activity.imageUri = new StringBuilder("android.resource://").append(activity.getPackageName())
                .append("/drawable/").append(frame.imageName).toString();
        activity.loadImage();
        activity.dialog.dismiss();
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // No operation
    }
}
