/*
 * Asks for an odometer reading when a vehicle moves from one status group to another on a call.
 * Submit parses the text in the device locale and stops, leaving the dialog open, when that fails.
 * Otherwise it stores the reading as the start for toStatus and the end for fromStatus, each only
 * when that status takes crew-supplied mileage. When fromStatus has no usable stored start
 * reading, it opens OdometerEditDialog with the reading and an error message instead.
 */
package app.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.torreren.mobile.ui_components.modal.MdtModalView;
import com.pelrilio.torreren.model.entities.incidents.Call;
import com.pelrilio.torreren.model.entities.misc.OdometerEntry;
import com.pelrilio.torreren.model.entities.vehicles.VehicleStatusGroup;

import app.dispatch2.OdometerCache;

import java.text.DecimalFormat;
import java.text.ParseException;

public class OdometerDialog extends BaseDialogFragment {
    public static final int DEFAULT_FLAGS = 0;

    public Call call;
    public VehicleStatusGroup fromStatus;
    public VehicleStatusGroup toStatus;

    public OdometerCache odometerRepository;

    public EditText odometerInput;

    /**
     * Parses the input using the device locale; returns Integer.MIN_VALUE if it can't be parsed.
     */
    public static double parseOdometer(Resources resources, EditText odometerInput) {

        try {
            // NumberFormat.parse reads from the start and stops at the first character it cannot
            // use, so "123km" gives 123. In a German locale "1.050,5" gives 1050.5.
            return DecimalFormat.getInstance(resources.getConfiguration().locale).parse(
                    odometerInput.getText().toString()).doubleValue();
        } catch (ParseException e) {
            // Empty or non-numeric text ends here; the int sentinel widens to -2147483648.0, which
            // callers compare against.
            return Integer.MIN_VALUE;
        }
    }

    public final View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            double endOdometer = parseOdometer(getResources(), odometerInput);

            // The dialog stays open with its text, so the user can correct it and submit again.
            if (endOdometer == Integer.MIN_VALUE) {
                return;
            }

            if (toStatus != null && toStatus.hasCrewSuppliedMileage()) {
                // The reading goes in the third argument, the slot OdometerEditDialog fills with a
                // start reading, so it opens the next status's mileage.
                odometerRepository.recordOdometer(toStatus.getId(), call, endOdometer, null);
            }

            if (fromStatus != null && fromStatus.hasCrewSuppliedMileage()) {
                // the stored start reading must be valid and not above the end reading
                final OdometerEntry entry = odometerRepository.entries.get(fromStatus.getId());
                boolean validStart = false;
                if (entry != null) {
                    final Double startOdometer = entry.getStartOdometer();
                    // With a stored start of 1000, an end of 1050 passes; with a start of 1100 the
                    // same end fails and the edit dialog opens.
                    if (startOdometer.doubleValue() != Integer.MIN_VALUE && endOdometer != Integer.MIN_VALUE
                            && startOdometer <= endOdometer) {
                        validStart = true;
                    }
                }

                if (validStart) {
                    // The end reading goes in the fourth argument; only this branch flushes the
                    // cache.
                    odometerRepository.recordOdometer(fromStatus.getId(), call, null, endOdometer);
                    odometerRepository.flush();
                }
                else {
                    // no valid start odometer reading in the cache: prompt the user for a corrected
                    // start and end odometer reading
                    OdometerEditDialog dialog = OdometerEditDialog.newInstance(fromStatus, toStatus, call, endOdometer, getString(R.string.dialog_odometer_ending_error));
                    // The tag matches OdometerEditDialog's label, which BaseDialogFragment uses
                    // for the dialog-queue entry.
                    host.showDialog(dialog, "OdometerDialogEdit");
                }
            }

            // Reached on every path after a successful parse, including after the edit dialog has
            // been opened.
            dismiss();
        }
    };

    @Override
    public void onSubmit() {
        // Called from the Enter key; the listener ignores its view argument.
        submitClickListener.onClick(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.odometerRepository = MdtApplication.instance.getOdometerCache();

        this.fromStatus = (VehicleStatusGroup) getArguments().getSerializable("fromStatus");
        this.toStatus = (VehicleStatusGroup) getArguments().getSerializable("toStatus");
        // The statuses and the call come from the arguments under these keys; either status may be
        // absent, and the checks above allow null.
        this.call = (Call) getArguments().getSerializable(Call.class.getName());

        MdtModalView v = (MdtModalView) inflater.inflate(R.layout.dialog_odometer, null);

        Button submitButton = (Button) v.findViewById(R.id.submit_button);
        submitButton.setOnClickListener(submitClickListener);

        odometerInput = (EditText) v.findViewById(R.id.odometer_text_input);

        // focus and display the keyboard when the dialog opens
        odometerInput.post(new Runnable() {
            @Override
            public void run() {
                // Posting delays focus and keyboard until the view's message queue runs, after the
                // dialog has been laid out, so the keyboard has a focused field.
                odometerInput.requestFocusFromTouch();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(odometerInput, 0);
            }
        });
        // Enter on the keyboard runs onSubmit, which runs the same checks as the submit button.
        bindSubmitOnEnter(odometerInput);

        Button cancelButton = (Button) v.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return v;
    }

    @Override
    public String getLabel() {
        // Key under which BaseDialogFragment.onDestroy removes this dialog from the dialog queue.
        return "OdometerDialog";
    }
}
