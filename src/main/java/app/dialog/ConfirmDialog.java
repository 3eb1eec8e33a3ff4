/*
 * A reusable two-button confirmation whose header, message, button labels, result tag and header
 * colour all come from the arguments set by newInstance. Each button dismisses the dialog and
 * reports RESULT_OK or RESULT_CANCELED to the host under the caller's result tag, so several
 * confirmations can share one host.
 */
package app.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.torreren.mobile.R;
import com.torreren.mobile.ui_components.modal.MdtModalHeader;

public class ConfirmDialog extends BaseDialogFragment {

    /**
     * Read from the arguments in onCreateView; the listeners use it after that.
     */
    public String resultTag;
    
    /**
     * headerBackgroundColor is a colour resource id, resolved with getResources().getColor; 0
     * keeps the default header colour.
     */
    public static ConfirmDialog newInstance(String headerText, String messageText, String confirmText, String denyText, String resultTag, int headerBackgroundColor) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_HEADER_TEXT", headerText);
        bundle.putString("KEY_MESSAGE_TEXT", messageText);
        bundle.putString("KEY_CONFIRM_TEXT", confirmText);
        bundle.putString("KEY_DENY_TEXT", denyText);
        bundle.putString("KEY_RESULT_TAG", resultTag);
        bundle.putInt("KEY_HEADER_COLOR", headerBackgroundColor);

        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public final View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
            // Confirm reports RESULT_OK and deny reports RESULT_CANCELED, both under the same result tag.
            host.onResult(resultTag, Activity.RESULT_OK, null);
        }
    };

    public final View.OnClickListener denyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
            host.onResult(resultTag, Activity.RESULT_CANCELED, null);
        }
    };

    // inject our layout view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        Bundle args = getArguments();
        String header = args.getString("KEY_HEADER_TEXT");
        String message = args.getString("KEY_MESSAGE_TEXT");
        String confirm = args.getString("KEY_CONFIRM_TEXT");
        String deny = args.getString("KEY_DENY_TEXT");
        int headerBackgroundColor = args.getInt("KEY_HEADER_COLOR");
        resultTag = args.getString("KEY_RESULT_TAG");

        View view = inflater.inflate(R.layout.dialog_confirmation, null);
        MdtModalHeader headerView = (MdtModalHeader) view.findViewById(R.id.confirmation_dialog_header);
        TextView messageView = (TextView) view.findViewById(R.id.confirmation_dialog_message);
        Button confirmButton = (Button) view.findViewById(R.id.confirmation_dialog_confirm);
        Button denyButton = (Button) view.findViewById(R.id.confirmation_dialog_deny);

        // A null or empty label hides that button, so passing no deny text gives a one-button
        // dialog; with both empty no button is shown.
        if (TextUtils.isEmpty(confirm))
            confirmButton.setVisibility(View.GONE);
        else
            confirmButton.setText(confirm);

        if (TextUtils.isEmpty(deny))
            denyButton.setVisibility(View.GONE);
        else
            denyButton.setText(deny);

        headerView.setText(header);
        messageView.setText(message);
        confirmButton.setOnClickListener(confirmListener);
        denyButton.setOnClickListener(denyListener);
        if (headerBackgroundColor != 0) {
            headerView.setHeaderBackgroundColor(getResources().getColor(headerBackgroundColor));
        }
        return view;
    }

    @Override
    public String getLabel() {
        // This fixed label differs from the caller's result tag used in onResult.
        return "confirmationDialog";
    }
}
