/*
 * Opens the system share chooser for the previewed item when the dialog's save-menu button is
 * tapped. It plays a click, animates only this button, and points the activity's shared outputFile
 * at a new .gif or .jpg name in a Download folder under getStorageDir. saveItem then writes the
 * item there, and only after a successful write is the file offered through the FileProvider.
 */
package com.priririo.birthdaywish.activity;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import app.listeners.FileNameUtils;

public class ShareClickListener implements View.OnClickListener {

    public final Mainstickeractivity activity;
    public final int position;

    public ShareClickListener(Mainstickeractivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.playOneShot("click.mp3");

        activity.clearButtonAnimations();

        activity.mButtonsave.startAnimation(activity.animZoomIn);

        File storageDir = activity.getStorageDir(activity.getApplicationContext());
        final File myDirectory = new File(storageDir.getAbsolutePath() + "/Download");
        if (!myDirectory.exists()) {
            myDirectory.mkdir();
        }
        // outputFile must be set before saveItem, because both the resource copy and the download
        // write to whatever it holds when they run.
        if (activity.title.equals("gif")) {
            activity.outputFile = new File(myDirectory, FileNameUtils.buildFileName(new StringBuilder("img"), ".gif"));
        } else {
            activity.outputFile = new File(myDirectory, FileNameUtils.buildFileName(new StringBuilder("img"), ".jpg"));
        }

        // The chooser opens once the file is written, so the chosen app gets a complete file.
        activity.saveItem(position, new Runnable() {
            @Override
            public void run() {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                // The same provider authority as in shareToApp; its configured paths must include
                // this folder, or getUriForFile throws.
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.priririo.birthdaywish.provider", activity.outputFile));
                activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
            }
        });
    }
}
