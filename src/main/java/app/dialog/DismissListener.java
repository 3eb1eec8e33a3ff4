/*
 * Click listener that dismisses the ModalDialog it was given, so one instance can serve as any
 * close button.
 */
package app.dialog;

import android.view.View;

public class DismissListener implements View.OnClickListener {
    public final ModalDialog dialog;

    public DismissListener(ModalDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
