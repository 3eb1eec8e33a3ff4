/*
 * Builds the rows of an expandable list that shows the entities of one map cluster. The
 * constructor splits the cluster's entities into seven lists by type, putting incidents and
 * vehicles that have a partner into separate lists. It records in groupTypes one code for each
 * non-empty list. getGroupView and getChildView then turn a group position into that code and read
 * the matching list. When a map point is given, vehicle rows show their distance from it and the
 * lists are left in cluster order instead of being sorted.
 */
package app.map.info;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.pelrilio.torreren.model.MapPoint;
import com.pelrilio.torreren.model.entities.EntityUtil;
import com.pelrilio.torreren.model.entities.FleetEntity;
import com.pelrilio.torreren.model.entities.FleetEntityGroup;
import com.pelrilio.torreren.model.entities.incidents.Incident;
import com.pelrilio.torreren.model.entities.incidents.IncidentType;
import com.pelrilio.torreren.model.entities.places.Facility;
import com.pelrilio.torreren.model.entities.places.Landmark;
import com.pelrilio.torreren.model.entities.places.Place;
import com.pelrilio.torreren.model.entities.places.Post;
import com.pelrilio.torreren.model.entities.vehicles.Vehicle;

import app.fleet.group.FleetGroup;
import app.map.cluster.IconResolver;
import app.ui.colors.ColorPalette;
import app.ui.monitor.panel.GroupedEntityAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The group lists and groupTypes are fields inherited from GroupedEntityAdapter; this constructor
 * fills them.
 */
public class ClusterInfoAdapter extends GroupedEntityAdapter
{
    /**
     * Inflates the rows and reads their strings and colors; set once by the constructor.
     */
    public final Context context;

    /**
     * Reference point for the distance shown on vehicle rows; may be null.
     */
    public MapPoint mapPoint;

    /**
     * True when a map point was given. It turns on the distance text in vehicle rows and turns off
     * sorting of the lists.
     */
    public boolean hasMapPoint;

    /**
     * Maps a vehicle group's stored color to the color painted behind the group name. It is taken
     * from the application's preferences component.
     */
    public ColorPalette colorResolver;

    /**
     * Reads each entity of the cluster once. Only the split lists are kept, not the cluster
     * itself.
     */
    public ClusterInfoAdapter(FleetGroup cluster, MapPoint mapPointArg, Context context)
    {
        this.context = context;
        this.mapPoint = mapPointArg;
        this.hasMapPoint = (mapPointArg != null);

        // Read before the null check, so the color source is set even when the cluster is null.
        colorResolver = MdtApplication.instance.component.preferences;

        if (cluster == null)
        {
            // groups will be empty. The calling functions must handle this.
            return;
        }

        List<Vehicle> vehicles = new ArrayList<>();
        List<Incident> incidents = new ArrayList<>();
        List<Vehicle> partnerVehicles = new ArrayList<>();
        List<Incident> partnerIncidents = new ArrayList<>();
        List<Facility> facilities = new ArrayList<>();
        List<Landmark> landmarks = new ArrayList<>();
        List<Post> posts = new ArrayList<>();

        // An entity whose type matches no case falls through the switch and appears in no group.
        for (FleetEntity entity : cluster.entities)
        {
            // Entity types: 0 vehicle, 1 incident, 2 landmark, 3 post, 4 facility
            switch (entity.getEntityType())
            {
                case FleetEntity.INCIDENT_TYPE:
                    // Each cast relies on getEntityType agreeing with the runtime class; a
                    // mismatch throws ClassCastException.
                    Incident incident = (Incident) entity;
                    // An incident with a partner goes to partnerIncidents, which is shown as group
                    // 5, partner incidents. Case 5 in getChildView reads getPartner() without a
                    // null check because of this split.
                    if (incident.getPartner() == null)
                    {
                        incidents.add(incident);
                    }
                    else
                    {
                        partnerIncidents.add(incident);
                    }
                    break;

                case FleetEntity.VEHICLE_TYPE:
                    Vehicle vehicle = (Vehicle) entity;
                    // A vehicle with a partner goes to partnerVehicles, which is shown as group
                    // 6, partner vehicles. Case 6 in getChildView reads getPartner() without a
                    // null check because of this split.
                    if (vehicle.getPartner() == null)
                    {
                        vehicles.add(vehicle);
                    }
                    else
                    {
                        partnerVehicles.add(vehicle);
                    }
                    break;

                case FleetEntity.FACILITY_TYPE:
                    Facility facility = (Facility) entity;
                    facilities.add(facility);
                    break;

                case FleetEntity.LANDMARK_TYPE:
                    Landmark landmark = (Landmark) entity;
                    landmarks.add(landmark);
                    break;

                case FleetEntity.POST_TYPE:
                    Post post = (Post) entity;
                    posts.add(post);
                    break;
            }
        }

        // Sorting uses each type's natural ordering, so these classes must be Comparable. The two
        // incident lists are never sorted and keep cluster order; with a map point, no list is
        // sorted.
        if (!hasMapPoint)
        {
            Collections.sort(vehicles);
            Collections.sort(partnerVehicles);
            Collections.sort(facilities);
            Collections.sort(landmarks);
            Collections.sort(posts);
        }

        // Group types: 0 vehicles, 1 incidents, 2 facilities, 3 landmarks, 4 posts,
        // 5 partner incidents, 6 partner vehicles
        if (incidents.size() > 0)
        {
            // The order of these checks fixes the group order on screen. It runs incidents,
            // vehicles, partner incidents, partner vehicles, facilities, landmarks, posts. Each
            // type appears at most once and never with zero entities.
            groupTypes.add(1);
        }

        // For example, a cluster with 2 vehicles and 1 landmark gives groupTypes [0, 3]. Group
        // position 0 then shows vehicles and position 1 shows landmarks.
        if (vehicles.size() > 0)
        {
            groupTypes.add(0);
        }

        if (partnerIncidents.size() > 0)
        {
            groupTypes.add(5);
        }

        if (partnerVehicles.size() > 0)
        {
            groupTypes.add(6);
        }

        if (facilities.size() > 0)
        {
            groupTypes.add(2);
        }

        if (landmarks.size() > 0)
        {
            groupTypes.add(3);
        }

        if (posts.size() > 0)
        {
            groupTypes.add(4);
        }

        // getChildView and getGroupView read these lists by group type: 0 vehicles, 1
        // incidents, 5 partnerIncidents, 6 partnerVehicles, 2 facilities, 3 landmarks, 4
        // posts.
        this.vehicles = vehicles;
        this.incidents = incidents;
        this.partnerIncidents = partnerIncidents;
        this.partnerVehicles = partnerVehicles;
        this.posts = posts;
        this.landmarks = landmarks;
        this.facilities = facilities;
    }

