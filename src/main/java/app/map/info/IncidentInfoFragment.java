/*
 * Shows one incident in the info overlay. The header holds its run number, prefixed by the partner
 * name when there is one; a menu button and the incident icon follow. Below come the incident
 * fields and one block per related vehicle. While the fragment is started, it listens for incident
 * broadcasts and rebuilds the details from the fleet's current copy of the incident.
 */
package app.map.info;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.pelrilio.torreren.model.entities.incidents.Incident;
import com.pelrilio.torreren.model.entities.vehicles.Vehicle;

import app.map.cluster.IconResolver;
import app.util2.AppUtils;

import java.util.List;

public class IncidentInfoFragment extends EntityInfoFragment
{
    /**
     * Starts as the copy from the fragment arguments and is replaced by each refreshed copy.
     */
    public Incident incident;

    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Looks the incident up again by id. If the fleet no longer has it, the shown copy and
            // rows stay as they are.
            Incident refreshedIncident = MdtApplication.instance.component.fleet.findIncidentById(incident.getId(), true);
            if (refreshedIncident != null)
            {
                incident = refreshedIncident;

                if (getView() != null)
                {
                    // populateDetails looks up this same id again. View.findViewById also matches
                    // the view it is called on, so passing the container works as well as passing
                    // the root.
                    View detailsContainer = getView().findViewById(R.id.info_inset_container);
                    populateDetails(detailsContainer);
                }
            }
        }
    };

    @Override
    public View createInsetView(LayoutInflater inflater, ViewGroup insetContainer)
    {
        incident = (Incident) getArguments().getSerializable(Incident.class.getName());

        View root = inflater.inflate(R.layout.info_inset, insetContainer, false);

        root.findViewById(R.id.info_inset_title).setBackgroundColor(getActivity().getResources().getColor(R.color.cluster_incidents));

        TextView header = (TextView) root.findViewById(R.id.info_inset_header);
        header.setBackgroundResource(R.drawable.map_info_overlay_incidents_selector);
        // At the bottom of the back stack there is nothing to return to, so the header's drawables
        // are cleared and it stops taking clicks. Deeper in the stack, a click pops back.
        if (isAtRoot())
        {
            header.setCompoundDrawables(null, null, null, null);
            header.setClickable(false);
        }
        else
        {
            header.setOnClickListener(backClickListener);
        }


        if (incident.getPartner() == null)
        {
            header.setText(incident.getRunNumber());
        }
        else
        {
            header.setText(incident.getPartner().getPartnerName() + ": " + incident.getRunNumber());
        }

        final ImageView menu = (ImageView) root.findViewById(R.id.info_inset_menu);
        menu.setBackgroundResource(R.drawable.map_info_overlay_incidents_selector);
        final Context context = menu.getContext();
        // The menu listener receives this fragment, the menu's context and the menu view itself.
        menu.setOnClickListener(new ClusterEntityMenuListener(this, context, menu));

        ImageView icon = (ImageView) root.findViewById(R.id.info_inset_icon);
        IconResolver.loadIconInto(incident, icon);

        populateDetails(root);

        return root;
    }

    @Override
    public String getTitle()
    {
        return getString(R.string.map_overlay_incident_title);
    }

    /**
     * Clears the container first, so a refresh replaces rows instead of adding to them. Each
     * related vehicle gets a responder header followed by its vehicle rows. With no related
     * vehicles, only the incident rows remain.
     */
    public final void populateDetails(View container)
    {
        ViewGroup detailsContainer = (ViewGroup) container.findViewById(R.id.info_inset_container);
        detailsContainer.removeAllViews();

        addIncidentDetails(detailsContainer, incident);

        List<Vehicle> vehicles = MdtApplication.instance.component.fleet.findRelatedVehicles(incident);

        for (Vehicle vehicle : vehicles)
        {
            addHeader(detailsContainer, R.string.info_responder);
            addVehicleDetails(detailsContainer, vehicle);
        }
    }

    @Override
    public void onStart()
    {
        // Registering here and unregistering in onStop keep the receiver active only while the
        // fragment is started.
        AppUtils.registerIncidentReceiver(refreshReceiver);

        super.onStart();
    }

    @Override
    public void onStop()
    {
        AppUtils.unregisterReceiver(refreshReceiver);

        super.onStop();
    }
}
