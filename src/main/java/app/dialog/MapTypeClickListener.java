/*
 * Opens the ModalDialog's map-type spinner when its container is tapped, with the spinner's click
 * sound off just for that programmatic click.
 */
package app.dialog;

import android.view.View;

public class MapTypeClickListener implements android.view.View.OnClickListener {
    public final ModalDialog dialog;

    public MapTypeClickListener(ModalDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.mapTypeSpinner.setSoundEffectsEnabled(false);
        dialog.mapTypeSpinner.performClick();
        dialog.mapTypeSpinner.setSoundEffectsEnabled(true);
    }
}
