/*
 * Saves the previewed item to a "Birthday Wishes" folder under the public Pictures directory when
 * the dialog's download button is tapped. It plays a click, animates only this button, points the
 * activity's shared outputFile at a new .gif or .jpg name in that folder, and then asks saveItem
 * to write the item there; saveItem reads outputFile, so the file must be chosen before that call.
 */
package com.priririo.birthdaywish.activity;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import app.listeners.FileNameUtils;

public class DownloadClickListener implements View.OnClickListener {

    public final Mainstickeractivity activity;
    /**
     * Index into the activity's items list; saveItem treats values below sourcecounter as bundled
     * drawables and larger ones as remote addresses.
     */
    public final int position;

    public DownloadClickListener(Mainstickeractivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.playOneShot("click.mp3");
        // All eight dialog buttons are stopped first, so only the download button runs the zoom
        // animation; this relies on showPreview having bound every button field.
        activity.clearButtonAnimations();
        activity.mButtondownload.startAnimation(activity.animZoomIn);

        // The share paths use getStorageDir instead; only the download lands in the public
        // Pictures folder named by the toast.
        File myDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Birthday Wishes");

        if (!myDirectory.exists()) {
            myDirectory.mkdir();
        }
        // Only the gif category gets a .gif name; stickers and greetings are always written with a
        // .jpg name, and their bytes are copied unchanged.
        if (activity.title.equals("gif")) {
            activity.outputFile = new File(myDirectory, FileNameUtils.buildFileName(new StringBuilder("img"), ".gif"));
        } else {
            activity.outputFile = new File(myDirectory, FileNameUtils.buildFileName(new StringBuilder("img"), ".jpg"));
        }

        // The toast is shown once the write has succeeded.
        activity.saveItem(position, new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "Downloaded to Folder:- Pictures/ Birthday Wishes", Toast.LENGTH_LONG).show();
            }
        });
    }
}
