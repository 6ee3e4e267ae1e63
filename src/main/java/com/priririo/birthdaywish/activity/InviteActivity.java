/*
 * The invitation card screen, built the same way as the frame editor. setUp runs after
 * super.onCreate, then photoView and the five buttons are found and each button gets a listener
 * that holds this activity. Those listeners share state through the public fields here and the
 * inherited dialog, recyclerView and outputFile.
 */
package com.priririo.birthdaywish.activity;

import android.Manifest;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import com.priririo.birthdaywish.R;

import java.util.ArrayList;

import app.adapters.FrameAdapter;
import app.listeners.InviteCropListener;
import app.listeners.InviteFramesDialogListener;
import app.listeners.InviteNextListener;
import app.listeners.InvitePictureSaveListener;
import app.listeners.InviteShareListener;
import app.models.FrameItem;

/**
 * Invitation card: a cropped photo under a card frame (photoView, fixcard0 until another is
 * picked). The card can be saved and shared as a JPEG.
 */
public class InviteActivity extends EditorActivity {
    public String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    public Button cropButton, backButton, saveButton, previewButton, shareButton;
    public ImageView photoView;
    public ArrayList<FrameItem> items;
    public FrameAdapter adapter;

    // Saves the card: photo and frame.
    public static boolean saveDrawing(InviteActivity activity) {
        // Saves the view with id frame, so photoView must sit inside it to appear in the JPEG.
        return activity.saveView(activity.findViewById(R.id.frame));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_invite);
        photoView = findViewById(R.id.photoView);
        cropButton = findViewById(R.id.cropButton);
        backButton = findViewById(R.id.backButton);
        saveButton = findViewById(R.id.saveButton);
        previewButton = findViewById(R.id.previewButton);
        shareButton = findViewById(R.id.shareButton);
        cropButton.setOnClickListener(new InviteCropListener(this));
        backButton.setOnClickListener(new InviteFramesDialogListener(this));
        saveButton.setOnClickListener(new InviteNextListener(this));
        previewButton.setOnClickListener(new InvitePictureSaveListener(this));
        shareButton.setOnClickListener(new InviteShareListener(this));
    }

    /**
     * Stops any running animation on all five buttons. The inherited animation object stays loaded
     * so it can be reused.
     */
    public void clearAnimations() {
        cropButton.clearAnimation();
        backButton.clearAnimation();
        saveButton.clearAnimation();
        previewButton.clearAnimation();
        shareButton.clearAnimation();
    }
}
