/*
 * Applies an incoming incident update. Updates for an incident other than the active call either
 * go into the call cache and the shared call list, when the incident belongs to this session's
 * vehicle and has no deactivation time, or are removed from that list. An update to the active
 * call is compared field by field with the stored incident. Changed fields whose keys are enabled
 * in the notification settings become bold-labelled lines built by buildLine and shown in a toast
 * dialog with a sound. Then the new incident replaces the active call's incident and a broadcast
 * is sent.
 */
package app.incident;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.pelrilio.torreren.model.entities.EntityUtil;
import com.pelrilio.torreren.model.entities.incidents.Call;
import com.pelrilio.torreren.model.entities.incidents.Incident;
import com.pelrilio.torreren.model.entities.incidents.IncidentType;
import com.pelrilio.torreren.model.util.TimestampFormatting;

import app.dispatch.CallState;
import app.alerts.SoundPlayer;
import app.dialog.ToastDialog;
import app.util2.AppUtils;
import app.cache.tables.CallCache;
import app.model.base.BaseRecord;
import app.settings.AppSettings;

import java.text.SimpleDateFormat;
import java.util.Date;

public class IncidentChangeNotifier {
    public CallState app;
    public CallCache callStore;
    public BaseRecord dataSource;
    public StatusComponents ui;

    public IncidentChangeNotifier(CallState app, CallCache callStore, BaseRecord dataSource, StatusComponents ui) {
        this.app = app;
        this.callStore = callStore;
        this.dataSource = dataSource;
        this.ui = ui;
    }

