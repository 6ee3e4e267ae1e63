/*
 * Shared base for the editing screens. A subclass must call setUp first in onCreate: it sets the
 * layout and creates the interstitial and starts loading it. showAdThenFinish reads that
 * interstitial, so going back before setUp throws NullPointerException. Subclasses set outputFile
 * and then call saveView to write a chosen view into it. The public fields dialog, recyclerView
 * and animation are shared with listener classes, which reach them through the activity.
 */
package com.priririo.birthdaywish.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.priririo.birthdaywish.R;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Base of the frame and invitation screens: the button animation, the picker dialog and its list,
 * the file a save writes, and leaving through the interstitial.
 */
public abstract class EditorActivity extends BaseActivity {
    public Animation animation;
    public Dialog dialog;
    public RecyclerView recyclerView;
    public File outputFile;
    public InterstitialAd interstitialAd;

    // Sets the layout, the interstitial and the button animation.
    public void setUp(int layout) {
        setContentView(layout);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        // Loading starts here so the ad has time to arrive before the user leaves.
        // showAdThenFinish checks isLoaded instead of waiting for it.
        interstitialAd.loadAd(new AdRequest.Builder().build());
        animation = AnimationUtils.loadAnimation(this, R.anim.bounce_interpolator);
    }

    /**
     * Draws the view into a bitmap and writes it to outputFile as a JPEG at quality 90. The buttons
     * lie outside the drawn view, so they are never saved. A failure is told to the user, and the
     * result says whether the picture was written.
     */
    public boolean saveView(View view) {
        try {
            // The bitmap matches the view's laid-out size. A view that has not been measured has
            // width 0, so createBitmap throws, and the catch below reports it.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            // try-with-resources closes the stream even if compress throws.
            try (FileOutputStream out = new FileOutputStream(outputFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return true;
        } catch (Exception e) {
            Log.d("tag", "Failed to save", e);
            Toast.makeText(this, "Could not save the picture", Toast.LENGTH_LONG).show();
            return false;
        }
    }

    // A successful crop is shown in the picture under the frame.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only crop results are handled. Any other request, or a cancelled crop, leaves the
        // picture as it was.
        if (resultCode == RESULT_OK && requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            ((ImageView) findViewById(R.id.picture)).setImageURI(CropImage.getActivityResult(data).getUri());
        }
    }

    @Override
    public void onBackPressed() {
        showAdThenFinish();
    }

    /**
     * Finishes when the interstitial closes, or at once when none has loaded.
     */
    public void showAdThenFinish() {
        // The listener is set before show, so closing the ad always reaches finish.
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
}
