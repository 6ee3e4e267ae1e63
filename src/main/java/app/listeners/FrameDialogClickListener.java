/*
 * Opens the frame picker on the drag screen by building a dialog, giving its grid RecyclerView a
 * FrameAdapter and then filling the adapter's list with resource names. The dialog, recycler view,
 * list and adapter are all stored in the activity's public fields, so later handlers act on these
 * same objects.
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
import com.priririo.birthdaywish.activity.DragActivity;

import java.util.ArrayList;

/**
 * Shows a full-screen, non-cancelable dialog listing 27 frames in a two-column grid; taps go to
 * ThemeItemClickListener.
 */
public class FrameDialogClickListener implements View.OnClickListener {

    public final DragActivity activity;

    public FrameDialogClickListener(DragActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.clearAnimations();
        activity.playOneShot("click.mp3");
        activity.rotateButton.
                startAnimation
                        (
                                activity.fadeAnimation
                        );
        activity.dialog = new Dialog(activity);
        activity.dialog.setContentView(R.layout.dialog_frame);
        activity.dialog.setCancelable(false);

        activity.recyclerView = activity.dialog.findViewById(R.id.grid_view);


        // The adapter is built on this empty list, and it is told about the items only after the
        // loop below fills the list.
        activity.frameItems = new ArrayList<>();
        activity.recyclerView.setItemAnimator(new DefaultItemAnimator());
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(activity, 2);
        activity.recyclerView.setLayoutManager(gridLayoutManager2);
        // Passes three quarters of the display width, so a 1080 px wide display gives 810. The
        // literal 27 here and tot_stickers below are separate values, so changing the frame count
        // means changing both.
        activity.frameAdapter = new FrameAdapter(activity, activity.frameItems, activity.getDisplaySize().x * 3 / 4, "", 27,
                "frame");
        activity.recyclerView.setAdapter(activity.frameAdapter);
        activity.recyclerView.addOnItemTouchListener(new FrameAdapter.RecyclerItemTouchListener( activity, activity.recyclerView, new ThemeItemClickListener(activity)));

        int tot_stickers = 27;
        for (int i = 0; i <tot_stickers ; i++) {
            FrameItem p = new FrameItem();
            // Each item holds only a resource name derived from its index 0 to 26, and no image is
            // loaded at this point.
            p.imageName = GreetingFactory.resourceName("pot_frames", i);
            activity.frameItems.add(p);
        }

        activity.frameAdapter.notifyDataSetChanged();
        WindowUtils.setBackgroundColor(Color.TRANSPARENT, activity.dialog
                .getWindow());
        // Display the custom alert dialog on interface
        activity.dialog.show();


        // Called after show() so that the full-screen size applies to the window once it is
        // displayed.
        activity.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

    }
}
