/*
 * Builds and shows a full-screen, non-cancelable dialog with 14 frame images in a two-column grid.
 * It replaces the activity's dialog, recyclerView, items and adapter fields on every click. Taps
 * go to InviteFrameItemCallback, which looks up the same items list by position. The list is
 * filled after the adapter is attached, and notifyDataSetChanged then makes the grid show it.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import app.adapters.FrameAdapter;
import app.greetings.GreetingFactory;
import app.models.FrameItem;

import com.priririo.birthdaywish.R;
import com.priririo.birthdaywish.activity.InviteActivity;

import java.util.ArrayList;

public class InviteFramesDialogListener implements View.OnClickListener
{
    public final InviteActivity activity;

    public InviteFramesDialogListener(InviteActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.clearAnimations();
        this.activity.playOneShot("click.mp3");
        this.activity.backButton.startAnimation(this.activity.animation);
        this.activity.dialog = new Dialog(this.activity);
        this.activity.dialog.setContentView(R.layout.dialog_frame);
        // Back presses and outside taps cannot close the dialog. Picking a frame closes it through
        // the callback.
        this.activity.dialog.setCancelable(false);
        this.activity.recyclerView = this.activity.dialog.findViewById(R.id.grid_view);
        // A fresh list is made on each open. The adapter gets this same instance, so items added
        // later in this method reach the grid.
        this.activity.items = new ArrayList();
        this.activity.recyclerView.setItemAnimator(new DefaultItemAnimator());
        GridLayoutManager layoutManager = new GridLayoutManager(this.activity, 2);
        this.activity.recyclerView.setLayoutManager(layoutManager);
        // The width argument is three quarters of the display width; for example, 1080 px gives
        // 810. The 14 matches the loop count below.
        this.activity.adapter = new FrameAdapter(this.activity, this.activity.items, this.activity.getDisplaySize().x * 3 / 4, "", 14, "frame");
        this.activity.recyclerView.setAdapter(this.activity.adapter);
        this.activity.recyclerView.addOnItemTouchListener(new FrameAdapter.RecyclerItemTouchListener(this.activity, this.activity.recyclerView, new InviteFrameItemCallback(this.activity)));
        // Item names come from GreetingFactory.resourceName for indices 0 through 13.
        for (int i = 0; i < 14; ++i)
        {
            FrameItem frameItem = new FrameItem();
            frameItem.imageName = GreetingFactory.resourceName("fixcard", i);
            this.activity.items.add(frameItem);
        }
        this.activity.adapter.notifyDataSetChanged();
        // Replaces the window's default background with a transparent ColorDrawable.
        WindowUtils.setBackgroundColor(Color.TRANSPARENT, this.activity.dialog.getWindow());
        this.activity.dialog.show();
        // The dialog fills the screen.
        this.activity.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
