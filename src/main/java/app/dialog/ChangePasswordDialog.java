/*
 * Takes the current password, the new password and its confirmation, sends a change-password
 * request, and reports the outcome to the host when the dialog is dismissed. A shared text watcher
 * keeps submit enabled only while all three fields hold text. Each submit clears the new and
 * confirm fields; a mismatch shows an error without sending anything. The success callback sets
 * passwordChanged and calls onDismiss, which reports RESULT_OK with the new password; errors are
 * turned into messages by showError, which also clears the current password field.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.net.chain.ChainableCallback;
import app.net.wsusers.ChangePasswordRequest;
import app.util2.AppUtils;

import com.android.volley.NetworkError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChangePasswordDialog extends BaseDialogFragment {

    public EditText currentPasswordField;
    public EditText newPasswordField;
    public EditText confirmPasswordField;
    public Button submitButton;
    /**
     * Set only by the success callback; onDismiss reads it to choose between RESULT_OK and
     * RESULT_CANCELED.
     */
    public boolean passwordChanged = false;
    /**
     * Set before the request is sent, so after a failure it still holds the last attempted
     * password; onDismiss reports it only when passwordChanged is true.
     */
    public String newPasswordValue = null;

    @Override
    public void onSubmit() {
        // Passing null is fine because the submit listener never reads its view argument.
        submitListener.onClick(null);
    }

    /**
     * One watcher is shared by all three fields, so an edit in any field re-evaluates all three;
     * only afterTextChanged does anything.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: current "a", new "b", confirm empty gives false, and submit stays disabled
            // until the confirmation is typed.
            boolean enabled = !(TextUtils.isEmpty(currentPasswordField.getText()) ||
                                TextUtils.isEmpty(newPasswordField.getText()) ||
                                TextUtils.isEmpty(confirmPasswordField.getText()));
            submitButton.setEnabled(enabled);
        }
    };

    public final View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public final View.OnClickListener submitListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            final String currentPassword = currentPasswordField.getText().toString();
            final String newPassword = newPasswordField.getText().toString();
            String confirm = confirmPasswordField.getText().toString();

            // Both fields are cleared before the comparison, so every attempt, matching or not,
            // requires re-entry; the clears also fire the text watcher, which disables submit.
            newPasswordField.getText().clear();
            confirmPasswordField.getText().clear();

            if (!newPassword.equals(confirm)) {
                showError(getString(R.string.dialog_password_dont_match));
            } else {
                newPasswordValue = newPassword;

                ChangePasswordRequest request = new ChangePasswordRequest(MdtApplication.instance.component.controller.config);
                // The callback is chained before the fields are set and the request runs.
                request.chainResponseCallbackLast(changeCallback, null);
                request.currentPassword = currentPassword;
                request.newPassword = newPassword;
                request.newPasswordConfirmation = confirm;
                request.execute();
            }
        }
    };

    public ChainableCallback changeCallback = new ChainableCallback() {
        @Override
        public void _onResponse(Object o) {
            // Set before onDismiss so that it reports success. onDismiss, unlike dismiss(), still
            // reports when cancel already dismissed the dialog while the request was pending.
            passwordChanged = true;
            // The activity is null once the fragment is detached; then the toast is skipped but
            // the result is still reported.
            FragmentActivity activity = ChangePasswordDialog.this.getActivity();
            if (activity != null) {
                Toast.makeText(activity, R.string.dialog_password_change_success, Toast.LENGTH_LONG).show();
            }
            onDismiss(getDialog());
        }

        @Override
        public void _onError(Exception error) {
            // A detached dialog ignores errors: no message is shown and no field is cleared.
            if (ChangePasswordDialog.this.isAdded()) {
                // The checks run in order and the first match wins. The message text is tested
                // before the VolleyError status codes.
                if (error.getMessage() != null && error.getMessage().contains("authentication challenge")) {
                    showError(getString(R.string.error_invalid_input));
                } else if (error instanceof VolleyError && ((VolleyError) error).networkResponse != null && (((VolleyError) error).networkResponse.statusCode == 401)) {
                    showError(getString(R.string.error_invalid_input));
                } else if (error instanceof VolleyError && ((VolleyError) error).networkResponse != null && (((VolleyError) error).networkResponse.statusCode == 400)) {
                    // A 400 body is read as JSON with an error_message object holding optional
                    // new_password and base arrays; new_password messages come first. Example:
                    // {"error_message":{"new_password":["too short"],"base":["x"]}} gives the
                    // dialog_password string, then " too short, x.". A missing error_message or a
                    // non-string element throws and ends in the generic invalid-input message.
                    String body = AppUtils.bodyToString(((VolleyError) error).networkResponse);
                    try {
                        JSONObject obj = new JSONObject(body);
                        JSONArray new_password = obj.getJSONObject("error_message").optJSONArray("new_password");
                        JSONArray base = obj.getJSONObject("error_message").optJSONArray("base");
                        ArrayList<String> errorsList = new ArrayList<String>();
                        for (JSONArray errorType : Arrays.asList(new_password, base)) {
                            if (errorType != null) {
                                for (int i = 0; i < errorType.length(); i++) {
                                    errorsList.add((String) errorType.get(i));
                                }
                            }
                        }
                        // The first message is preceded by a space and later ones by ", "; with no
                        // messages only the prefix and "." remain.
                        boolean commas = false;
                        String errorString = getString(R.string.dialog_password);
                        for (String error1 : errorsList) {
                            errorString += commas ? ", " : " ";
                            errorString += error1;
                            commas = true;
                        }
                        showError(errorString + ".");
                    } catch (Exception e) {
                        showError(getString(R.string.error_invalid_input));
                        e.printStackTrace();
                    }
                } else if (error instanceof NetworkError) {
                    showError(getString(R.string.error_server_connection));
                } else if (error instanceof TimeoutError) {
                    showError(getString(R.string.error_server_timeout));
                } else {
                    showError(getString(R.string.error_generic));
                }
            }
        }
    };

    /**
     * Nothing happens without an activity. Otherwise the current password field is cleared too, so
     * together with the submit clears all three fields are empty after an error.
     */
    public void showError(String error) {
        if (getActivity() != null) {
            final String errorDialogHeader = getString(R.string.error_header);
            ErrorDialog.newInstance(errorDialogHeader, error).show(getActivity().getSupportFragmentManager(), "ErrorDialog");
            currentPasswordField.getText().clear();
        }
    }

    // inject our layout view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        View view = inflater.inflate(R.layout.dialog_change_password, null);

        Button cancelButton = (Button) view.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(cancelListener);
        submitButton = (Button) view.findViewById(R.id.submit_button);
        submitButton.setOnClickListener(submitListener);
        currentPasswordField = (EditText) view.findViewById(R.id.dialog_password);
        newPasswordField = (EditText) view.findViewById(R.id.dialog_password_new);
        confirmPasswordField = (EditText) view.findViewById(R.id.dialog_password_new_confirm);

        currentPasswordField.addTextChangedListener(textWatcher);
        newPasswordField.addTextChangedListener(textWatcher);
        confirmPasswordField.addTextChangedListener(textWatcher);

        // Only the confirmation field is bound to submit on enter.
        bindSubmitOnEnter(confirmPasswordField);

        return view;
    }

    @Override
    public String getLabel() {
        return "change_password_dialog";
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // This runs on every dismissal, including cancel. RESULT_OK carries the new password;
        // RESULT_CANCELED comes with a null bundle.
        if (passwordChanged) {
            Bundle bundle = new Bundle();
            // The new password is stored under the String class name key.
            bundle.putString(String.class.getName(), newPasswordValue);

            host.onResult("change_password_dialog", Activity.RESULT_OK, bundle);
        } else {
            host.onResult("change_password_dialog", Activity.RESULT_CANCELED, null);
        }
    }
}
