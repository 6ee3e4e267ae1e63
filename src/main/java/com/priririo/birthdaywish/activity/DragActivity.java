/*
 * Lets the user place a picture beneath a frame overlay, move, zoom and rotate it by touch, and
 * save the combined view as a JPEG. onCreate loads the overlay into touchImageView and wires the
 * toolbar listeners. A crop result arrives in onActivityResult and is scaled into photoImageView.
 * Touches arrive on the overlay but change photoImageView through the shared matrix, savedMatrix,
 * mode and gesture fields in onTouch. saveDrawing renders drawingFrame to outputFile, and the back
 * key goes through showAdAndFinish, which may show an interstitial ad before finishing.
 */
package com.priririo.birthdaywish.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.priririo.birthdaywish.R;
import com.theartofdev.edmodo.cropper.CropImage;

import request.RequestListener;
import target.Target;
import loader.ImageLoader;
import loader.ImageRequest;
import load.DataSource;
import engine.LoadException;
import sdk.SdkInitializer;
import app.adapters.FrameAdapter;
import app.models.FrameItem;

import app.listeners.DragCropImageClickListener;
import app.listeners.DragClickListener;
import app.listeners.FileNameUtils;
import app.listeners.FrameDialogClickListener;
import app.listeners.SaveImageClickListener;
import app.listeners.ShareImageClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class DragActivity extends BaseActivity implements View.OnTouchListener {
    /**
     * Idle value of mode, set whenever a gesture ends.
     */
    public static final int CODE_NONE = 0;
    /**
     * Stays 0 until the first crop result sets it to 720.
     */
    public int targetWidth;
    public ArrayList<FrameItem> frameItems;
    public FrameAdapter frameAdapter;
    public String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,

    };
    public Dialog dialog;
    public ImageView photoImageView;
    public ImageView touchImageView;
    public FrameLayout drawingFrame;
    public RecyclerView recyclerView;
    public LinearLayout toolbar;
    public ImageView cropButton;
    public ImageView rotateButton;
    public ImageView zoomButton;
    public ImageView saveButton;
    public ImageView flipButton;
    public String imageUri = "";
    /**
     * matrix is the live transform of photoImageView; savedMatrix is its copy at the start of a
     * gesture, and each move step starts again from it.
     */
    public Matrix matrix = new Matrix();
    public Matrix savedMatrix = new Matrix();
    // 0: idle, 1: one-finger drag, 2: two-finger zoom and rotate
    public int mode = CODE_NONE;
    /**
     * Where the single finger touched down, used for the drag offset.
     */
    public PointF startPoint = new PointF();
    /**
     * Centre between the two fingers when zoom began; scaling pivots here.
     */
    public PointF midPoint = new PointF();
    /**
     * Finger spacing in pixels when the second finger touched down, not a scale factor.
     */
    public float startScale = 1f;
    /**
     * Angle in degrees of the line between the two fingers at second touch-down.
     */
    public float angle = 0f;
    /**
     * Finger coordinates at second touch-down in the order x0, x1, y0, y1; being non-null is what
     * lets rotation apply.
     */
    public float[] touchPoints = null;
    public Animation fadeAnimation;
    /**
     * The file name is fixed when the activity is created; the save and share listeners replace it
     * before each save.
     */
    public File outputFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), FileNameUtils.buildFileName(new StringBuilder("img"), ".jpg"));
    public InterstitialAd mInterstitialAd;

    /**
     * The toolbar and save button are hidden while the drawing cache is taken so they do not
     * appear in the saved image. Afterwards they are shown again.
     * Returns whether the picture was written.
     */
    public static boolean saveDrawing(DragActivity dragActivity) {
        dragActivity.saveButton.setVisibility(View.INVISIBLE);
        dragActivity.toolbar.setVisibility(View.INVISIBLE);
        dragActivity.drawingFrame.setDrawingCacheEnabled(true);
        Bitmap mbitmap = dragActivity.drawingFrame.getDrawingCache();
        dragActivity.toolbar.setVisibility(View.VISIBLE);
        dragActivity.saveButton.setVisibility(View.VISIBLE);


        // Writes at JPEG quality 90. A failure is told to the user.
        try (FileOutputStream fos = new FileOutputStream(dragActivity.outputFile)) {
            // If the cache bitmap is null, this call throws and the catch reports failure;
            // try-with-resources closes the stream in either case.
            mbitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            return true;
        } catch (Exception e) {
            Toast.makeText(dragActivity, "Could not save the picture", Toast.LENGTH_LONG).show();
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, and only a crop result is handled.
        if (resultCode != RESULT_OK) {
            return;
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            if (resultCode == Activity.RESULT_OK) {
                // A fresh identity matrix, separate from the touch matrix field, so the copy below
                // keeps the scaled picture unrotated.
                Matrix matrix = new Matrix();

                // The URI is shown first and its bitmap is read back from the view; a drawable
                // that is not a BitmapDrawable throws and is reported by the catch.
                photoImageView.setImageURI(result.getUri());
                try {
                    Bitmap bitmap = ((BitmapDrawable) photoImageView.getDrawable()).getBitmap();

                    int height = bitmap.getHeight();
                    int width = bitmap.getWidth();
                    if (targetWidth == 0) {
                        targetWidth = 720;
                    }
                    // Height keeps the aspect ratio, so a 1080 by 1440 picture becomes 720 by 960.
                    // A width of 0 would divide by zero and land in the catch.
                    int targetHeight = height * targetWidth / width;

                    Bitmap afterbitmap1 = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);

                    Bitmap resizedBitmap = Bitmap.createBitmap(afterbitmap1, 0, 0, afterbitmap1.getWidth(), afterbitmap1.getHeight(), matrix, true);

                    photoImageView.setImageBitmap(resizedBitmap);

                } catch (Exception e) {
                    Toast.makeText(this, "Failed to load", Toast.LENGTH_SHORT).show();
                    Log.d("tag", "Failed to load", e);
                }
            }

        }
    }

    @Override
    public void onBackPressed() {
        showAdAndFinish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drag);
        playAsset("hbd.mp3", 0.8F, true);
        // Loading starts here so showAdAndFinish can find the ad already loaded later.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        loadAd();
        fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.tran_font_slide_in);


        SdkInitializer.init();
        photoImageView = findViewById(R.id.bg_frame_now);
        touchImageView = findViewById(R.id.overlay_frame_now);
        // A resource URI naming the pot_frames0 drawable of this package; loadImage reads
        // imageUri, so it must be set first.
        imageUri = "android.resource://" + getPackageName() + "/drawable/pot_frames0";
        loadImage();
        drawingFrame = findViewById(R.id.frame_layout_now);
        // Touches are taken on the overlay view, but onTouch applies them to photoImageView.
        touchImageView.setOnTouchListener(this);
        toolbar = findViewById(R.id.ll);
        saveButton = findViewById(R.id.save);
        rotateButton = findViewById(R.id.rotate);
        cropButton = findViewById(R.id.crop);
        zoomButton = findViewById(R.id.zoom);
        flipButton = findViewById(R.id.flip);
        saveButton.setOnClickListener(new DragClickListener(this));
        cropButton.setOnClickListener(new DragCropImageClickListener(this));
        rotateButton.setOnClickListener(new FrameDialogClickListener(this));
        flipButton.setOnClickListener(new SaveImageClickListener(this));
        zoomButton.setOnClickListener(new ShareImageClickListener(this));


    }

    @Override
    @SuppressLint("NewApi")
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = this.photoImageView;
        // The mask strips the pointer index so a second finger is seen as ACTION_POINTER_DOWN.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:

                savedMatrix.set(matrix);
                startPoint.set(event.getX(), event.getY());
                // One finger starts a drag from the current transform.
                mode = 1;
                touchPoints = null;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:

                startScale = getSpacing(event);
                // Fingers closer than 10 pixels do not start zoom, so the ratio in ACTION_MOVE
                // never divides by a near-zero spacing.
                if (startScale > 10f) {
                    savedMatrix.set(matrix);
                    midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    mode = 2;
                }

                // Points and angle are recorded even when the spacing is below the threshold.
                touchPoints = new float[4];
                touchPoints[0] = event.getX(0);
                touchPoints[1] = event.getX(1);
                touchPoints[2] = event.getY(0);
                touchPoints[3] = event.getY(1);
                angle = getRotation(event);

                break;

            case MotionEvent.ACTION_MOVE:

                if (mode == 1) {
                    // Each move restarts from savedMatrix and adds the total offset: touching down
                    // at (100, 200) and moving to (130, 180) translates by (30, -20).
                    matrix.set(savedMatrix);
                    float dx = event.getX() - startPoint.x;
                    float dy = event.getY() - startPoint.y;
                    matrix.postTranslate(dx, dy);

                } else if (mode == 2) {

                    final float newScale = getSpacing(event);
                    if (newScale > 10f) {
                        matrix.set(savedMatrix);
                        // Ratio to the spacing at touch-down: 200 pixels growing to 300 gives 1.5,
                        // pivoted on midPoint.
                        float scale = (newScale / startScale);
                        matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }

                    if (touchPoints != null && event.getPointerCount() == 2) {
                        // Rotation is the change in finger angle since touch-down, turned about
                        // the centre of photoImageView.
                        float newRotation = getRotation(event) - angle;

                        matrix.postRotate(newRotation, view.getMeasuredWidth() / 2, view.getMeasuredHeight() / 2);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                mode = CODE_NONE;
                touchPoints = null;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger ends the gesture, and the remaining finger does nothing
                // until a new ACTION_DOWN.
                mode = CODE_NONE;
                touchPoints = null;
                break;
        }

        // The matrix is applied after every event, including events that left it unchanged.
        view.setImageMatrix(matrix);

        // Returning true keeps the rest of the gesture coming to this listener.
        return true;

    }

    /**
     * Angle in degrees, between -180 and 180, of the vector from pointer 1 to pointer 0: pointer 0
     * at (200, 100) and pointer 1 at (100, 100) give 0. Needs at least two pointers.
     */
    public final float getRotation(MotionEvent event) {

        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);

        return (float) Math.toDegrees(radians);

    }

    /**
     * Straight-line distance between the first two pointers: offsets of 120 and 160 give 200.
     */
    public final float getSpacing(MotionEvent event) {

        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);

        return (float) Math.sqrt(x * x + y * y);

    }

    /**
     * With an ad loaded, the activity finishes only after the ad is closed; otherwise it finishes
     * at once. A new load starts in either case, and the slide transition is set for leaving.
     */
    public void showAdAndFinish() {
        playOneShot("click.mp3");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAd();
                DragActivity.this.finish();
            }
        });
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            DragActivity.this.finish();
        }
        loadAd();
        overridePendingTransition(R.anim.activity_slide_from_left, R.anim.activity_slide_to_right);
    }

    /**
     * Stops any animation on the five toolbar buttons.
     */
    public void clearAnimations() {
        cropButton.clearAnimation();
        rotateButton.clearAnimation();
        flipButton.clearAnimation();
        zoomButton.clearAnimation();
        saveButton.clearAnimation();

    }


    public final void loadImage() {
        ImageRequest requestBuilder = ImageLoader.with(this).load(Uri.parse(this.imageUri));
        requestBuilder.setThumbnail(0.8f);
        // Both callbacks do nothing but return false.
        requestBuilder.listener = new RequestListener() {
            @Override
            public boolean onLoadFailed(LoadException loadError, Object obj, Target target, boolean z) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object drawable, Object obj, Target target, DataSource dataSource, boolean z) {
                return false;
            }
        };
        requestBuilder.into(this.touchImageView);
    }


    /**
     * Each call issues a fresh load for the same interstitial. It runs on create, after each ad is
     * closed and on each showAdAndFinish.
     */
    public final void loadAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }
}