    /**
     * Shared by facilities, landmarks and posts, which show only a name and an icon. Weights of 1
     * and 0 give the name all the weighted space in the row.
     */
    public final void bindPlaceRow(ImageView icon, TextView description1, TextView description2, Place place)
    {
        description1.setText(place.getName());
        IconResolver.loadIconInto(place, icon);

        // Hide the vehicle, since it won't be showing.
        setWeight(description1, 1);
        setWeight(description2, 0);
    }

    /**
     * Casts without checking, so the view must sit directly in a LinearLayout; any other kind of
     * layout params throws ClassCastException. The params object is changed in place.
     */
    public final void setWeight(View view, float weight)
    {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.weight = weight;
    }

    /**
     * Inflates a row only when no recycled view is passed. The group position is turned into a
     * type code through groupTypes, and childPosition indexes the list for that code, so it must
     * be below that list's size.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        View child = null;
        if (convertView == null)
        {
            child = View.inflate(context, R.layout.cluster_list_child_row, null);
        }
        else
        {
            child = convertView;
        }

        TextView description1 = (TextView) child.findViewById(R.id.cluster_list_child_row_description1);
        TextView description2 = (TextView) child.findViewById(R.id.cluster_list_child_row_description2);
        ImageView icon = (ImageView) child.findViewById(R.id.cluster_list_child_row_image);

        switch (groupTypes.get(groupPosition))
        {
            case 1: // incidents
                Incident incident = incidents.get(childPosition);

                // description2 shows the first non-empty value of nature and pickup address, else
                // the na string. An incident with an empty nature but a set address shows the
                // address.
                if (!EntityUtil.fieldEmpty(incident.getNature()))
                {
                    description2.setText(incident.getNature());
                }
                else if (!EntityUtil.fieldEmpty(incident.getPickupAddress()))
                {
                    description2.setText(incident.getPickupAddress());
                }
                else
                {
                    description2.setText(context.getString(R.string.na));
                }

                IconResolver.loadIconInto(incident, icon);

                // Without an incident type, description1 is cleared so a recycled row does not
                // keep an old title.
                IncidentType incidentType = incident.getIncidentType();
                if (incidentType != null)
                {
                    description1.setText(EntityUtil.printFriendlyField(incidentType.getName()));
                }
                else
                {
                    description1.setText("");
                }
                // Vehicle rows give description2 a colored background and centered text. Both are
                // reset here because a recycled view may still carry that styling.
                description2.setBackgroundColor(Color.TRANSPARENT);
                description2.setGravity(Gravity.LEFT);

                // Weights are set on every bind because place and partner rows change them.
                setWeight(description1, 1);
                setWeight(description2, 2);

                break;

            case 5: // partner incidents
                incident = partnerIncidents.get(childPosition);

                // Show the partner name.
                if (!EntityUtil.fieldEmpty(incident.getNature()))
                {
                    // Partner rows put the partner name and a line break before the same nature,
                    // address, "na" fallback used for incidents.
                    description1.setText(incident.getPartner().getPartnerName() + ":\n" + incident.getNature());
                }
                else if (!EntityUtil.fieldEmpty(incident.getPickupAddress()))
                {
                    description1.setText(incident.getPartner().getPartnerName() + ":\n" + incident.getPickupAddress());
                }
                else
                {
                    description1.setText(incident.getPartner().getPartnerName() + ":\n" + context.getString(R.string.na));
                }

                IconResolver.loadIconInto(incident, icon);

                // Hide the vehicle, since it won't be showing.
                setWeight(description1, 1);
                setWeight(description2, 0);

                break;

            case 0: // vehicles
                Vehicle vehicle = vehicles.get(childPosition);
                // The name_miles string is formatted with the vehicle name and the haversine
                // distance in miles from mapPoint to the vehicle. Without a map point, only the
                // name is shown.
                if (hasMapPoint)
                {
                    description1.setText(context.getString(R.string.name_miles, vehicle.getName(), mapPoint.haversineDistanceMiles(vehicle.getMapPoint())));
                }
                else
                {
                    description1.setText(vehicle.getName());
                }

                IconResolver.loadIconInto(vehicle, icon);
                // The parent group supplies the label text and, through colorResolver, the label
                // background. A vehicle with no group gets an empty label on a transparent
                // background.
                FleetEntityGroup group = vehicle.getParentGroup();
                if (group != null)
                {
                    description2.setText(EntityUtil.printFriendlyField(group.getName()));
                }
                else
                {
                    description2.setText("");
                }
                description2.setBackgroundColor(group != null ? colorResolver.getColor(group.getColor()) : Color.TRANSPARENT);
                description2.setGravity(Gravity.CENTER);

                // Show the vehicle.
                setWeight(description1, 3);
                setWeight(description2, 2);
                break;

            case 6: // partner vehicles
                vehicle = partnerVehicles.get(childPosition);
                // Partner vehicles show the partner name and a line break before the vehicle name,
                // with no distance even when a map point is set.
                description1.setText(vehicle.getPartner().getPartnerName() + ":\n" + vehicle.getName());
                IconResolver.loadIconInto(vehicle, icon);
                group = vehicle.getParentGroup();
                if (group != null)
                {
                    description2.setText(EntityUtil.printFriendlyField(group.getName()));
                }
                else
                {
                    description2.setText("");
                }
                description2.setBackgroundColor(group != null ? colorResolver.getColor(group.getColor()) : Color.TRANSPARENT);
                description2.setGravity(Gravity.CENTER);

                // Show the vehicle.
                setWeight(description1, 3);
                setWeight(description2, 2);
                break;

            // The three place groups share one binder and differ only in which list they read.
            case 2: // facilities
                bindPlaceRow(icon, description1, description2, facilities.get(childPosition));
                break;

            case 3: // landmarks
                bindPlaceRow(icon, description1, description2, landmarks.get(childPosition));
                break;

            case 4: // posts
                bindPlaceRow(icon, description1, description2, posts.get(childPosition));
                break;
        }

        return child;
    }

    /**
     * The header text is the group's label followed by its entity count; for 3 vehicles it is the
     * vehicles label, then " (3)". Partner groups reuse the colors of their non-partner groups,
     * and the three place groups share one color.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = View.inflate(context, R.layout.cluster_info_group_row, null);
        }

        // The whole row is cast, so the root of the group row layout must itself be a TextView.
        TextView textView = (TextView) convertView;

        switch (groupTypes.get(groupPosition))
        {
            case 1: // incidents
                textView.setText(context.getString(R.string.cluster_info_incidents) + " (" + incidents.size() + ")");
                convertView.setBackgroundColor(context.getResources().getColor(R.color.cluster_incidents));
                break;

            case 5: // partner incidents
                textView.setText(context.getString(R.string.cluster_info_partner_incidents) + " (" + partnerIncidents.size() + ")");
                convertView.setBackgroundColor(context.getResources().getColor(R.color.cluster_incidents));
                break;

            case 0: // vehicles
                textView.setText(context.getString(R.string.cluster_info_vehicles) + " (" + vehicles.size() + ")");
                convertView.setBackgroundColor(context.getResources().getColor(R.color.cluster_vehicles));
                break;

            case 6: // partner vehicles
                textView.setText(context.getString(R.string.cluster_info_partner_vehicles) + " (" + partnerVehicles.size() + ")");
                convertView.setBackgroundColor(context.getResources().getColor(R.color.cluster_vehicles));
                break;

            case 2: // facilities
                textView.setText(context.getString(R.string.cluster_info_facilities) + " (" + facilities.size() + ")");
                convertView.setBackgroundColor(context.getResources().getColor(R.color.cluster_places));
                break;

            case 3: // landmarks
                textView.setText(context.getString(R.string.cluster_info_landmarks) + " (" + landmarks.size() + ")");
                convertView.setBackgroundColor(context.getResources().getColor(R.color.cluster_places));
                break;

            case 4: // posts
                textView.setText(context.getString(R.string.cluster_info_posts) + " (" + posts.size() + ")");
                convertView.setBackgroundColor(context.getResources().getColor(R.color.cluster_places));
                break;
        }

        return convertView;
    }
}
