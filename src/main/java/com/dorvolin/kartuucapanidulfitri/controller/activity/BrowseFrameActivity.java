/*
 * Shows the list of available frames and opens the editing screen for the one the user taps.
 * onCreate builds the binding and a FrameLoader backed by the shared FrameRepository, whose single
 * instance is created on first use by whichever screen gets there first. onStart registers this
 * activity with the binding and the loader, hides the list behind a progress bar and starts a
 * thread running LoadFramesRunnable. showFrames receives the loaded list and swaps the progress
 * bar back for the list. onStop removes both registrations, and a chosen frame reaches the editor
 * through the static FrameHolder field rather than the intent.
 */
package com.dorvolin.kartuucapanidulfitri.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import adapter.FrameAdapter;
import base.ActivityStore;
import base.BaseActivity;
import base.ViewComponent;
import browse.BrowseBinding;
import browse.BrowseContract;
import loader.FrameLoader;
import loader.LoadFramesRunnable;
import model.Frame;
import repository.FrameHolder;
import repository.FrameRepository;
import ui.BaseBinding;

import com.zackykartuucapanidulfitri.R;

import java.util.List;

public class BrowseFrameActivity extends BaseActivity implements BrowseContract.Listener, FrameLoader.Listener {
	public BrowseContract frameBinding;
	public FrameLoader frameLoader;

	@Override
	public void showFrames(List<Frame> frameList) {
		BrowseBinding binding = (BrowseBinding) frameBinding;
		binding.progressBar.setVisibility(View.GONE);
		binding.frameList.setVisibility(View.VISIBLE);
		FrameAdapter adapter = binding.frameAdapter;
		// The adapter keeps the given list itself rather than a copy, and notifyDataSetChanged
		// redraws every row.
		adapter.frames = frameList;
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);

		ViewComponent component = getCompositionRoot().getViewComponent();
		ActivityStore store = getCompositionRoot().getActivityStore();
		LayoutInflater inflater = component.layoutInflater;
		frameBinding = new BrowseBinding(inflater, null, store, component);

		//------------------------------------

		Handler main = new Handler(Looper.getMainLooper());
		// The editing screen runs the same check, so the shared repository is built with whichever
		// activity starts first and is reused afterwards.
		if (FrameRepository.instance == null) {
			FrameRepository.instance = new FrameRepository(this);
		}
		FrameRepository repository = FrameRepository.instance;
		frameLoader  = new FrameLoader(main, repository);

		setContentView(((BaseBinding) frameBinding).rootView);
		// The action bar read just below comes from this toolbar, so it has to be installed before
		// getSupportActionBar is called.
		setSupportActionBar((Toolbar) ((BrowseBinding) frameBinding).findViewById(R.id.toolbar));

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(getResources().getString(R.string.menu_frame));
	}

	@Override
	public void onStart() {
		super.onStart();

		((BaseBinding) frameBinding).listeners.add(this);

		FrameLoader loader = frameLoader;
		loader.listeners.add(this);

		// Show the progress indicator until the frames arrive
		BrowseBinding binding = (BrowseBinding) frameBinding;
		binding.frameList.setVisibility(View.GONE);
		binding.progressBar.setVisibility(View.VISIBLE);
		// Loading runs on every onStart, so returning from the editor fetches the list again.
		new Thread(new LoadFramesRunnable(loader)).start();
	}

	@Override
	public void onStop() {
		super.onStop();

		((BaseBinding) frameBinding).listeners.remove(this);

		// With both registrations removed, the stopped screen no longer takes part in loader or
		// binding callbacks.
		frameLoader.listeners.remove(this);
	}

	//--------------------------------------------

	@Override
	public void onCancel() {
	}

	@Override
	public void onFrameSelected(Frame frame, int position) {
		// The frame is handed over through the static holder, which FrameEditingActivity reads
		// when saving.
		FrameHolder.frame = frame;
		startActivity(new Intent(this, FrameEditingActivity.class));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int itemId = item.getItemId();

		// The up arrow enabled in onCreate reports android.R.id.home and closes the screen the
		// same way back does.
		if (itemId == android.R.id.home) {
			this.onBackPressed();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// Back only finishes this activity and does not call super.
		this.finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
