/*
 * Shows a modal with a header and a message, plus one button that dismisses it. newInstance stores
 * both strings in the fragment arguments, and onCreateView reads them back from there. As a
 * result, the dialog needs only those arguments to rebuild its view.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.torreren.mobile.R;
import com.torreren.mobile.ui_components.modal.MdtModalHeader;

public class ErrorDialog extends BaseDialogFragment {
    private static final String HEADER_KEY = "HEADER_KEY";

    private static final String MESSAGE_KEY = "MESSAGE_KEY";

    /**
     * Use this factory rather than the constructor, because onCreateView reads both strings from
     * the arguments it sets.
     */
    public static ErrorDialog newInstance(String header, String message) {
        Bundle args = new Bundle();
        args.putString(HEADER_KEY, header);
        args.putString(MESSAGE_KEY, message);

        ErrorDialog dialog = new ErrorDialog();
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Either string is null if the arguments lack that key, for example when the dialog was
        // not made through newInstance.
        String header = getArguments().getString(HEADER_KEY);
        String message = getArguments().getString(MESSAGE_KEY);

        View view = inflater.inflate(R.layout.dialog_error, null);

        MdtModalHeader headerView =
                (MdtModalHeader) view.findViewById(R.id.dialog_error_header);

        headerView.setText(header);

        TextView messageField =
                (TextView) view.findViewById(R.id.error_dialog_message);

        messageField.setText(message);

        Button button =
                (Button) view.findViewById(R.id.error_dialog_button);

        button.setOnClickListener(closeListener);

        return view;
    }

    public final View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    @Override
    public String getLabel() {
        return "ErrorDialog";
    }
}
