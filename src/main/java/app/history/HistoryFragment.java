/*
 * Shows the signed-in user's cached calls in a list with a header, newest dispatch first, and lets
 * one row be selected at a time. loadCalls reads the call rows for the current user and account
 * from the local call cache database and rebuilds the shared calls list. When nothing was found it
 * inserts an empty Call as a placeholder, then tells the adapter to redraw. Calls are loaded at
 * creation, on every resume, and on each call broadcast while the fragment is visible. Tapping a
 * row toggles its selection and broadcasts the selected incident id, or -1 when deselected.
 */
package app.history;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.cache.tables.CacheTable;
import app.cache.tables.CallCache;
import app.cache.tables.OdometerListToken;
import app.cache.tables.TimestampListToken;
import app.settings.AppSettings;
import app.ui.monitor.panel.VisibilityFragment;
import app.util2.AppUtils;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.pelrilio.torreren.model.entities.incidents.Call;
import com.pelrilio.torreren.model.entities.incidents.Incident;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class HistoryFragment extends VisibilityFragment
{
    public ListView listView;
    public List<Call > calls      = new ArrayList<>();
    public HistoryAdapter adapter;
    /**
     * Index into calls, not into the list view; -1 means nothing is selected, and it is reset on
     * every resume.
     */
    public int selectedPosition = -1;

    /**
     * Returns the live list, not a copy; the adapter reads it through this on every request.
     */
    public synchronized List<Call> getCalls() {
        return calls;
    }

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            // Account for the header view when selecting
            i -= listView.getHeaderViewsCount();

            if (calls.size() < i + 1) return;

            Incident incident = calls.get(i).getIncident();
            // The placeholder call has no incident, so tapping it changes nothing.
            if (incident == null) return;

            // Every time there is a real list of calls we will be able to set a selected pointer
            // to that particular found call
            if (i == selectedPosition) {
                // Tapping the selected row again clears the selection and broadcasts -1.
                selectedPosition = -1;
                AppUtils.localBroadcastManager.sendBroadcast(new Intent("BROADCAST_SHOW_HISTORY")
                        .putExtra("EXTRA_CALL_ID", -1));
            } else {
                // Any other row becomes selected and its incident id is broadcast; tapping row 2
                // while row 0 is selected moves the highlight to row 2.
                selectedPosition = i;
                int selectId = calls.get(i).getIncident().getId();
                AppUtils.localBroadcastManager.sendBroadcast(new Intent("BROADCAST_SHOW_HISTORY")
                        .putExtra("EXTRA_CALL_ID", selectId));
            }
            // Redrawing lets the adapter repaint the highlighted background at the new position.
            adapter.notifyDataSetChanged();
        }
    };

    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts arriving while hidden are ignored; onResume reloads the list anyway.
            if (HistoryFragment.this.isVisible()) {
                loadCalls();
            }
        }
    };

    public final void loadCalls()
    {
        // Cleared and refilled in place because the adapter reaches this same list object through
        // getCalls.
        calls.clear();
        MdtApplication app    = MdtApplication.instance;
        String username = ((AppSettings)app.component.remote).session.getUserName();
        String accountName = ((AppSettings)app.component.remote).session.getCompanyName();
        CallCache callCache = app.component.storage.callCache;
        // With from at Long.MIN_VALUE and to at Long.MAX_VALUE, the null fallbacks below never
        // apply and the range admits every dispatched timestamp.
        Long from = Long.MIN_VALUE;
        Long to = Long.MAX_VALUE;
        LinkedList<Call> list;
        // Holding the cache's monitor for the whole query keeps other code that synchronizes on
        // the same CallCache out until the cursor is read and closed.
        synchronized (callCache) {
            callCache.ensureOpen();
            Long start = from == null ? Long.valueOf(0L) : from;
            Long end = to == null ? Long.valueOf(Long.MAX_VALUE) : to;
            list = new LinkedList<>();
            // The username is passed as a bound argument
            String selection = "username = ? AND dispatched_timestamp >= " + start
                    + " AND dispatched_timestamp <= " + end;
            // Rows are filtered by the key built from user and account name and sorted newest
            // dispatch first, so the latest call appears at the top.
            Cursor cursor = callCache.db.query("calls", null, selection,
                    new String[]{callCache.userKey(username, accountName)},
                    null, null, "dispatched_timestamp DESC");
            // On an empty cursor, moveToFirst leaves it after the last row, so the loop runs zero
            // times.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Columns 1, 2 and 5 hold the incident, timestamp list and odometer list as JSON,
                // decoded with the shared Gson and list type tokens.
                String incidentJson = cursor.getString(1);
                String timestampsJson = cursor.getString(2);
                String mileagesJson = cursor.getString(5);
                Call call = new Call();
                call.setIncident(CacheTable.gson.fromJson(incidentJson, Incident.class));
                call.addTimestamps((LinkedList) CacheTable.gson.fromJson(timestampsJson,
                        new TimestampListToken(callCache).getType()));
                call.addMileages((LinkedList) CacheTable.gson.fromJson(mileagesJson,
                        new OdometerListToken(callCache).getType()));
                list.add(call);
                cursor.moveToNext();
            }
            cursor.close();
        }
        // Rows are collected into a local list inside the lock and copied into calls afterwards.
        calls.addAll(list);

        // A single incident-less Call stands in for an empty history, so the adapter draws the
        // no-calls row.
        if(calls.size() == 0) {
            calls.add(new Call());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        adapter = new HistoryAdapter(getActivity(), this);
        // Loading here fills the adapter before any view exists; onResume loads again.
        loadCalls();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.history_list, null);

        listView = (ListView)view.findViewById(R.id.history_listview);
        listView.setOnItemClickListener(itemClickListener);

        return view;
    }

    @Override
    public void onPause(){
        super.onPause();
        // The refresh receiver is registered only between onResume and onPause.
        AppUtils.unregisterReceiver(refreshReceiver);
    }
    @Override
    public void onResume(){
        super.onResume();
        AppUtils.registerCallReceiver(refreshReceiver);
        // Selection is cleared before the reload, so an old index can't highlight a different call
        // in the new list.
        selectedPosition = -1;
        loadCalls();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The list's own header count guards against adding the non-selectable header twice to the
        // same list view.
        if(listView.getHeaderViewsCount() == 0) {
            View header =
                    getActivity()
                            .getLayoutInflater()
                            .inflate(R.layout.history_list_header, null);

            // We need to remove the set adapter, then add the header, then add the adapter.
            // The list view requires all headers to be added before the adapter is set.
            listView.setAdapter(null);
            listView.addHeaderView(header, null, false);
        }
        // The same adapter instance is kept across view re-creation and attached to each new list
        // view.
        if(listView.getAdapter() == null) {
            listView.setAdapter(adapter);
        }
    }
}
