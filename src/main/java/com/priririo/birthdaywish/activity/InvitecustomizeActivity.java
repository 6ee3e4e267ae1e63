/*
 * The invitation editor screen. After setUp it finds the invitation image, the frame layout and
 * five buttons, and gives each button a listener that holds this activity. Text layers are
 * FontTarget views kept in views and placed in frame. editor and secondEditor name layers being
 * worked on, and editorPanel is the FontDialog used with them. items and adapter are shared with
 * the listeners in the same way as on the card screen.
 */
package com.priririo.birthdaywish.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.priririo.birthdaywish.R;

import java.util.ArrayList;

import app.adapters.FrameAdapter;
import app.fonts.FontDialog;
import app.fonts.FontTarget;
import app.listeners.DownloadImageClickListener;
import app.listeners.InvitecustomizeAddTextListener;
import app.listeners.InvitecustomizeDoneListener;
import app.listeners.InvitecustomizeFramesListener;
import app.listeners.InvitecustomizeShareListener;
import app.models.FrameItem;

/**
 * Invitation editor: a picked invitation (shown in invitationView, invitation0 at first) with text
 * layers added over it in frame. The result can be saved and shared as a JPEG.
 */
public class InvitecustomizeActivity extends EditorActivity {
    public Button cropButton, backButton, saveButton, textButton, stickerButton;
    public ImageView invitationView;
    public RelativeLayout frame;
    // Every text layer added to frame; editor is the one being edited.
    public ArrayList<FontTarget> views = new ArrayList<>();
    public FontTarget editor, secondEditor;
    public FontDialog editorPanel;
    public ArrayList<FrameItem> items;
    public FrameAdapter adapter;

    // Saves frame: the invitation and its text layers. The layer being edited loses its edit frame
    // first, so that is not drawn.
    public static boolean saveDrawing(InvitecustomizeActivity activity) {
        // With no layer chosen, editor is still null and the save goes straight to frame.
        if (activity.editor != null) {
            // setInEdit only schedules a redraw, but saveView draws frame at once and onDraw reads
            // inEdit directly, so the outline is already gone from the saved bitmap.
            activity.editor.setInEdit(false);
        }
        return activity.saveView(activity.frame);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_invitecustomize);
        invitationView = findViewById(R.id.shareButton);
        frame = findViewById(R.id.frame);
        cropButton = findViewById(R.id.cropButton);
        backButton = findViewById(R.id.backButton);
        saveButton = findViewById(R.id.saveButton);
        textButton = findViewById(R.id.textButton);
        stickerButton = findViewById(R.id.stickerButton);
        cropButton.setOnClickListener(new DownloadImageClickListener(this));
        backButton.setOnClickListener(new InvitecustomizeAddTextListener(this));
        saveButton.setOnClickListener(new InvitecustomizeDoneListener(this));
        textButton.setOnClickListener(new InvitecustomizeFramesListener(this));
        stickerButton.setOnClickListener(new InvitecustomizeShareListener(this));
    }

    /**
     * Stops all five buttons so that the next handler's animation is the only one running.
     */
    public void clearAnimations() {
        cropButton.clearAnimation();
        backButton.clearAnimation();
        saveButton.clearAnimation();
        textButton.clearAnimation();
        stickerButton.clearAnimation();
    }
}
