package com.priririo.birthdaywish.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.priririo.birthdaywish.R;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.FileOutputStream;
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
public class InviteActivity extends BaseActivity {
    public String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    public Button cropButton, backButton, saveButton, previewButton, shareButton;
    public ImageView photoView;
    public Animation animation;
    public Dialog dialog;
    public RecyclerView recyclerView;
    public ArrayList<FrameItem> items;
    public FrameAdapter adapter;
    public File outputFile;
    public InterstitialAd interstitialAd;

    /**
     * Draws the card (photo and frame) into a bitmap and writes it to outputFile as a JPEG at
     * quality 90. The buttons lie outside the card, so they are never drawn. A failure is only
     * logged.
     */
    public static void saveDrawing(InviteActivity activity) {
        View frame = activity.findViewById(R.id.frame);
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

    // A successful crop is shown under the card frame.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            ((ImageView) findViewById(R.id.picture)).setImageURI(CropImage.getActivityResult(data).getUri());
        }
    }

    @Override
    public void onBackPressed() {
        showAdThenFinish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        animation = AnimationUtils.loadAnimation(this, R.anim.bounce_interpolator);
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
        previewButton.clearAnimation();
        shareButton.clearAnimation();
    }
}
