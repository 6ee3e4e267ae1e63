/*
 * Serializable here, where the library's options are Parcelable.
 */
package com.theartofdev.edmodo.cropper;

import java.io.Serializable;

/** Stand-in for the cropper's options: the ones the app sets, plus the requested output size. */
public class CropImageOptions implements Serializable {
    /** Guide lines over a crop window; this stand-in shows none. */
    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
    /** Shape asked for; the result is its bounding rectangle. */
    public CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;
    /** Title of the crop screen. */
    public CharSequence activityTitle;
    /** Label of the crop button; this stand-in has no button. */
    public CharSequence cropMenuCropButtonTitle;
    /** Colour of the menu icon; this stand-in has no menu. */
    public int activityMenuIconColor;
    /** Output size in pixels; 0 keeps the picked image's size. */
    int width;
    int height;
}
