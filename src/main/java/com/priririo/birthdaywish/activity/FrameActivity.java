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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.priririo.birthdaywish.R;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.FileOutputStream;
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
public class FrameActivity extends BaseActivity {
    public String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    public Button previewButton, backButton, cropButton, saveButton, shareButton;
    public TextView smsText;
    public Animation animation;
    public Dialog dialog;
    public RecyclerView recyclerView;
    public ArrayList<FrameItem> stickers;
    public SmsAdapter adapter;
    public File outputFile;
    public InterstitialAd interstitialAd;

    /**
     * Draws the frame (photo, overlay and wish) into a bitmap and writes it to outputFile as a JPEG
     * at quality 90. The buttons lie outside the frame, so they are never drawn. A failure is
     * only logged.
     */
    public static void saveDrawing(FrameActivity activity) {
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

    // A successful crop is shown under the overlay.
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
        setContentView(R.layout.activity_frame);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        animation = AnimationUtils.loadAnimation(this, R.anim.bounce_interpolator);
        smsText = findViewById(R.id.smsText);
        previewButton = findViewById(R.id.previewButton);
        backButton = findViewById(R.id.backButton);
        cropButton = findViewById(R.id.cropButton);
        saveButton = findViewById(R.id.saveButton);
        shareButton = findViewById(R.id.shareButton);
        previewButton.setOnClickListener(new CropImageClickListener(this));
        backButton.setOnClickListener(new FrameDownloadListener(this));
        cropButton.setOnClickListener(new FrameShareListener(this));
        saveButton.setOnClickListener(new OpenDialogClickListener(this));
        shareButton.setOnClickListener(new ShowSmsDialogClickListener(this));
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
        previewButton.clearAnimation();
        backButton.clearAnimation();
        cropButton.clearAnimation();
        saveButton.clearAnimation();
        shareButton.clearAnimation();
    }
}
