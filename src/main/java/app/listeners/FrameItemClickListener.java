/*
 * Connects FrameAdapter item callbacks to the invite customizing activity by turning the tapped
 * position into an android.resource URI for the image loader.
 */
package app.listeners;

import android.net.Uri;
import android.view.View;

import app.adapters.FrameAdapter;
import app.models.FrameItem;

import com.priririo.birthdaywish.activity.InvitecustomizeActivity;

/**
 * Loads the tapped frame into invitationView, then closes the frame dialog; long clicks do nothing.
 */
public class FrameItemClickListener implements FrameAdapter.ItemClickCallback {
    public final InvitecustomizeActivity activity;

    public FrameItemClickListener(InvitecustomizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View p, int position) {
        // The position indexes activity.items, so it must come from an adapter that shows that
        // same list.
        FrameItem item = activity.items.get(position);

        String path = ("android.resource://" + activity.getPackageName() + "/drawable/" + item.imageName);
        loader.ImageRequest request = loader.ImageLoader.with(activity).load(Uri.parse(path));
        // The thumbnail scale and the load listener are set on the request before into() starts
        // the load.
        request.setThumbnail(0.8f);
        request.listener = new InvitecustomizeImageLoadListener(activity);
        request.into(activity.invitationView);

        activity.dialog.dismiss();
    }

    @Override
    public void onItemLongClick(View v, final int position) {

    }
}
