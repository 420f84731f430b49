/*
 * Lets the user build a picture from a photo, a chosen frame and stickers, save it to the public
 * Pictures folder and open the share screen. onCreate builds the EditingBinding, a StickerLoader
 * and a FrameLoader on main-looper handlers, reusing or creating the shared FrameRepository.
 * onStart registers this activity with the binding and both loaders and starts a frame-loading
 * thread; onStop removes those registrations. The photo moves through onActivityResult: request 2
 * supplies a media file and request 1 reuses the held pendingImageUri, either goes to the crop
 * screen under request 203, and that result is loaded into the photo view. saveImage writes the
 * sticker view to a file and posts an ImageSavedRunnable for each StickerLoader listener, and
 * onImageSaved opens ShareActivity with the file's path.
 */
package com.dorvolin.kartuucapanidulfitri.controller.activity;

import adapter.FrameAdapter;
import base.ActivityStore;
import base.BaseActivity;
import base.ContextHolder;
import base.ViewComponent;
import app.dialog.AppSettingsDialog;
import app.dialog.SelectImageDialog;
import editor.EditingBinding;
import editor.EditingContract;
import loader.FrameLoader;
import loader.ImageSavedRunnable;
import loader.LoadFramesRunnable;
import loader.StickerLoader;
import media.MediaFile;
import model.Frame;
import repository.FrameHolder;
import repository.FrameRepository;
import sticker.StickerSheet;
import ui.BaseBinding;
import base.BaseDialog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;
import com.zackykartuucapanidulfitri.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Screen for editing a frame with a photo and stickers.
 */
