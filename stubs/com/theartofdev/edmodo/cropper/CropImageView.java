/*
 * Holds only the enums; the library's CropImageView is a View.
 */
package com.theartofdev.edmodo.cropper;

/** Stand-in for the cropper's view: only the two option enums the app sets. */
public class CropImageView {
    public enum Guidelines { OFF, ON_TOUCH, ON }

    public enum CropShape { RECTANGLE, OVAL }
}
