/*
 * On click, builds and shows a full-screen dialog that cannot be cancelled, listing message names
 * read from the bundled sms.json asset. The list is a one-column grid backed by an SmsAdapter over
 * activity.messages, and taps go through a touch listener to FrameSmsItemListener. Every click
 * replaces the activity's dialog, recyclerView, messages and adapter fields.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.priririo.birthdaywish.R;
import com.priririo.birthdaywish.activity.FrameActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapter.SmsAdapter;
import app.adapters.FrameAdapter;

import app.models.FrameItem;

public class ShowSmsDialogClickListener implements View.OnClickListener {
    public final FrameActivity activity;

    public ShowSmsDialogClickListener(FrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.clearAnimations();
        activity.playOneShot("click.mp3");
        activity.shareButton.startAnimation(activity.animation);

        activity.dialog = new Dialog(activity);
        activity.dialog.setContentView(R.layout.dialog_frame);
        // The dialog is not cancelable, so back presses and outside taps do not close it; it must
        // be closed from code.
        activity.dialog.setCancelable(false);

        activity.recyclerView = activity.dialog.findViewById(R.id.frameView);
        // A fresh list on each click keeps items from piling up across repeated opens.
        activity.messages = new ArrayList<>();
        activity.recyclerView.setItemAnimator(new DefaultItemAnimator());
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 1);
        activity.recyclerView.setLayoutManager(layoutManager);

        // The adapter holds the same list object that the loop below fills, which is why
        // notifyDataSetChanged is enough to show the new items.
        SmsAdapter adapter = activity.adapter = new SmsAdapter(activity, activity.messages);
        activity.recyclerView.setAdapter(adapter);
        activity.recyclerView.addOnItemTouchListener(new FrameAdapter.RecyclerItemTouchListener(activity, activity.recyclerView,
                new FrameSmsItemListener(activity)));

        try {
            String json;
            try {
                InputStream inputStream = activity.getAssets().open("sms.json");
                int size = inputStream.available();
                byte[] buffer = new byte[size];
                inputStream.read(buffer);
                inputStream.close();
                json = new String(buffer, "UTF-8");
            } catch (IOException e) {
                e.printStackTrace();
                json = null;
            }
            // Expects a top-level object holding a "kiss" array whose entries each have a "name"
            // string; a missing key throws JSONException, which is caught below, and any items
            // added before it stay in the list.
            JSONArray packArray = new JSONObject(json).getJSONArray("kiss");
            for (int i = 0; i < packArray.length(); i++) {
                JSONObject dataObject = packArray.getJSONObject(i);
                FrameItem message = new FrameItem();
                message.name = dataObject.getString("name");
                activity.messages.add(message);
            }
            activity.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        WindowUtils.setBackgroundColor(Color.TRANSPARENT, activity.dialog.getWindow());
        activity.dialog.show();
        // Sizes the shown window to fill the screen in both directions.
        activity.dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