public class FrameEditingActivity extends BaseActivity implements
		SelectImageDialog.SelectImageListener, AppSettingsDialog.SettingsListener, StickerSheet.Listener,
		StickerLoader.Listener, EditingContract.Listener,
		FrameLoader.Listener
{
		/**
		 * The dialog that is currently shown, if any.
		 */
		public BaseDialog currentDialog;
		/**
		 * Declared as the contract but cast to EditingBinding or BaseBinding wherever views or
		 * listener lists are needed; it is set in onCreate, so every other method depends on that
		 * having run.
		 */
		public EditingContract      editorBinding;
		/**
		 * Uri of the picked or cropped image.
		 */
		public Uri pendingImageUri;
		/**
		 * saveImage locks on this loader and uses its handler and listener list to announce a
		 * finished save.
		 */
		public StickerLoader stickerLoader;
		public FrameLoader frameLoader;
		public static final int DEFAULT_FLAG = 0;

		@Override
		public void showFrames(List<Frame> frameList) {
			// The adapter keeps the given list itself, and notifyDataSetChanged redraws every row.
			FrameAdapter adapter = ((EditingBinding) editorBinding).frameAdapter;
			adapter.frames = frameList;
			adapter.notifyDataSetChanged();
		}

		@Override
		public void showStickerPicker() {
			// Each entry of the stickers array is resolved to its drawable id, and an entry that
			// is not a resource yields the default 0.
			TypedArray array = getResources().obtainTypedArray(R.array.stickers);
			final int size = array.length();
			final int[] stickersInts = new int[size];
			for (int i = 0; i < size; i++) {
					stickersInts[i] = array.getResourceId(i, 0);
			}
			// The ids are copied out first because the TypedArray cannot be read after recycle.
			array.recycle();

			StickerSheet sheet = new StickerSheet();
			Bundle       args  = new Bundle();
			// The sheet receives the ids through its arguments under this key, and the tag names
			// the fragment in the manager.
			args.putIntArray("_key_stickers_", stickersInts);
			sheet.setArguments(args);

			sheet.show(getSupportFragmentManager(), "_tag_sticker_bottom_nav_");
		}

		/**
		 * Shows the dialog that leads to the app settings, used when storage access is missing.
		 */
		public final void showSettingsDialog() {
			// The previous dialog is dismissed so only one is shown and tracked in currentDialog.
			if (currentDialog != null) currentDialog.dismissDialog();

			// The dialog is built with the context kept by the composition root, not with this
			// activity passed as the context.
			ContextHolder holder = getCompositionRoot().getContextHolder();
			AppSettingsDialog dialog = new AppSettingsDialog(holder.context, this);
			currentDialog = dialog;
			dialog.showDialog(null);
		}

		/**
		 * Adds the chosen sticker drawable to the sticker view.
		 *
		 * @param resourceId drawable resource of the sticker
		 * @param position
		 */
		@Override
		public void addSticker(int resourceId, int position) {
			EditingBinding binding = (EditingBinding) editorBinding;
			StickerView stickerView = binding.stickerView;

			// A new DrawableSticker wraps a freshly resolved drawable on each call, so choosing
			// the same sticker twice adds two independent stickers.
			stickerView.addSticker(new DrawableSticker(ContextCompat.getDrawable(binding.getContext(), resourceId)), 1);
		}

		/**
		 * Hides the frame panel when a touch lands outside of it.
		 */
		@Override
		public boolean dispatchTouchEvent(MotionEvent event) {
			EditingBinding binding = (EditingBinding) this.editorBinding;

			// getRawX and getRawY are screen coordinates, so the panel bounds come from
			// getLocationOnScreen to compare in the same space; for example, a panel at (0, 800)
			// sized 1080 by 400 spans y 800 to 1200, and a touch at y 500 hides it.
			if (binding.framePanel.getVisibility() == View.VISIBLE) {
				float touchX = event.getRawX();
				float touchY = event.getRawY();

				int[] loc = new int[2];

				binding.framePanel.getLocationOnScreen(loc);

				RectF rectF = new RectF(loc[0], loc[1], loc[0] + binding.framePanel.getWidth(),
						loc[1] + binding.framePanel.getHeight());

				if (!rectF.contains(touchX, touchY)) {
						binding.hideFramePanel();
				}
			}

			// The event is still passed on after hiding, so the touch that closes the panel also
			// reaches whatever lies under it.
			return super.dispatchTouchEvent(event);
		}

		@Override
		public void onFrameSelected(Frame frame, int position) {
			// Storing the choice in FrameHolder is what lets saveImage go ahead, and the binding
			// shows the frame by its id.
			FrameHolder.frame = frame;
			((EditingBinding) editorBinding).showFrame(frame.id);
		}

		@Override
		public void saveImage() {
			final Frame frame = FrameHolder.frame;

			// Nothing is saved until a frame has been chosen here or on the browse screen.
			if (frame == null) {
					return;
			}

			// Without write permission the user is pointed to the app settings dialog instead of
			// being asked for the permission here.
			final int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

			if (permission != PackageManager.PERMISSION_GRANTED) {
				showSettingsDialog();
				return;
			}

			// The folder sits inside the public Pictures directory and is named with a dot
			// followed by the app name.
			File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "."
					+ getResources().getString(R.string.app_name));

			try {
					// mkdirs reports failure by returning false, including when the folder already
					// exists, so the isDirectory check below is what decides.
					folder.mkdirs();
			} catch (Exception e) {
			}
			// Without the folder the image can't be saved, so nothing is saved or reported.
			if (!folder.isDirectory()) {
					return;
			}

			// The name is the current time in milliseconds followed by the saved_image_format
			// string, so saves made at different moments get different files.
			File savedImage = new File(folder, System.currentTimeMillis() +
					getResources().getString(R.string.saved_image_format));

			StickerView stickerView = ((EditingBinding) editorBinding).stickerView;
			StickerLoader loader = stickerLoader;
			// The write and the posting both run while holding the loader's monitor, so other code
			// synchronizing on this loader cannot interleave with them.
			synchronized (loader) {
				stickerView.save(savedImage);
				// Tell every listener on the handler's thread that the image was saved
				for (StickerLoader.Listener listener : loader.getListeners()) {
					ImageSavedRunnable notifier = new ImageSavedRunnable(loader, listener, savedImage);
					Handler handler = loader.handler;
					// A listener gets no notification when the loader has no handler.
					if (handler != null) {
						handler.post(notifier);
					}
				}
			}
		}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Cancelled or failed results are ignored and pendingImageUri is left as it was.
			if (resultCode != Activity.RESULT_OK) return;

			if (2 == requestCode) {
				// Only the first returned MediaFile is used; FileProvider turns its path into a
				// content Uri, and the authority string has to match a provider declared for the
				// app.
				ArrayList<MediaFile> photoPaths = data
						.getParcelableArrayListExtra("MEDIA_FILES");
				File file = new File(photoPaths.get(0).path);
				pendingImageUri = FileProvider.getUriForFile(this, "com.example.cardmaker.provider", file);
			}
			// Requests 1 and 2 send the image on to the cropper, 203 brings back the crop result
			if (2 == requestCode
					|| 1 == requestCode) {

				// For request 1 this is the Uri set before that request was started; for request 2
				// it was set just above.
				Uri sourceUri = pendingImageUri;

				// The options are filled field by field and checked with validate before they go
				// to the cropper, with guidelines always shown.
				CropImageOptions opt = new CropImageOptions();
				opt.b0 = true;
				opt.u = true;
				opt.y = false;
				opt.guidelines = CropImageView.Guidelines.ON;
				opt.validate();

				// The crop intent is built by hand with the crop library's extra keys, packing the
				// source and options into one bundle, and uses 203, the request code the branch
				// below handles.
				Intent cropImage = new Intent();
				cropImage.setClass(this, CropImageActivity.class);
				Bundle bundle = new Bundle();
				bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", sourceUri);
				bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", opt);
				cropImage.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
				startActivityForResult(cropImage, 203);
			} else if (203 == requestCode) {
				// get cropped result
				CropImage.ActivityResult activityResult = data == null ? null
						: data.<CropImage.ActivityResult>getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");

				Uri croppedUri = activityResult.uri;

				// From here on pendingImageUri refers to the cropped image instead of the
				// original.
				pendingImageUri = croppedUri;
				EditingBinding binding = (EditingBinding) editorBinding;

				Picasso picasso = Picasso.get();
				RequestCreator creator = picasso.load(croppedUri);
				// A height of 0 makes Picasso keep the aspect ratio, so for example a 1280 by 960
				// crop is shown at 640 by 480.
				creator.resize(640, 0);
				creator.into(binding.photoImageView, null);
			}
		}

		/**
		 * User can click backward button to do this.
		 */
		@Override
		public void onBackPressed() {
			boolean finish = true;
			EditingBinding binding = (EditingBinding) editorBinding;

			// Back first closes an open frame panel and finishes the screen only when the panel is
			// already hidden.
			if (binding.framePanel.getVisibility() == View.VISIBLE) {
				binding.hideFramePanel();
				finish = false;
			}

			if (finish) this.finish();
		}

		@Override
		public void onCreate(Bundle savedInstance) {
			super.onCreate(savedInstance);

			// A bool resource fixes the orientation, so resource qualifiers decide between
			// portrait and landscape.
			setRequestedOrientation(getResources().getBoolean(R.bool.is_portrait)
					? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT // gimme a true so we can do portrait
					: ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

			ViewComponent component = getCompositionRoot().getViewComponent();
			ActivityStore store = getCompositionRoot().getActivityStore();
			LayoutInflater inflater = component.layoutInflater;
			editorBinding = new EditingBinding(inflater, null, store, component);

			//------------------------------------

			Handler main = new Handler(Looper.getMainLooper());

			stickerLoader   = new StickerLoader(main);

			//------------------------------------

			Handler handler = new Handler(Looper.getMainLooper());
			// The browse screen runs the same check, so both screens share one repository, created
			// by whichever starts first.
			if (FrameRepository.instance == null) {
				FrameRepository.instance = new FrameRepository(this);
			}
			FrameRepository repository = FrameRepository.instance;
			frameLoader     = new FrameLoader(handler, repository);

			//------------------------------------

			setContentView(((BaseBinding) editorBinding).rootView);
		}

		@Override
		public void onStart() {
			super.onStart();

			((BaseBinding) editorBinding).listeners.add(this);

			//------------------------------------
			stickerLoader.listeners.add(this);

			//------------------------------------
			frameLoader.listeners.add(this);
			// Frames are fetched again on each start on a fresh background thread.
			new Thread(new LoadFramesRunnable(frameLoader)).start();
		}

		@Override
		public void onStop() {
			// The three registrations made in onStart are removed, so the stopped screen drops out
			// of binding and loader callbacks.
			super.onStop();

			//------------------------------------
			((BaseBinding) editorBinding).listeners.remove(this);

			//------------------------------------
			stickerLoader.listeners.remove(this);

			//------------------------------------
			frameLoader.listeners.remove(this);
		}

		/**
		 * Shows the dialog for choosing an image.
		 */
		@Override
		public void pickImage() {
			// Any open dialog is dismissed before the chooser replaces it in currentDialog.
			if (currentDialog != null) currentDialog.dismissDialog();

			// The chooser is tracked in currentDialog so that the next dialog or onDestroy can
			// reach it.
			ContextHolder holder = getCompositionRoot().getContextHolder();
			currentDialog = new SelectImageDialog(holder.context, this);
			currentDialog.showDialog(null);
		}

		@Override
		public void onCancel() {
		}

		//--------------------------------------
		public final File createImageFile() throws IOException {
			// Create an image file name
			String timeStamp = "JPEG_"
							+ new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())
							+ "_";

			// When external storage is unavailable this is null, and createTempFile then uses the
			// default temporary directory; createTempFile also inserts a unique number between the
			// prefix and the suffix.
			File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
			return File.createTempFile(timeStamp,
					getResources().getString(R.string.saved_image_format),
					storageDir);
		}

		//--------------------------------------

		@Override
		public void onImageSaved    (File imageLocation) {
			// The share screen gets the file as an absolute path string under this key, not as a
			// Uri.
			Intent        intent   = new Intent(this, ShareActivity.class);
			intent.putExtra("_image_location_", imageLocation.getAbsolutePath());
			startActivity(intent);
		}

		/**
		 * Opens the app details screen of the system settings.
		 * <br/> Show a {@link android.provider.Settings#ACTION_APPLICATION_DETAILS_SETTINGS}.
		 */
		@Override
		public void onSettingsClick() {
			Intent        intent  = new Intent();
			intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			// The app details screen is addressed with a package-scheme Uri naming this app.
			Uri   uri  = Uri.fromParts("package", getPackageName(), null);
			intent.setData(uri);
			startActivity(intent);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();

			// Only the dialog still tracked is cleaned up, since each earlier one was dismissed
			// when it was replaced.
			if (currentDialog != null) currentDialog.onDestroy();
		}

		@Override
		public void onSaveInstanceState(Bundle outState) {
			// Only the default state is saved, so pendingImageUri and the tracked dialog are not
			// written to outState.
			super.onSaveInstanceState(outState);
		}
}
