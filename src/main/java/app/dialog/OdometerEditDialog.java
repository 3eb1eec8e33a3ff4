/*
 * Lets the user correct both start and end odometer readings when OdometerDialog found no usable
 * start. newInstance puts the statuses, call, entered end value and error text in the arguments.
 * onCreateView fills the start field from the cache and the end field from the arguments, and
 * leaves submit disabled. A text watcher on both fields enables submit and hides the error text
 * only while isValidOdometer holds. Submit stores start and end for fromStatus and the end as the
 * start for toStatus, then flushes the cache and closes.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.torreren.mobile.ui_components.modal.MdtModalView;
import com.pelrilio.torreren.model.entities.incidents.Call;
import com.pelrilio.torreren.model.entities.vehicles.VehicleStatusGroup;

import app.dispatch2.OdometerCache;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class OdometerEditDialog extends BaseDialogFragment {
    public VehicleStatusGroup fromStatus;
    public VehicleStatusGroup toStatus;
    public EditText endInput;
    public EditText startInput;
    public Call call;
    public Button submitButton;
    public OdometerCache odometerRepository;
    public TextView errorText;

    public static OdometerEditDialog newInstance(VehicleStatusGroup fromStatus, VehicleStatusGroup toStatus,
                                                 Call call, double endOdometerValue, String errorMessage) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("fromStatus", fromStatus);
        arguments.putSerializable("toStatus", toStatus);
        // Read back with getDouble in onCreateView; a missing key reads as 0.0 and leaves the end
        // field empty.
        arguments.putDouble("endValue", endOdometerValue);
        arguments.putSerializable(Call.class.getName(), call);
        // The error message is stored under the String class name, the key onCreateView reads it
        // from.
        arguments.putString(String.class.getName(), errorMessage);

        OdometerEditDialog dialog = new OdometerEditDialog();
        dialog.setArguments(arguments);
        return dialog;
    }

    public final View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public final View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The check runs again here because Enter reaches this listener through onSubmit even
            // while the button is disabled.
            if (isValidOdometer(OdometerEditDialog.this)) {
                double startOdometer = OdometerDialog.parseOdometer(getResources(), startInput);
                double endOdometer = OdometerDialog.parseOdometer(getResources(), endInput);
                // fromStatus gets both readings and toStatus starts from the end reading; flush
                // runs only after both are recorded.
                odometerRepository.recordOdometer(fromStatus.getId(), call, startOdometer, endOdometer);
                odometerRepository.recordOdometer(toStatus.getId(), call, endOdometer, null);
                odometerRepository.flush();
                dismiss();
            }
            else {
                // The dialog stays open with the user's input so it can be corrected.
                Toast.makeText(getActivity(), getString(R.string.correct_odometer), Toast.LENGTH_LONG).show();
            }
        }
    };

    public static boolean isValidOdometer(OdometerEditDialog dialog) {
        double startOdometer = OdometerDialog.parseOdometer(dialog.getResources(), dialog.startInput);
        double endOdometer = OdometerDialog.parseOdometer(dialog.getResources(), dialog.endInput);
        // The parse sentinel is negative, so blank or non-numeric fields fail here. Start 1000
        // with end 950 fails, equal readings pass, and start 1000 with end 1050 passes.
        return startOdometer >= 0 && endOdometer >= 0 && endOdometer >= startOdometer;
    }

    public final TextWatcher odometerTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            // The one watcher is attached to both fields, so each edit of either field revalidates
            // the pair.
            if (isValidOdometer(OdometerEditDialog.this)) {
                submitButton.setEnabled(true);
                errorText.setVisibility(View.GONE);
            }
            else {
                submitButton.setEnabled(false);
                errorText.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onSubmit() {
        // Called from the Enter key on the end field; the same validation and toast apply.
        submitClickListener.onClick(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        odometerRepository = MdtApplication.instance.getOdometerCache();
        fromStatus = (VehicleStatusGroup) getArguments().getSerializable("fromStatus");
        toStatus = (VehicleStatusGroup) getArguments().getSerializable("toStatus");
        // getDouble returns 0.0 when the key is missing.
        double endValue = getArguments().getDouble("endValue");
        call = (Call) getArguments().getSerializable(Call.class.getName());
        String errorMessage = getArguments().getString(String.class.getName());

        MdtModalView v = (MdtModalView) inflater.inflate(R.layout.dialog_odometer_edit, null);
        submitButton = (Button) v.findViewById(R.id.submit_button);
        Button cancelButton = (Button) v.findViewById(R.id.cancel_button);
        endInput = (EditText) v.findViewById(R.id.odometer_end_text_input);
        startInput = (EditText) v.findViewById(R.id.odometer_start_text_input);

        errorText = (TextView) v.findViewById(R.id.odometer_error_text);
        // The text is set here and shown or hidden by the watcher; until the first edit its
        // visibility comes from the layout.
        errorText.setText(errorMessage);

        // focus and display the keyboard when the dialog opens
        endInput.post(new Runnable() {
            @Override
            public void run() {
                endInput.requestFocusFromTouch();
                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(endInput, 0);
            }
        });

        submitButton.setOnClickListener(submitClickListener);
        cancelButton.setOnClickListener(cancelClickListener);
        // The watchers are added after the fields are prefilled, so the prefill does not enable
        // submit; the button stays disabled until the user edits a field.
        submitButton.setEnabled(false);

        // load in any stored start odometer value for the from status
        double startValue = odometerRepository.startOdometer(fromStatus.getId());
        // A stored value of 0 shows as an empty field; others are written in the device locale,
        // as parseOdometer reads them, e.g. 1050.5 becomes "1,050.5" in English.
        NumberFormat format = DecimalFormat.getInstance(getResources().getConfiguration().locale);
        startInput.setText(startValue != 0 ? format.format(startValue) : "");
        endInput.setText(endValue != 0 ? format.format(endValue) : "");

        // Only the end field submits on Enter; the start field does not.
        bindSubmitOnEnter(endInput);

        startInput.addTextChangedListener(odometerTextWatcher);
        endInput.addTextChangedListener(odometerTextWatcher);

        return v;
    }

    @Override
    public String getLabel() {
        // Matches the tag OdometerDialog uses when it opens this dialog.
        return "OdometerDialogEdit";
    }
}
