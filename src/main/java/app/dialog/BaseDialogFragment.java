/*
 * Base class for the app's floating dialogs, which takes each dialog through the fragment
 * lifecycle. onAttach stores the hosting activity as FragmentCallbacks in host, and onCreate picks
 * the night or day dialog theme. onStart sizes and dims the window. onDestroy removes the dialog's
 * entry, keyed by getLabel(), from the application's dialog queue. Subclasses supply getLabel and
 * override onSubmit, which bindSubmitOnEnter calls from a text field's editor actions.
 */
package app.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.torreren.mobile.activities.MonitorActivity;
import app.alerts.LabelProvider;
import app.dispatch.ui.FragmentCallbacks;

public abstract class BaseDialogFragment extends DialogFragment implements LabelProvider {
    /**
     * Set in onAttach, so it is null until the fragment is attached; subclasses open follow-up
     * dialogs through it.
     */
    public FragmentCallbacks host;

    /** Stuff we should do every time before/while showing the floating dialog. */
    public void configureWindow() {
        Activity context = getActivity();
        // 85% of the display width, truncated by the int cast, e.g. 1080 px gives 918.
        int screenWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);

        Window window = getDialog().getWindow();
        // Width is fixed and height wraps the content, so tall dialogs grow down to their content
        // size.
        window.setLayout(screenWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0.8f;
        // Flags are OR'd into the existing attributes so flags already set on the window are kept.
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(layoutParams);
        // Resizing the window rather than panning keeps the dialog's input fields above the soft
        // keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getDialog().setCanceledOnTouchOutside(true);
    }

    public void bindSubmitOnEnter(EditText input) {
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_UNSPECIFIED is 0, the same value as IME_NULL, which a hardware Enter
                // key reports, so Enter also submits, on its key-down only.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    // Editor actions from the soft keyboard arrive with a null event; a hardware
                    // key sends both down and up events, so only the down event submits and one
                    // press submits once.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        onSubmit();
                    }
                    // The up event and non-submitting presses are still consumed, so the field
                    // does not handle Enter itself.
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * No-op by default; dialogs that accept input override it to run their submit listener.
     */
    public void onSubmit() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The hosting activity must implement FragmentCallbacks; otherwise this cast throws
        // ClassCastException.
        this.host = (FragmentCallbacks) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is chosen once, when the fragment is created; setStyle has to run here, before
        // DialogFragment builds its dialog, to take effect.
        final boolean night = MonitorActivity.nightMode;

        if (night) {
            this.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Dialog_Night);
        }
        else {
            this.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Dialog_Day);
        }
    }

    @Override
    public void onDestroy() {
        // The key is getLabel(), so the entry removed is the one stored under this dialog's label.
        MdtApplication.dialogQueue.byName.remove(getLabel());
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window exists by onStart, so sizing and flags are reapplied each time the
        // dialog starts.
        configureWindow();
    }
}
