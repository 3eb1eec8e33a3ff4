/*
 * Lets the user pick one cancellation reason from the list kept in the application state and
 * returns it to the host. onCreateView builds the list, wires the three listeners and disables
 * submit. Tapping a row stores that reason, enables submit and tells the adapter which row to
 * highlight. Submit sends the reason's description under the "CANCELLATION_REASON" key, with tag
 * "CANCEL_JOB_TAG" and RESULT_OK. Both buttons dismiss the dialog.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.torreren.mobile.ui_components.modal.MdtModalView;
import com.pelrilio.torreren.model.entities.incidents.Call;
import com.pelrilio.torreren.model.entities.misc.CancellationReason;

import java.util.List;

/**
 * dialog for the user to choose a reason why the job was cancelled. The selected reason is sent back to the host.
 */
public class CancelReasonDialog extends BaseDialogFragment {

    public static final int UNSET = 0;

    public MdtModalView modalView;
    public CancelReasonAdapter adapter;
    /**
     * Stays null until a row is tapped. Submit stays disabled until then, so submitListener reads
     * it only after itemListener has set it.
     */
    public CancellationReason selectedReason;
    public Button submitButton;

    public CancelReasonDialog() {
    }

    @Override
    public String getLabel() {
        return "call_cancel_dialog";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Call call = (Call)getArguments().getSerializable(Call.class.getName());
        modalView = (MdtModalView) inflater.inflate(R.layout.dialog_call_cancel, null);
        ListView listView = (ListView) modalView.findViewById(R.id.dialog_call_cancellation_list);
        // The adapter wraps the application's shared reasons list directly, so the positions the
        // ListView reports index into that same list.
        this.adapter = new CancelReasonAdapter(MdtApplication.instance.mdtState.cancellationReasons, inflater);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemListener);
        Button cancelButton = (Button)modalView.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(cancelListener);
        submitButton = (Button)modalView.findViewById(R.id.submit_button);
        submitButton.setOnClickListener(submitListener);
        // Starts disabled so that no result can be sent before a reason is chosen.
        submitButton.setEnabled(false);
        return modalView;
    }

    public final View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public final View.OnClickListener submitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("CANCELLATION_REASON", selectedReason.getDescription());
            host.onResult("CANCEL_JOB_TAG", Activity.RESULT_OK, bundle);
            dismiss();
        }
    };

    public final AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            selectedReason = adapter.reasons.get(i);
            submitButton.setEnabled(true);
            adapter.selectedPosition = i;
            // Redraws the visible rows so that only the new position gets the highlight and the
            // previously selected row loses it.
            adapter.notifyDataSetChanged();
        }
    };

    public static class CancelReasonAdapter extends BaseAdapter {

        public List<CancellationReason> reasons;
        public LayoutInflater inflater;
        /**
         * A value of -1 means no row is highlighted. getView compares each position with this
         * value.
         */
        public int selectedPosition = -1;

        public CancelReasonAdapter(List<CancellationReason> reasons, LayoutInflater inflater) {
            this.reasons = reasons;
            this.inflater = inflater;
        }

        @Override
        public int getCount() {
            return reasons.size();
        }

        @Override
        public Object getItem(int i) {
            return reasons.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // Rows are recycled. A row is inflated and its image hidden only when it is first
            // created, and a reused row keeps the image hidden.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.dialog_destination_selection_row, null);
                convertView.findViewById(R.id.supervisor_child_row_image).setVisibility(View.GONE);
            }
            ((TextView)convertView.findViewById(R.id.destination_selection_row_name)).setText(reasons.get(i).getDescription());
            // A recycled view may still carry the highlight from another position, so the
            // background is reset on every row that is not selected.
            if (i == selectedPosition) {
                Context context = convertView.getContext();
                convertView.setBackgroundColor(context.getResources().getColor(R.color.divider_color));
            } else {
                convertView.setBackgroundDrawable(null);
            }
            return convertView;
        }
    }
}
