package com.theartofdev.edmodo.cropper;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the edmodo Android Image Cropper, which no registry here serves: it returns the whole image, uncropped. */
public class CropImage {
    public static class ActivityResult implements Parcelable {
        /** The cropped image. */
        public final Uri uri;

        /**
         * Carries only the result URI; the library's ActivityResult also carries the original URI,
         * the error, the crop rectangle and the rotation.
         */
        public ActivityResult(Uri uri) {
            this.uri = uri;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(uri, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult(in.readParcelable(Uri.class.getClassLoader()));
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}
