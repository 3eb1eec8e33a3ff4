/*
 * Click listener that closes the given ModalDialog and then opens SettingsActivity for a result
 * from that dialog's activity.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import com.torreren.mobile.activities.SettingsActivity;

public class OpenSettingsListener implements View.OnClickListener {

    public final ModalDialog dialog;

    public OpenSettingsListener(ModalDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

        final Intent intent = new Intent(dialog.getActivity(), SettingsActivity.class);
        // Request code 5 is what the activity's onActivityResult receives when the settings screen
        // returns.
        dialog.getActivity().startActivityForResult(intent, 5);
    }

}
