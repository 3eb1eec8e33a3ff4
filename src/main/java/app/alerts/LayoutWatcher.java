/*
 * Detects the soft keyboard by comparing the root view's height with the visible display frame on
 * each global layout. When the hidden part crosses 30% of the root height, the hosting activity,
 * cast to DialogResultListener, is told to hide or show its logo. Nothing is notified while the
 * activity is finishing or null.
 */
package app.alerts;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.torreren.mobile.util.RootActivity;

import app.dialog.DialogResultListener;

import java.util.LinkedList;

public class LayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public boolean keyboardVisible = false;
    public View rootView = null;
    public RootActivity activity;

    public LayoutWatcher(RootActivity activity, View frame) {
        this.rootView = frame;
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        int rootHeight = rootView.getRootView().getHeight();
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        // height of the root view not covered by the visible display frame
        int heightDiff = rootHeight - (r.bottom - r.top);

        LinkedList<DialogResultListener> listeners = new LinkedList<DialogResultListener>();

        if (this.activity != null && !this.activity.isFinishing()) {
            listeners.add((DialogResultListener) this.activity);
        } else {
            listeners = null;
        }

        if (listeners == null) return;

        // Example: a 2000 px root gives 600; a hidden height of 800 hides the logo, a later 100
        // shows it again. Exactly 600 triggers neither branch.
        double threshold = rootHeight * 0.3;

        // keyboardVisible makes each transition fire once instead of on every layout pass.
        if (heightDiff > threshold && !keyboardVisible) {
            for (DialogResultListener listener : listeners) {
                listener.hideLogo();
            }

            keyboardVisible = true;
        } else if (heightDiff < threshold && keyboardVisible) {
            for (DialogResultListener listener : listeners) {
                listener.showLogo();
            }

            keyboardVisible = false;
        }
    }
}
