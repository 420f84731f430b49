/*
 * Lets a screen show a dialog given a view, dismiss it and release it.
 */
package base;

import android.view.View;

/**
 * A dialog that a screen shows, dismisses and releases when it is destroyed.
 */
public interface BaseDialog {
    void showDialog(View v);

    void dismissDialog();

    void onDestroy();
}
