/*
 * Edits map display settings: a radar overlay toggle, a weather alerts toggle and a map type
 * spinner, all loaded from AppSettings in onCreateView. Nothing is saved while the dialog is open.
 * onDismiss writes all three values back and calls host.onResult with "map_settings_dialog" only
 * if at least one value differs from what was stored.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.Spinner;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import app.settings.AppSettings;

public class ModalDialog extends BaseDialogFragment {

    public AppSettings settings;
    public CheckedTextView radarCheck;
    public CheckedTextView alertsCheck;
    public Spinner mapTypeSpinner;

    /**
     * Flips the checked state of the tapped CheckedTextView. Views of any other type are ignored.
     */
    public final View.OnClickListener toggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof CheckedTextView) {
                ((CheckedTextView) v).toggle();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_map_settings, null);

        settings = (AppSettings) MdtApplication.instance.component.remote;

        radarCheck = (CheckedTextView) view.findViewById(R.id.radar_check);
        radarCheck.setOnClickListener(toggleListener);
        radarCheck.setChecked(settings.showRadarOverlay());

        alertsCheck = (CheckedTextView) view.findViewById(R.id.alerts_check);
        alertsCheck.setOnClickListener(toggleListener);
        alertsCheck.setChecked(settings.showWeatherAlerts());

        mapTypeSpinner = (Spinner) view.findViewById(R.id.map_type_spinner);
        View mapTypeContainer = view.findViewById(R.id.map_type_container);
        // Tapping anywhere in the container opens the spinner through MapTypeClickListener.
        mapTypeContainer.setOnClickListener(new MapTypeClickListener(this));

        String[] values = getResources().getStringArray(R.array.array_map_type_entries);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, values);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mapTypeSpinner.setAdapter(adapter);

        int mapType = settings.getMapType();

        // The entry whose value matches the stored map type is selected: with values "1","2","4"
        // and map type 4, the position is 2. With no match, the first entry is selected.
        int position = 0;
        String[] optionValues = getResources().getStringArray(R.array.array_map_type_values);
        for (int i = 0; i < optionValues.length; ++i) {
            if (optionValues[i].equals(String.valueOf(mapType))) {
                position = i;
                break;
            }
        }
        mapTypeSpinner.setSelection(position);

        View moreButton = view.findViewById(R.id.more_button);

        View closeButton = view.findViewById(R.id.close_button);

        moreButton.setOnClickListener(new OpenSettingsListener(this));
        closeButton.setOnClickListener(new DismissListener(this));

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Without an activity the resources needed to map the spinner position are not available,
        // so nothing is saved.
        if (getActivity() == null) {
            return;
        }

        boolean change = false;

        boolean preference = radarCheck.isChecked();

        // change collects any difference. For example, radar stored on and now unchecked makes
        // change true, even if the other values are unchanged.
        change |= preference != settings.showRadarOverlay();
        // Each value is written back even when unchanged. Only the host callback depends on
        // change.
        settings.updateStringSet("settings_weather", "RadarOverlay", preference);

        preference = alertsCheck.isChecked();

        change |= preference != settings.showWeatherAlerts();
        settings.updateStringSet("settings_weather", "WeatherAlerts", preference);

        int mapTypePosition = mapTypeSpinner.getSelectedItemPosition();
        String[] optionValues = getResources().getStringArray(R.array.array_map_type_values);
        // The spinner position indexes the values array, whose entries must parse as integers.
        int mapType = Integer.valueOf(optionValues[mapTypePosition]);
        change |= mapType != settings.getMapType();
        // The map type is stored as a string under "settings_map_type".
        settings.getPrefs().edit().putString("settings_map_type",
                                                String.valueOf(mapType)).apply();

        if (change) {
            host.onResult("map_settings_dialog", Activity.RESULT_OK, null);
        }
    }

    @Override
    public String getLabel() {
        return "map_settings_dialog";
    }

}
