package com.priririo.birthdaywish.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.priririo.birthdaywish.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.adapters.FrameAdapter;
import app.fonts.FontDialog;
import app.fonts.FontTarget;
import app.listeners.DownloadImageClickListener;
import app.listeners.InvitecustomizeAddTextListener;
import app.listeners.InvitecustomizeDoneListener;
import app.listeners.InvitecustomizeFramesListener;
import app.listeners.ShareImageClickListener2;
import app.models.FrameItem;

/**
 * Invitation editor: a picked invitation (shown in shareButton, invitation0 at first) with text
 * layers added over it in frame. The result can be saved and shared as a JPEG.
 */
public class InvitecustomizeActivity extends BaseActivity {
    public Button cropButton, backButton, saveButton, textButton, stickerButton;
    public ImageView shareButton;
    public RelativeLayout frame;
    // Every text layer added to frame; editor is the one being edited.
    public ArrayList<FontTarget> views = new ArrayList<>();
    public FontTarget editor, secondEditor;
    public FontDialog editorPanel;
    public Animation animation;
    public Dialog dialog;
    public RecyclerView recyclerView;
    public ArrayList<FrameItem> items;
    public FrameAdapter adapter;
    public File outputFile;
    public InterstitialAd interstitialAd;

    /**
     * Draws frame (invitation and text layers) into a bitmap and writes it to outputFile as a JPEG
     * at quality 90. The layer being edited loses its edit frame first, and the buttons lie
     * outside frame, so neither is drawn. A failure is only logged.
     */
    public static void saveDrawing(InvitecustomizeActivity activity) {
        if (activity.editor != null) {
            activity.editor.setInEdit(false);
        }
        RelativeLayout frame = activity.frame;
        try {
            Bitmap bitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
            frame.draw(new Canvas(bitmap));
            FileOutputStream out = new FileOutputStream(activity.outputFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (Exception e) {
            Log.d("tag", "Failed to save", e);
        }
    }

    @Override
    public void onBackPressed() {
        showAdThenFinish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitecustomize);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        animation = AnimationUtils.loadAnimation(this, R.anim.bounce_interpolator);
        shareButton = findViewById(R.id.shareButton);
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
        stickerButton.setOnClickListener(new ShareImageClickListener2(this));
    }

    /**
     * Finishes when the interstitial closes, or at once when none has loaded.
     */
    public void showAdThenFinish() {
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }
        overridePendingTransition(R.anim.activity_slide_from_left, R.anim.activity_slide_to_right);
    }

    public void clearAnimations() {
        cropButton.clearAnimation();
        backButton.clearAnimation();
        saveButton.clearAnimation();
        textButton.clearAnimation();
        stickerButton.clearAnimation();
    }
}
