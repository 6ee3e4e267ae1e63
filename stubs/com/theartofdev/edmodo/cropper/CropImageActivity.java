/*
 * The crop window is always centred and fixed, with no screen of its own, while the library lets
 * the user move and resize the window on its crop screen.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the cropper's screen: asks for an image, cuts the largest centred rectangle of the
 * requested aspect, scales it to the requested size, saves it as a PNG in the cache dir and
 * returns its Uri. A cancelled pick or a failure returns RESULT_CANCELED.
 */
public class CropImageActivity extends Activity {
    private static final int PICK_IMAGE = 1;
    private CropImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        options = (CropImageOptions) getIntent().getSerializableExtra(CropImage.EXTRA_OPTIONS);
        if (options == null) {
            options = new CropImageOptions();
        }
        if (options.activityTitle != null) {
            setTitle(options.activityTitle);
        }
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            try {
                startActivityForResult(pick, PICK_IMAGE);
            } catch (ActivityNotFoundException e) {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_IMAGE) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                setResult(RESULT_OK, new Intent().setData(crop(data.getData())));
            } catch (IOException | RuntimeException e) {
                // The library reports a failed crop with result code 204 and the error; here the
                // caller sees RESULT_CANCELED with no data.
                Log.w("CropImageActivity", "Cannot crop " + data.getData(), e);
            }
        }
        finish();
    }

    private Uri crop(Uri picked) throws IOException {
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(picked)) {
            BitmapFactory.decodeStream(in, null, decode);
        }
        int w = options.width > 0 ? options.width : decode.outWidth;
        int h = options.height > 0 ? options.height : decode.outHeight;
        if (w <= 0 || h <= 0) {
            throw new IOException("Not an image");
        }
        // The largest power-of-two reduction that still leaves at least the requested size.
        decode.inJustDecodeBounds = false;
        decode.inSampleSize = 1;
        while (decode.outWidth / (decode.inSampleSize * 2) >= w && decode.outHeight / (decode.inSampleSize * 2) >= h) {
            decode.inSampleSize *= 2;
        }
        Bitmap source;
        try (InputStream in = getContentResolver().openInputStream(picked)) {
            source = BitmapFactory.decodeStream(in, null, decode);
        }
        if (source == null) {
            throw new IOException("Not an image");
        }
        int cw = source.getWidth();
        int ch = source.getHeight();
        if ((long) cw * h > (long) ch * w) {
            cw = (int) ((long) ch * w / h);
        } else {
            ch = (int) ((long) cw * h / w);
        }
        Bitmap cut = Bitmap.createBitmap(source, (source.getWidth() - cw) / 2, (source.getHeight() - ch) / 2,
                Math.max(cw, 1), Math.max(ch, 1));
        Bitmap result = Bitmap.createScaledBitmap(cut, w, h, true);
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // Always PNG at full quality; the library's default output is JPEG at quality 90.
            result.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
