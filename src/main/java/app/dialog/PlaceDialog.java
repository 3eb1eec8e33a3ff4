/*
 * Shows the details of a map place passed in the fragment arguments. The header is chosen by the
 * place's entity type, and the dialog shows the name, the description and, when the description
 * does not already hold it, the formatted address. The show-on-map button appears only for a valid
 * map point; pressing it asks the hosting MonitorActivity to focus that point and then dismisses.
 * The place field is filled in onCreateView, so both listeners assume the view has already been
 * created.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.torreren.mobile.R;
import com.torreren.mobile.activities.MonitorActivity;
import com.torreren.mobile.ui_components.LabeledTextView;
import com.torreren.mobile.ui_components.modal.MdtModalHeader;
import com.pelrilio.torreren.model.MapPoint;
import com.pelrilio.torreren.model.entities.FleetEntity;
import com.pelrilio.torreren.model.entities.places.Place;

public class PlaceDialog extends BaseDialogFragment
{
	public static final int DEFAULT_FLAGS = 0;
	
	public Place place;
	
	@Override
	public String getLabel()
	{
		return "mdt_dialog";
	}
	
	public final View.OnClickListener closeListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View view)
		{
			PlaceDialog.this.dismiss();
		}
	};
	
	public final View.OnClickListener showOnMapListener = new View.OnClickListener()
	{
		// The cast requires the host activity to be a MonitorActivity; any other activity makes it
		// throw ClassCastException.
		@Override
		public void onClick(View view)
		{
			((MonitorActivity) PlaceDialog.this.getActivity()).focusMapPoint(place.getMapPoint());
			PlaceDialog.this.dismiss();
			
		}
	};
	
	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The caller must have stored a Place under its class name as key; otherwise the cast
		// fails or the calls below hit null.
		place = (Place) getArguments().getSerializable(Place.class.getName());
		
		View view = layoutInflater.inflate(R.layout.dialog_place, null);
		
		Button button = view.findViewById(R.id.close_button);
		button.setOnClickListener(closeListener);
		
		String id;
		
		// header text depends on the place's entity type
		switch (place.getEntityType())
		{
			// A FACILITY_TYPE place, for example, falls through to the second case and gets the
			// facility header.
			case FleetEntity.POST_TYPE:
				id = getString(R.string.place_dialog_header_post);
				break;
			
			case FleetEntity.FACILITY_TYPE:
				id = getString(R.string.place_dialog_header_facility);
				break;
			
			case FleetEntity.LANDMARK_TYPE:
				id = getString(R.string.place_dialog_header_landmark);
				break;
			// Any entity type other than post, facility or landmark gets the generic location
			// header.
			default:
				id = getString(R.string.place_dialog_header_location);
				break;
		}
		
		MdtModalHeader placeDialogHeader = (MdtModalHeader) view.findViewById(R.id.place_dialog_header);
		placeDialogHeader.setText(id);
		
		LabeledTextView name = (LabeledTextView) view.findViewById(R.id.place_name);
		LabeledTextView description = (LabeledTextView) view.findViewById(R.id.place_description);
		LabeledTextView address = (LabeledTextView) view.findViewById(R.id.place_address);
		
		String descriptionText = place.getDescription();
		
		name.setContent(place.getName());
		description.setContent(descriptionText);
		// The address row is left unset when the description already contains the address, so the
		// address is not shown twice.
		if (!Place.descriptionContainsAddress(place))
		{
			address.setContent(place.getFormattedAddress());
		}
		
		Button showOnMap = (Button) view.findViewById(R.id.show_on_map_button);
		// Without a valid point there is nothing to focus, so the button is hidden and never gets
		// a listener.
		if (!MapPoint.isValid(place.getMapPoint())) {
			showOnMap.setVisibility(View.GONE);
		} else {
			showOnMap.setVisibility(View.VISIBLE);
			showOnMap.setOnClickListener(showOnMapListener);
		}
		
		return view;
	}
}
