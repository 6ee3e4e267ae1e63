/*
 * Builds and shows a full-screen, non-cancelable dialog with 20 invitation frames in a two-column
 * grid. It replaces the activity's dialog, recyclerView, items and adapter fields on every click.
 * Taps go to FrameItemClickListener with the position in the items list. The list is filled after
 * the adapter is attached, and notifyDataSetChanged then makes the grid show it.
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
import com.priririo.birthdaywish.activity.InvitecustomizeActivity;

import java.util.ArrayList;

public class InvitecustomizeFramesListener implements View.OnClickListener
{
    public final InvitecustomizeActivity activity;

    public InvitecustomizeFramesListener(InvitecustomizeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.clearAnimations();
        this.activity.playOneShot("click.mp3");
        this.activity.textButton.startAnimation(this.activity.animation);
        this.activity.dialog = new Dialog(this.activity);
        this.activity.dialog.setContentView(R.layout.dialog_frame);
        // Back presses and outside taps cannot close the dialog.
        this.activity.dialog.setCancelable(false);
        this.activity.recyclerView = this.activity.dialog.findViewById(R.id.grid_view);
        // A fresh list is made on each open. The adapter gets this same instance, so items added
        // below reach the grid.
        this.activity.items = new ArrayList();
        this.activity.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.activity.recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 2));
        // The width argument is three quarters of the display width; for example, 1080 px gives
        // 810. The 20 matches the loop count below.
        this.activity.adapter = new FrameAdapter(this.activity, this.activity.items, this.activity.getDisplaySize().x * 3 / 4, "", 20, "frame");
        this.activity.recyclerView.setAdapter(this.activity.adapter);
        this.activity.recyclerView.addOnItemTouchListener(new FrameAdapter.RecyclerItemTouchListener(this.activity, this.activity.recyclerView, new FrameItemClickListener(this.activity)));
        // Item names come from GreetingFactory.resourceName for indices 0 through 19.
        for (int i = 0; i < 20; ++i)
        {
            FrameItem frameItem = new FrameItem();
            frameItem.imageName = GreetingFactory.resourceName("invitation", i);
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
