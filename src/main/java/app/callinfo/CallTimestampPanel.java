/*
 * Builds and fills a table with one row per status in the vehicle status call cycle, showing when
 * the vehicle entered each status during a call and the odometer reading there. bindCall inflates
 * one row per status group and keys it by group id in rows. It then resets every row to its
 * disabled look and adds the rows to the table with the available status last. Finally it applies
 * the call's odometer entries and timestamps. The later steps find rows only through rows and
 * statusGroups, so they depend on bindCall having run first, and status ids without a row are
 * skipped. The two colors come from theme attributes in the constructor and are kept in static
 * fields for the static row updaters.
 */
package app.callinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import app.session.FleetSession;
import app.util2.AppUtils;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.pelrilio.torreren.model.MdtVehicleStatuses;
import com.pelrilio.torreren.model.entities.FleetEntityGroup;
import com.pelrilio.torreren.model.entities.incidents.Call;
import com.pelrilio.torreren.model.entities.misc.OdometerEntry;
import com.pelrilio.torreren.model.entities.misc.Timestamp;
import com.pelrilio.torreren.model.entities.vehicles.VehicleStatusGroup;
import com.pelrilio.torreren.model.util.TimestampFormatting;

import java.util.HashMap;
import java.util.List;

public class  CallTimestampPanel {
    /**
     * Static, so each new panel overwrites the colors for every instance; the static updaters read
     * them without a panel reference.
     */
    public static int colorDisabled;
    public static int colorValue;
    public Context context;
    public View root;
    public FleetSession session;
    /**
     * Row views keyed by status group id, rebuilt on every bindCall; every later update finds its
     * row through this map.
     */
    public HashMap<Integer, LinearLayout> rows = new HashMap<>();
    /**
     * Call cycle groups from the latest bindCall; stays null while no vehicle statuses were
     * loaded, and then resetRows does nothing.
     */
    public List<VehicleStatusGroup> statusGroups;
    public LayoutInflater inflater;

    public CallTimestampPanel(View root) {
        this.root = root;
        context = root.getContext();
        // The application-wide session supplies the preferences used to resolve each status
        // group's color.
        session = ((MdtApplication) context.getApplicationContext()).component;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        colorDisabled = AppUtils.getColorFromAttr(context, R.attr.textColorDisabled);
        colorValue = AppUtils.getColorFromAttr(context, R.attr.textColorValue);
    }

   public void bindCall(final Call call ) {
        // Clearing the old rows and table views first keeps a rebind from mixing rows of an
        // earlier status list with the new ones.
        rows.clear();

        // create status timestamp rows and add to layout
        TableLayout statusTimestampTableLayout =
                (TableLayout)root.findViewById(R.id.call_info_timestamp_area);
        statusTimestampTableLayout.removeAllViews();
        MdtVehicleStatuses statuses =  MdtApplication.instance.mdtState.vehicleStatuses ;

        // When no vehicle statuses are loaded the table stays empty and the call is not shown at
        // all.
        if (statuses != null) {
            statusGroups = statuses.getCallCycle();
            for(VehicleStatusGroup s : statusGroups) {
                LinearLayout view =
                        (LinearLayout) inflater.inflate(
                                R.layout.timestamp_row,null);
                view.findViewById(R.id.timestamp_icon).setBackgroundColor(
                        session.preferences.getColor(s.getColor()));
                ((TextView)view.findViewById(R.id.timestamp_name)).setText(s.getName());
                rows.put(s.getId(), view);
            }

            // Every row starts disabled, with a zero time and mileage, so statuses the call never
            // reached stay greyed out after the call data is applied.
            resetRows();

            TableLayout tableLayout = (TableLayout)root.findViewById(R.id.call_info_timestamp_area);
            // Column 2 takes any spare width while columns 1, 3 and 5 may shrink, so rows fit the
            // table's width.
            tableLayout.setColumnStretchable(2, true);
            tableLayout.setColumnShrinkable(1, true);
            tableLayout.setColumnShrinkable(3, true);
            tableLayout.setColumnShrinkable(5, true);

           // We always want available status to show up last
           FleetEntityGroup availableStatus = MdtApplication.instance.mdtState.vehicleStatuses.getAvailableStatus();
           for(VehicleStatusGroup s : statusGroups) {

               // Compared by reference, so only the very instance returned as the available status
               // is held back; groups A, Avail, B are added as A, B, Avail.
               if (s != availableStatus){
                   tableLayout.addView(rows.get(s.getId()));
               }
           }
           // Item should never be null but just in case.
           if(availableStatus != null ) {
               tableLayout.addView(rows.get(availableStatus.getId()));
           }

            // A null call leaves the freshly reset rows as they are, showing only the status
            // names.
            if(call != null) {
                applyOdometer(call);
                applyTimestamps(call);
            }
        }
    }

