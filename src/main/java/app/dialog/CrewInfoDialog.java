/*
 * Shows a user's name and description plus one row per crew member's full name, all read from a
 * User stored in the arguments under the User class name, with a close button that only dismisses
 * the dialog.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torreren.mobile.R;
import com.torreren.mobile.ui_components.LabeledTextView;
import com.pelrilio.torreren.model.User;
import com.pelrilio.torreren.model.entities.vehicles.crews.Crew;
import com.pelrilio.torreren.model.entities.vehicles.crews.CrewMember;

public class CrewInfoDialog extends BaseDialogFragment {

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    // inject our layout view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The arguments must hold a User under this key; the class has no factory, so the caller
        // sets it.
        User user = (User) getArguments().getSerializable(User.class.getName());
        Crew crew = user.getCrew();
        View view = inflater.inflate(R.layout.dialog_crew_info, null);

        Button cancelButton = (Button) view.findViewById(R.id.close_button);
        cancelButton.setOnClickListener(closeListener);

        LabeledTextView nameHeader = (LabeledTextView) view.findViewById(R.id.crew_dialog_name_header);
        LabeledTextView descriptionHeader = (LabeledTextView) view.findViewById(R.id.crew_dialog_description_header);

        nameHeader.setContent(user.getName());
        descriptionHeader.setContent(user.getDescription());

        // With no crew the members container stays empty; otherwise one inflated row is added per
        // member, in the crew's list order.
        if (crew != null) {
            LinearLayout container = (LinearLayout) view.findViewById(R.id.crew_dialog_members_container);
            for (CrewMember member : crew.getCrewMembers()) {
                LinearLayout row = (LinearLayout) inflater.inflate(R.layout.dialog_crew_info_member_row, null);
                TextView name = (TextView) row.findViewById(R.id.crew_dialog_member_row_text);
                name.setText(member.getFullName());
                container.addView(row);
            }
        }

        return view;
    }

    /**
     * Closing sends no result to the host.
     */
    public final View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    @Override
    public String getLabel() {
        return "crew_info_dialog";
    }
}
