package com.theartofdev.edmodo.cropper;

/** Stand-in for the edmodo Android Image Cropper, which no registry here serves: it returns the whole image, uncropped. */
public class CropImageView {
    /**
     * Holds only this enum; the library's CropImageView is a FrameLayout that shows and crops the
     * image.
     */
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }
}
