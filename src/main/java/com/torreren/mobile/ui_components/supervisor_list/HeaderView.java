/*
 * Shows a list's header and reports the chosen sort to a HeaderCallback. bindSortOptions fills the
 * spinner with the options that are not excluded and preselects the id stored for the key in the
 * static chosenSortIds map, so a choice outlives the header instance. Picking any id but 7 calls
 * onSortTypeSelected at once. Id 7 shows the progress bar, requests a location, and calls
 * onLocationFound when the fix arrives. refreshContent replays the last pick from sortId and
 * lastLocation.
 */
package com.torreren.mobile.ui_components.supervisor_list;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.torreren.mobile.R;
import com.pelrilio.torreren.model.MapPoint;

import java.util.ArrayList;
import java.util.List;

import app.alerts.AlertPayload;
import app.location.LastLocationProvider;

/**
 * Header of a supervisor list: back button, title and a sort spinner. Its children come from the
 * layout (header_text, sort_spinner, sort_progressbar). Sort id 7 (nearest) first waits for a
 * location fix.
 */
public class HeaderView extends LinearLayout {
    /**
     * The sort id last chosen for each option set (the key of bindSortOptions).
     */
    public static final SparseIntArray chosenSortIds = new SparseIntArray();

    public TextView headerTextView;
    public int headerTextRes;
    public String additionalInfo;
    public Spinner sortSpinner;
    public ProgressBar sortProgressBar;
    public final List<AlertPayload> sortOptions = new ArrayList<>();
    public int sortKey;
    /**
     * Stays -1 until the first spinner selection, and refreshContent does nothing while it is -1.
     */
    public int sortId = -1;
    public HeaderCallback callback;
    /**
     * Created on the first pick of sort 7 and reused on later picks, so one header holds one
     * location listener.
     */
    public LastLocationProvider locationProvider;
    /**
     * The last fix received; refreshContent reuses it instead of asking for a new one.
     */
    public MapPoint lastLocation;

    public interface HeaderCallback {
        void onLocationFound(MapPoint location);

        void onSortTypeSelected(int which);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // The child views can be found only once inflation is done, so setHeaderTextResource,
        // setSortEnabled and bindSortOptions work only after this runs.
        super.onFinishInflate();
        headerTextView = (TextView) findViewById(R.id.header_text);
        sortSpinner = (Spinner) findViewById(R.id.sort_spinner);
        sortProgressBar = (ProgressBar) findViewById(R.id.sort_progressbar);
    }

    public void setHeaderTextResource(int res) {
        headerTextRes = res;
        headerTextView.setText(res);
    }

    public void setAdditionalHeaderInfo(String info) {
        additionalInfo = info;
    }

    public void setSortEnabled(boolean enabled) {
        sortSpinner.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Offers the options whose ids are not in excludedIds (the sorts the list's filter makes
     * pointless) and selects the one last chosen for this key, else the first.
     */
    public void bindSortOptions(int key, AlertPayload[] options, List<Integer> excludedIds, HeaderCallback cb) {
        sortKey = key;
        callback = cb;
        sortOptions.clear();
        for (AlertPayload option : options) {
            if (!excludedIds.contains(option.id)) {
                sortOptions.add(option);
            }
        }
        String[] labels = new String[sortOptions.size()];
        int selection = 0;
        for (int i = 0; i < sortOptions.size(); i++) {
            labels[i] = sortOptions.get(i).message;
            // chosenSortIds.get gives -1 for a key never chosen, which matches no option unless
            // one has id -1, so the first option stays selected.
            if (sortOptions.get(i).id == chosenSortIds.get(key, -1)) {
                selection = i;
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sortSpinner.setAdapter(adapter);
        sortSpinner.setOnItemSelectedListener(sortSelectedListener);
        sortSpinner.setSelection(selection, false);
        // If every option is excluded, the spinner is hidden.
        setSortEnabled(!sortOptions.isEmpty());
    }

    /**
     * Applies the current sort again, e.g. to a freshly loaded list.
     */
    public void refreshContent() {
        // There is nothing to replay before a callback is bound and an option is picked.
        if (callback == null || sortId == -1) {
            return;
        }
        if (sortId != 7) {
            callback.onSortTypeSelected(sortId);
        } else if (lastLocation != null) {
            callback.onLocationFound(lastLocation);
        }
    }

    public final AdapterView.OnItemSelectedListener sortSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            sortId = sortOptions.get(position).id;
            // Stored per option set, so the next bindSortOptions call with this key preselects it.
            chosenSortIds.put(sortKey, sortId);
            if (sortId == 7) {
                sortProgressBar.setVisibility(View.VISIBLE);
                if (locationProvider == null) {
                    locationProvider = new LastLocationProvider(getContext(), location -> {
                        sortProgressBar.setVisibility(View.GONE);
                        lastLocation = new MapPoint(location.getLatitude(), location.getLongitude());
                        // The fix may arrive after the user has switched to another sort; in that
                        // case it is only kept in lastLocation.
                        if (sortId == 7) {
                            callback.onLocationFound(lastLocation);
                        }
                    });
                }
                locationProvider.requestLocation();
            } else {
                sortProgressBar.setVisibility(View.GONE);
                callback.onSortTypeSelected(sortId);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };
}
