/*
 * Connects taps in the SMS list to FrameActivity. The position indexes activity.messages, so the
 * list on screen must be built from that same list in the same order. The tapped entry's name is
 * copied into smsText before activity.dialog is dismissed.
 */
package app.listeners;

import android.view.View;

import app.adapters.FrameAdapter;

import com.priririo.birthdaywish.activity.FrameActivity;

/**
 * SMS dialog tap: shows the tapped message on the frame, so saving and sharing include it, and
 * closes the dialog. Long presses do nothing.
 */
public class FrameSmsItemListener implements FrameAdapter.ItemClickCallback
{
    public final FrameActivity activity;

    public FrameSmsItemListener(FrameActivity frameActivity)
    {
        this.activity = frameActivity;
    }

    @Override
    public void onItemClick(View view, int position)
    {
        this.activity.smsText.setText(this.activity.messages.get(position).name);
        this.activity.dialog.dismiss();
    }

    @Override
    public void onItemLongClick(View view, int position)
    {
    }
}
