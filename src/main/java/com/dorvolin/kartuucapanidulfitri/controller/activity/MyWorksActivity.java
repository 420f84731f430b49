/*
 * Lists the card images the user has saved. onCreate builds WorksViewImpl and a WorkLoader given a
 * main-looper Handler, the app name and the saved image format string. Each onStart puts the
 * screen in its loading state and runs ScanWorksTask on a new thread. The loader answers through
 * showWorks or showEmpty, which switch among the loading, content and empty views so exactly one
 * is visible, and tapping an image opens ShareActivity with deletion enabled.
 */
package com.dorvolin.kartuucapanidulfitri.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.zackykartuucapanidulfitri.R;

import base.BaseActivity;
import base.NavComponent;
import base.ViewComponent;
import loader.ScanWorksTask;
import loader.WorkLoader;
import mvc.BaseView;
import works.WorksView;
import works.WorksViewImpl;

import java.util.List;

public class MyWorksActivity extends BaseActivity implements WorkLoader.Listener, WorksView.Listener {
    public WorksView view;
    public WorkLoader workLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewComponent component = getComponents().getViewComponent();
        NavComponent navComponent = getComponents().getNavComponent();
        view = new WorksViewImpl(component.context, null, navComponent, component);
        // The Handler is bound to the main looper, so anything the loader posts through it runs on
        // the UI thread, where the visibility changes in showWorks and showEmpty must happen.
        workLoader = new WorkLoader(new Handler(Looper.getMainLooper()), getResources().getString(R.string.app_name), getResources().getString(R.string.saved_image_format));
        setContentView(((BaseView) view).root);
        Toolbar toolbar = (Toolbar) ((WorksViewImpl) view).findView(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The toolbar was just installed as the action bar, so it is present here; the up arrow
        // enabled on it arrives as android.R.id.home in onOptionsItemSelected.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.menu_my_work));
    }

    @Override
    public void onStart() {
        super.onStart();
        ((BaseView) view).listeners.add(this);
        workLoader.listeners.add(this);
        ((WorksViewImpl)view).loadingView.setVisibility(View.VISIBLE);
        ((WorksViewImpl)view).contentView.setVisibility(View.GONE);
        ((WorksViewImpl)view).emptyView.setVisibility(View.GONE);
        // A new scan starts on every onStart, so coming back from ShareActivity after a deletion
        // refreshes the list; the loader listener is added before the thread starts so results
        // from this scan have a receiver.
        new Thread(new ScanWorksTask(workLoader)).start();
    }

    @Override
    public void onStop() {
        super.onStop();
        workLoader.listeners.remove(this);
    }

    /**
     * The adapter's list is replaced outright and notifyDataSetChanged redraws it, so entries from
     * an earlier scan are dropped rather than merged.
     */
    @Override
    public void showWorks(List<String> works) {
        ((WorksViewImpl)view).contentView.setVisibility(View.VISIBLE);
        ((WorksViewImpl)view).loadingView.setVisibility(View.GONE);
        ((WorksViewImpl)view).emptyView.setVisibility(View.GONE);
        ((WorksViewImpl)view).adapter.works = works;
        ((WorksViewImpl)view).adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        ((WorksViewImpl)view).contentView.setVisibility(View.GONE);
        ((WorksViewImpl)view).loadingView.setVisibility(View.GONE);
        ((WorksViewImpl)view).emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void openImage(String imagePath) {
        Intent intent = new Intent(this, ShareActivity.class);
        // These extra keys are the ones ShareActivity reads; passing true for _from_my_works_
        // makes it show the delete button.
        intent.putExtra("_image_location_", imagePath);
        intent.putExtra("_from_my_works_", true);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_my_works, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is handled like back and the event is consumed by returning true; any other
        // item falls through to the superclass.
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
