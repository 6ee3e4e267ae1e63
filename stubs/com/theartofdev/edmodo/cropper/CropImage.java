/*
 * Requested sizes are met exactly, with small images scaled up; the library's setRequestedSize
 * defaults to resizing only down to fit inside that size.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Stand-in for the cropper's entry point: starts CropImageActivity and reads its result. */
public class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    static final String EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /** The result that CropImageActivity returned in data, or null without data. */
    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null : new ActivityResult(data.getData());
    }

    public static final class ActivityBuilder {
        public final CropImageOptions mOptions = new CropImageOptions();

        /** Requested output size in pixels. */
        public ActivityBuilder setRequestedSize(int width, int height) {
            mOptions.width = width;
            mOptions.height = height;
            return this;
        }

        /** Opens the cropper; the result comes to onActivityResult with CROP_IMAGE_ACTIVITY_REQUEST_CODE. */
        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class).putExtra(EXTRA_OPTIONS, mOptions);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static class ActivityResult {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        /** The saved cropped image. */
        public Uri getUri() {
            return uri;
        }
    }
}