    /**
     * The incident's id decides the path: with no active call, or a different id, only the list is
     * updated and no toast is built.
     */
    public final void notifyChanges(Incident incident) {
        Call call = app.activeCall;
        if (call == null || incident.getId() != call.getIncident().getId()) {
            // an active incident of this responder that isn't the current call is stored and listed
            if (incident.getResponderId() == ((AppSettings) dataSource).session.getVehicleId() && EntityUtil.fieldEmpty(incident.getDeactivatedTime())) {
                // Reuses the cached call for this user and company when there is one, so whatever
                // else is stored on that call survives and only its incident is replaced.
                Call newCall = callStore.findCall(((AppSettings) dataSource).session.getUserName(), ((AppSettings) dataSource).session.getCompanyName(), incident.getId());
                if (newCall == null) {
                    newCall = new Call();
                }
                newCall.setIncident(incident);
                callStore.saveCall(newCall, ((AppSettings) dataSource).session.getUserName(), ((AppSettings) dataSource).session.getCompanyName());
                // An entry already in app.calls gets the new incident in place, and the first
                // match ends the search. Only a call that wasn't listed is added and triggers the
                // pending-call send.
                boolean found = false;
                for (Call apiCall : app.calls) {
                    if (apiCall.getIncident().getId() == newCall.getIncident().getId()) {
                        apiCall.setIncident(newCall.getIncident());
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    app.calls.add(newCall);
                    AppUtils.sendPendingCallUpdate();
                }

                return;
            } else {
                // Incidents for another vehicle, or with a deactivation time, are taken out of the
                // list.
                app.removeCall(incident.getId());
                return;
            }
        }

        // The previous incident is read before setIncident at the end replaces it; every
        // comparison below relies on that order.
        final Incident oldIncident = app.activeCall.getIncident();

        // sb stays null when notifications are turned off. TextUtils.isEmpty treats null as empty,
        // so no toast is shown, but the incident is still replaced and broadcast.
        SpannableStringBuilder sb = null;
        // A missing preference counts as enabled.
        if (((AppSettings) dataSource).getPrefs().getBoolean("settings_notifications_enabled", true)) {
            sb = new SpannableStringBuilder();

            // Event type ids are compared as numbers. A type the fleet can't resolve still gets a
            // line, with buildLine showing its not-provided text.
            if (oldIncident.getEventTypeId() != incident.getEventTypeId()) {
                if (((AppSettings) dataSource).containsSetValue("settings_notifications", "EventType", true)) {
                    IncidentType type = MdtApplication.instance.component.fleet.getIncidentType(incident.getEventTypeId());
                    if (type != null) {
                        sb.append(buildLine(R.string.info_incident_type, type.getName()));
                    } else {
                        sb.append(buildLine(R.string.info_incident_type, null));
                    }
                }
            }

            // Each timestamp line shows the new value formatted by jobDetailsFormat. Each line is
            // added only when its key is in the settings_notifications set.
            if (!AppUtils.equalsNullable(oldIncident.getCreationTime(), incident.getCreationTime())) {
                if (((AppSettings) dataSource).containsSetValue("settings_notifications", "CallTime", true)) {
                    sb.append(buildLine(R.string.info_incident_call_time, TimestampFormatting.jobDetailsFormat(incident.getCreationTime())));
                }
            }

            if (!AppUtils.equalsNullable(oldIncident.getPickupTime(), incident.getPickupTime())) {
                if (((AppSettings) dataSource).containsSetValue("settings_notifications", "PickupTime", true)) {
                    sb.append(buildLine(R.string.info_incident_pickup_time, TimestampFormatting.jobDetailsFormat(incident.getPickupTime())));
                }
            }

            if (!AppUtils.equalsNullable(oldIncident.getAppointmentTime(), incident.getAppointmentTime())) {
                if (((AppSettings) dataSource).containsSetValue("settings_notifications", "AppointmentTime", true)) {
                    sb.append(buildLine(R.string.info_incident_appointment_time, TimestampFormatting.jobDetailsFormat(incident.getAppointmentTime())));
                }
            }

            if (!AppUtils.equalsNullable(oldIncident.getRunNumber(), incident.getRunNumber())) {
                if (((AppSettings) dataSource).containsSetValue("settings_notifications", "RunNumber", true)) {
                    sb.append(buildLine(R.string.info_vehicle_run_number, incident.getRunNumber()));
                }
            }

            if (!AppUtils.equalsNullable(oldIncident.getNature(), incident.getNature())) {
                if (((AppSettings) dataSource).containsSetValue("settings_notifications", "Nature", true)) {
                    sb.append(buildLine(R.string.info_incident_nature, incident.getNature()));
                }
            }

            if (!AppUtils.equalsNullable(oldIncident.getPriority(), incident.getPriority())) {
                if (((AppSettings) dataSource).containsSetValue("settings_notifications", "Priority", true)) {
                    sb.append(buildLine(R.string.info_incident_priority, incident.getPriority()));
                }
            }

            // A patient name change is announced, but the value shown is the info_hidden string,
            // so names never reach the toast. First and last name share the FirstnameLastname key,
            // so both lines appear or neither does.
            if (!AppUtils.equalsNullable(oldIncident.getPatientFirstName(), incident.getPatientFirstName())) {
                if (((AppSettings) dataSource).containsSetValue("settings_notifications", "FirstnameLastname", true)) {
                    sb.append(buildLine(R.string.info_incident_first_name, MdtApplication.instance.getString(R.string.info_hidden)));
                }
            }

            if (!AppUtils.equalsNullable(oldIncident.getPatientLastName(), incident.getPatientLastName())) {
                if (((AppSettings) dataSource).containsSetValue("settings_notifications", "FirstnameLastname", true)) {
                    sb.append(buildLine(R.string.info_incident_last_name, MdtApplication.instance.getString(R.string.info_hidden)));
                }
            }

            if (!AppUtils.equalsNullable(oldIncident.getPickupPhoneNumber(), incident.getPickupPhoneNumber())) {
                if (((AppSettings) dataSource).containsSetValue("settings_notifications", "PhoneNumber", true)) {
                    sb.append(buildLine(R.string.info_incident_phone_number, incident.getPickupPhoneNumber()));
                }
            }

            if (!AppUtils.equalsNullable(oldIncident.getComments(), incident.getComments())) {
                if (((AppSettings) dataSource).containsSetValue("settings_notifications", "Comments", true)) {
                    sb.append(buildLine(R.string.info_incident_comments, incident.getComments()));
                }
            }

            // Here the setting is checked once, and then facility, department and address each add
            // their own line only when that field differs.
            if (((AppSettings) dataSource).containsSetValue("settings_notifications", "PickupAddress", true)) {
                if (!AppUtils.equalsNullable(oldIncident.getPickupFacility(), incident.getPickupFacility())) {
                    sb.append(buildLine(R.string.info_incident_pickup_facility, incident.getPickupFacility()));
                }

                if (!AppUtils.equalsNullable(oldIncident.getPickupDepartment(), incident.getPickupDepartment())) {
                    sb.append(buildLine(R.string.info_incident_pickup_department, incident.getPickupDepartment()));
                }

                if (!AppUtils.equalsNullable(oldIncident.getPickupAddress(), incident.getPickupAddress())) {
                    sb.append(buildLine(R.string.info_incident_pickup_address, incident.getPickupAddress()));
                }
            }

            // Dropoff lines are considered only when the landmark id changed or the new one is 0
            // or Integer.MAX_VALUE. Example: old and new landmark both 7 give no dropoff lines
            // even if the address differs, while a new landmark of 0 lets each differing field
            // through.
            if (((AppSettings) dataSource).containsSetValue("settings_notifications", "DropoffAddress", true)
                    && (oldIncident.getDropoffLandmark() != incident.getDropoffLandmark() || incident.getDropoffLandmark() == 0 || incident.getDropoffLandmark() == Integer.MAX_VALUE)) {
                if (!AppUtils.equalsNullable(oldIncident.getDropoffFacility(), incident.getDropoffFacility())) {
                    sb.append(buildLine(R.string.info_incident_dropoff_facility, incident.getDropoffFacility()));
                }

                if (!AppUtils.equalsNullable(oldIncident.getDropoffDepartment(), incident.getDropoffDepartment())) {
                    sb.append(buildLine(R.string.info_incident_dropoff_department, incident.getDropoffDepartment()));
                }

                if (!AppUtils.equalsNullable(oldIncident.getDropoffAddress(), incident.getDropoffAddress())) {
                    sb.append(buildLine(R.string.info_incident_dropoff_address, incident.getDropoffAddress()));
                }
            }

            if (((AppSettings) dataSource).containsSetValue("settings_notifications", "Notes", true)) {
                // Only the notes-updated time is compared. The line links to the notes instead of
                // showing their text.
                if (!AppUtils.equalsNullable(oldIncident.getNotesUpdatedAt(), incident.getNotesUpdatedAt())) {
                    NotesSpan gotoNotesSpan = new NotesSpan(this, incident);
                    Spanned s = Html.fromHtml("<a href=''><u>" + MdtApplication.instance.getString(R.string.info_notes_view) + "</u></a>");
                    SpannableStringBuilder webContent = new SpannableStringBuilder(s);
                    URLSpan[] spans = webContent.getSpans(0, s.length(), URLSpan.class);
                    // swap the link for a span that opens the notes dialog
                    for (URLSpan span : spans) {
                        // The NotesSpan takes the start, end and flags of the URLSpan so it covers
                        // the same underlined text before the URLSpan is removed.
                        webContent.setSpan(gotoNotesSpan, webContent.getSpanStart(span), webContent.getSpanEnd(span), webContent.getSpanFlags(span));
                        webContent.removeSpan(span);
                    }

                    String label = MdtApplication.instance.getString(R.string.info_notes);
                    final SpannableString bold = new SpannableString(label);
                    bold.setSpan(new StyleSpan(Typeface.BOLD), 0, label.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    // Builds the same shape buildLine produces: a bold label, a space, the
                    // clickable link and a newline.
                    SpannableStringBuilder sb2 = new SpannableStringBuilder();
                    sb2.append(bold);
                    sb2.append(" ");
                    sb2.append(webContent);
                    sb2.append("\n");
                    sb.append(sb2);
                }
            }
        }


        if (!TextUtils.isEmpty(sb)) {
            String timeStamp = MdtApplication.instance.getString(R.string.toast_dialog_title, SimpleDateFormat.getDateInstance().format(new Date()), SimpleDateFormat.getTimeInstance().format(new Date()));

            // A ToastDialog already in the queue is reused, so several updates collect in one
            // dialog. Otherwise a new one is enqueued with a title and sb's plain text.
            ToastDialog t = (ToastDialog) MdtApplication.dialogQueue.byName.get("ToastDialog");
            if (t == null) {
                int unset = ToastDialog.UNSET;
                Bundle bundle = new Bundle();
                t = new ToastDialog();
                t.setArguments(bundle);
                MdtApplication.dialogQueue.enqueue(t, MdtApplication.instance.getString(R.string.notification_incident_update), sb.toString(), 1);
            }
            // Both a reused and a new dialog get the timestamp title and the styled message before
            // rendering, so the link and bold spans survive here.
            t.titles.add(timeStamp);
            t.messages.add(sb);
            t.renderToasts();
            SoundPlayer.getInstance().playRaw(R.raw.message);
        }

        // An update with empty MDT comments keeps the previous ones, so the replacement below
        // doesn't wipe them.
        if (EntityUtil.fieldEmpty(incident.getMdtComments())) {
            incident.setMdtComments(oldIncident.getMdtComments());
        }

        app.activeCall.setIncident(incident);
        AppUtils.sendCallBroadcast();
    }

    /**
     * Returns "label value" plus a newline, with only the label bold. An empty value, including
     * the null passed for an unresolved type, is replaced by the not_provided string. Example: a
     * label of length 9 and value "2" give the label, a space, "2" and a newline, with characters
     * 0 to 9 bold.
     */
    public final Spannable buildLine(int labelRes, String value) {
        final String label = MdtApplication.instance.getString(labelRes);
        if (EntityUtil.fieldEmpty(value)) {
            final SpannableString s = new SpannableString(label + " " + MdtApplication.instance.getResources().getString(R.string.not_provided) + "\n");
            s.setSpan(new StyleSpan(Typeface.BOLD), 0, label.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return s;
        } else {
            final SpannableString s = new SpannableString(label + " " + value + "\n");
            s.setSpan(new StyleSpan(Typeface.BOLD), 0, label.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return s;
        }
    }
}
