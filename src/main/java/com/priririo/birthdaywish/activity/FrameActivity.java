/*
 * The frame editor screen. onCreate calls super first and then setUp, so the layout exists before
 * any findViewById. It then finds the wish text and the five buttons and gives each button a
 * listener that holds this activity. Those listeners read the public fields here, such as
 * permissions, messages, adapter and smsText. clearAnimations stops all five buttons so that a
 * handler can start just its own.
 */
package com.priririo.birthdaywish.activity;

import android.Manifest;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.priririo.birthdaywish.R;

import java.util.ArrayList;

import adapter.SmsAdapter;
import app.listeners.CropImageClickListener;
import app.listeners.FrameDownloadListener;
import app.listeners.FrameShareListener;
import app.listeners.OpenDialogClickListener;
import app.listeners.ShowSmsDialogClickListener;
import app.models.FrameItem;

/**
 * Photo frame: a cropped photo under the pot_frames0 overlay, with a wish picked from sms.json
 * written over it. The frame can be saved and shared as a JPEG.
 */
public class FrameActivity extends EditorActivity {
    public String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    public Button previewButton, backButton, cropButton, saveButton, shareButton;
    public TextView smsText;
    public ArrayList<FrameItem> messages;
    public SmsAdapter adapter;

    // Saves the frame: photo, overlay and wish.
    public static boolean saveDrawing(FrameActivity activity) {
        // R.id.frame must contain the photo, the overlay and the text, because only what that view
        // draws is saved.
        return activity.saveView(activity.findViewById(R.id.frame));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_frame);
        smsText = findViewById(R.id.smsText);
        previewButton = findViewById(R.id.previewButton);
        backButton = findViewById(R.id.backButton);
        cropButton = findViewById(R.id.cropButton);
        saveButton = findViewById(R.id.saveButton);
        shareButton = findViewById(R.id.shareButton);
        // Each listener is built with this activity, so it can still use these fields after
        // onCreate returns.
        previewButton.setOnClickListener(new CropImageClickListener(this));
        backButton.setOnClickListener(new FrameDownloadListener(this));
        cropButton.setOnClickListener(new FrameShareListener(this));
        saveButton.setOnClickListener(new OpenDialogClickListener(this));
        shareButton.setOnClickListener(new ShowSmsDialogClickListener(this));
    }

    public void clearAnimations() {
        previewButton.clearAnimation();
        backButton.clearAnimation();
        cropButton.clearAnimation();
        saveButton.clearAnimation();
        shareButton.clearAnimation();
    }
}