    /**
     * A disabled row shows the zero mileage text in the disabled color; enabling only recolors the
     * text and leaves the value to setMileage.
     */
    public static void updateMileageRow(boolean enabled, LinearLayout row, Context context) {
        if(row == null) return;

        TextView odometer = row.findViewById(R.id.timestamp_mileage);
        if (enabled) {
            odometer.setTextColor(colorValue);
        }
        else {
            odometer.setTextColor(colorDisabled);
            odometer.setText(context.getString(R.string.zero_mileage));
        }
    }

    /**
     * Disabling recolors both the name and the time and resets the time to 00:00:00; enabling only
     * recolors, so callers write the time text themselves.
     */
    public static void updateTimeRow(boolean enabled, LinearLayout row) {
        if(row == null) return;

        TextView time = row.findViewById(R.id.timestamp_time);
        TextView name = row.findViewById(R.id.timestamp_name);
        if (enabled) {
            time.setTextColor(colorValue);
            name.setTextColor(colorValue);
        }
        else {
            time.setTextColor(colorDisabled);
            time.setText("00:00:00");
            name.setTextColor(colorDisabled);
        }
    }
    /**
     * Disables every row listed in statusGroups; ids missing from the map are skipped by the
     * updaters' null checks.
     */
    public synchronized void resetRows() {
        if(statusGroups == null) return;

        for(FleetEntityGroup s : statusGroups) {
            updateTimeRow(false, rows.get(s.getId()));
            updateMileageRow(false, rows.get(s.getId()), context);
        }
    }

    public final void setMileage(int id, String km) {
        LinearLayout row = rows.get(id);
        if(row == null) return;
        TextView mileage = (TextView)row.findViewById(R.id.timestamp_mileage);
        // Appends the localized suffix after a space, so a km of "1234" is shown as "1234", a
        // space, then the suffix string.
        mileage.setText(km + " " + context.getString(R.string.mileage_suffix));
    }

    /**
     * Displays odometer entries in the ui
     */
    public void applyOdometer(final Call call) {
        // Each entry's start reading goes to the row of its own status and its end reading to the
        // row of the status that follows it in the cycle.
        for(OdometerEntry e : call.getOdometerEntries()) {

            // Set start mileage for entries
            int startStatusId = e.getStatusId();
            // Integer.MIN_VALUE marks a missing reading, and such a row keeps the disabled zero
            // mileage set by resetRows.
            if(Integer.MIN_VALUE !=e.getStartOdometer()){
                updateMileageRow(true, rows.get(startStatusId), context);
                setMileage(startStatusId, "" + e.getStartOdometer());
            }

            // Set End mileage for entries if we have a valid status id
            int endStatusId = -1;
            // Finds the group of the entry's start status to learn the next status id. For
            // example, an entry starting at status 3, whose group names 4 as next, writes its end
            // reading into row 4. If no group matches, endStatusId stays -1 and the end reading is
            // dropped.
            for(VehicleStatusGroup g: statusGroups) {
                if(g.getId() == startStatusId) {
                    endStatusId = g.getNextStatusId();
                    break;
                }
            }

            if(endStatusId != -1 && Integer.MIN_VALUE != e.getEndOdometer()) {
                updateMileageRow(true, rows.get(endStatusId), context);
                setMileage(endStatusId, "" + e.getEndOdometer());
            }
        }
    }

    /**
     * Displays timestamp updates in the UI
     */
    public void applyTimestamps(final Call call) {
        for(Timestamp t : call.getTimestamps()) {
            int statusId = t.getStatusId();
            long time = t.getTime();
            LinearLayout row = rows.get(statusId);
            if(row == null) continue; // no row exists for this status

            TextView timeText = (TextView)row.findViewById(R.id.timestamp_time);
            timeText.setText(TimestampFormatting.reportFormat(time));
            // When several timestamps share a status id, the last one in the list wins, since each
            // overwrites the same row's text.
            updateTimeRow(true, row);
        }
    }
}
