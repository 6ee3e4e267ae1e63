/*
 * Handles a tap on a frame in the invite frame grid: it loads the chosen drawable into the
 * activity's photoView and closes the frame dialog. A long press does nothing.
 */
package app.listeners;

import android.net.Uri;
import android.view.View;

import app.adapters.FrameAdapter;
import app.models.FrameItem;

import com.priririo.birthdaywish.activity.InviteActivity;

public class InviteFrameItemCallback implements FrameAdapter.ItemClickCallback
{
    public final InviteActivity activity;

    public InviteFrameItemCallback(InviteActivity inviteActivity)
    {
        this.activity = inviteActivity;
    }

    @Override
    public void onItemClick(View v, int position)
    {
        // position indexes the items list that InviteFramesDialogListener filled.
        FrameItem frameItem = this.activity.items.get(position);
        String resourceUri = "android.resource://" + this.activity.getPackageName() + "/drawable/" + frameItem.imageName;
        loader.ImageRequest imageRequest = loader.ImageLoader.with(this.activity).load(Uri.parse(resourceUri));
        imageRequest.setThumbnail(0.8F);
        // InviteGlideListener returns false from both of its callbacks.
        imageRequest.listener = new InviteGlideListener(this.activity);
        imageRequest.into(this.activity.photoView);
        // The dialog closes once the load request has been issued.
        this.activity.dialog.dismiss();
    }

    @Override
    public void onItemLongClick(View v, int position)
    {
    }
}
