/*
 * Base for loaders that turn a request into either a decoded bitmap or a byte source, with shared
 * helpers for decoding to size. Subclasses decide which requests they take and how to load them,
 * and by default a failed load is not retried. The helpers fit a two-pass decode. The options from
 * createBitmapOptions first read bounds only. calculateInSampleSize then reads those bounds, sets
 * the sample size and turns bounds-only mode off, so the same options decode the pixels.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.NetworkInfo;

import java.io.IOException;
import java.util.Objects;

import okio.Source;

public abstract class BaseRequestHandler {
	public abstract boolean canHandleRequest(Request data);

	public abstract Result load(Request request, int networkPolicy) throws IOException;

	/**
	 * Zero retries unless a subclass overrides this.
	 */
	public int getRetryCount() {
		return 0;
	}

	/**
	 * Never retries by default, whatever the network state.
	 */
	public boolean shouldRetry(boolean airplaneMode, NetworkInfo info) {
		return false;
	}

	/**
	 * Returns null when none of bounds-only decoding, a preferred config or purgeable input is
	 * requested, so callers must handle a null options object.
	 */
	public static BitmapFactory.Options createBitmapOptions(Request data) {
		// A requested size makes the first decode bounds-only, so the image's dimensions are known
		// before any pixels are read.
		final boolean justBounds = data.hasSize();
		final boolean hasConfig = data.config != null;
		BitmapFactory.Options options = null;
		if (justBounds || hasConfig || data.purgeable) {
			options = new BitmapFactory.Options();
			options.inJustDecodeBounds = justBounds;
			// Both flags follow the request's purgeable setting together.
			options.inInputShareable = options.inPurgeable = data.purgeable;
			if (hasConfig) {
				options.inPreferredConfig = data.config;
			}
		}
		return options;
	}

	public static void calculateInSampleSize(int reqWidth, int reqHeight, BitmapFactory.Options options, Request data) {
		// Reads the dimensions that a bounds-only decode wrote into options, so it must run after
		// that decode.
		calculateInSampleSize(reqWidth, reqHeight, options.outWidth, options.outHeight, options, data);
	}

	/**
	 * Sets the sample size that scales the image down towards the requested size;
	 * a requested dimension of zero leaves only the other one to decide.
	 */
	public static void calculateInSampleSize(int reqWidth, int reqHeight, int width, int height, BitmapFactory.Options options,
	                     Request data) {
		int sampleSize = 1;
		// An image no larger than the request on either side keeps a sample size of 1.
		if (height > reqHeight || width > reqWidth) {
			final int heightRatio;
			final int widthRatio;
			if (reqHeight == 0) {
				// With reqHeight 0 only the width decides. For example, width 1000 and reqWidth
				// 300 give floor(3.33) = 3.
				sampleSize = (int) Math.floor((float) width / (float) reqWidth);
			} else if (reqWidth == 0) {
				// For example, height 900 and reqHeight 400 give floor(2.25) = 2.
				sampleSize = (int) Math.floor((float) height / (float) reqHeight);
			} else {
				heightRatio = (int) Math.floor((float) height / (float) reqHeight);
				widthRatio = (int) Math.floor((float) width / (float) reqWidth);
				// Example: 1000x500 into 300x300 gives widthRatio 3 and heightRatio 1. With data.centerInside
				// set the larger ratio 3 is used, otherwise the smaller ratio 1.
				sampleSize = data.centerInside ? Math.max(widthRatio, heightRatio) : Math.min(widthRatio, heightRatio);
			}
		}
		options.inSampleSize = sampleSize;
		// Cleared so that a later decode with these options returns pixels instead of bounds only.
		options.inJustDecodeBounds = false;
	}

	public static final class Result {
		public final Picasso.LoadedFrom    loadedFrom;
		public final Bitmap                bitmap;
		public final Source                source;
		public final int                   exifRotation;

		public Result(Bitmap                  bitmap,
															Source                source,
															Picasso.LoadedFrom    loadedFrom,
															int                   exifRotation) {
			// Exactly one of bitmap and source must be non-null. Passing both or neither throws
			// AssertionError.
			if ((bitmap != null) == (source != null)) {
				throw new AssertionError();
			}
			this.bitmap = bitmap;
			this.source = source;
			// A null loadedFrom throws NullPointerException with this message.
			this.loadedFrom = Objects.requireNonNull(loadedFrom, "loadedFrom == null");
			this.exifRotation = exifRotation;
		}

		public Result(Source source, Picasso.LoadedFrom loadedFrom) {
			// Source-only result with no bitmap and an EXIF rotation of 0.
			this(null, Objects.requireNonNull(source, "source == null"), loadedFrom, 0);
		}
	}
}
