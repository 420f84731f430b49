package com.theartofdev.edmodo.cropper;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the edmodo Android Image Cropper, which no registry here serves: it returns the whole image, uncropped. */
public class CropImageOptions implements Parcelable {
    public boolean b0;
    public boolean u;
    public boolean y;
    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;

    public CropImageOptions() {
    }

    protected CropImageOptions(Parcel in) {
        b0 = in.readInt() != 0;
        u = in.readInt() != 0;
        y = in.readInt() != 0;
        guidelines = CropImageView.Guidelines.values()[in.readInt()];
    }

    /** Checks the options. */
    public void validate() {
        // Checks only the guidelines; the library's validate also rejects out-of-range sizes,
        // ratios and zoom limits.
        if (guidelines == null) throw new IllegalArgumentException("guidelines");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(b0 ? 1 : 0);
        dest.writeInt(u ? 1 : 0);
        dest.writeInt(y ? 1 : 0);
        dest.writeInt(guidelines.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            return new CropImageOptions(in);
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };
}
