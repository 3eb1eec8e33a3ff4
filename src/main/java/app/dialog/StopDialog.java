/*
 * Shows a stop's route description read from the fragment arguments. Its tagged modal button both
 * dismisses the dialog and starts navigation to the stop's latitude and longitude.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.torreren.mobile.util.NavigationHelper;
import app.stop.StopInfo;

import com.torreren.mobile.R;

public class StopDialog extends BaseDialogFragment
{
	public static final int DEFAULT_FLAGS = 0;
	
	public StopInfo stop;
	
	@Override
	public String getLabel()
	{
		return "StopDialog";
	}
	
	public final View.OnClickListener closeListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View view)
		{
			// The dialog is dismissed first; the stop stays in the fragment field, so its
			// coordinates can still be read for navigation.
			StopDialog.this.dismiss();
			
			NavigationHelper.startNavigation(StopDialog.this.getActivity(), stop.latitude, stop.longitude);
		}
	};
		
	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Must be a StopInfo stored under its class name; the button listener reads its
		// coordinates later.
		stop = (StopInfo) getArguments().getSerializable(StopInfo.class.getName());
		
		View view = layoutInflater.inflate(R.layout.dialog_stop, null);
		
		TextView description = (TextView) view.findViewById(R.id.stop_dialog_route_description);
		description.setText(stop.description);
		
		Button button = view.findViewWithTag("modalCloseButton");
		button.setOnClickListener(closeListener);
		
		return view;
	}
}
