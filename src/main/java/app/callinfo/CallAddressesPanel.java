/*
 * Fills the pickup and dropoff half of the call info layout from a base post, an incident, or
 * placeholder defaults, and makes each half tappable. bind must run first: it looks up the views,
 * sets the context and host, and sets the bound flag that showPost, showDropoff and showDefaults
 * check before doing anything. Each show method also stores the map points, the description text
 * and the dialog title as fields. The click listeners read those fields later, at tap time. A tap
 * on a navigation icon starts navigation to the stored point, and a tap on an address container
 * opens a ConfirmDialog through the host activity.
 */
package app.callinfo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.pelrilio.torreren.model.MapPoint;
import com.pelrilio.torreren.model.entities.EntityUtil;
import com.pelrilio.torreren.model.entities.incidents.Incident;
import com.pelrilio.torreren.model.entities.places.Post;

import app.settings.AppSettings;
import app.util2.AppUtils;
import app.dispatch.CallState;
import app.dispatch.ui.FragmentCallbacks;
import app.dialog.ConfirmDialog;
import com.torreren.mobile.util.NavigationHelper;

public class CallAddressesPanel {

	/**
	 * The view fields stay null until bind runs, so every public show method that skips the bound
	 * check needs bind to have run already.
	 */
	public TextView pickupAddress;
	public TextView dropoffAddress;

	public TextView pickupHeader;
	public TextView dropoffHeader;

	public TextView pickupDepartment;
	public TextView dropoffDepartment;

	public ImageView pickupNavigationImage;
	public ImageView dropoffNavigationImage;

	/**
	 * Both are set in bind. The host is the fragment's activity cast to FragmentCallbacks, so bind
	 * throws ClassCastException for an activity that does not implement it.
	 */
	public Context context;
	public FragmentCallbacks host;

	/**
	 * Only showPickup sets this, to the post title or the pickup title. Until then the pickup
	 * dialog has an empty title, and showDefaults leaves the last value in place.
	 */
	public String dialogTitle = "";
	/**
	 * These hold the multi-line text for the address dialogs. bind and showDefaults set them to
	 * the no-address string, and showPickup and showDropoff rebuild them.
	 */
	public String pickupDescription;
	public String dropoffDescription;

	/**
	 * The navigation listeners read these points at tap time, so the most recent show call decides
	 * where navigation goes.
	 */
	public MapPoint pickupMapPoint;
    public MapPoint dropoffMapPoint;
	public boolean bound = false;

	/**
	 * The dropoff dialog offers its select button only while this is true and the session also
	 * grants one of the destination permissions.
	 */
	public boolean allowDropoffSelection = true;

	/**
	 * The fragment must be attached, because its context is used right away to load the
	 * placeholder strings at the end.
	 */
	public void bind(View parent, Fragment fragment) {
		context = fragment.getContext();
		host = (FragmentCallbacks) fragment.getActivity();

		bound = true;

		pickupAddress = (TextView) parent.findViewById(R.id.call_info_pickup_address);
		dropoffAddress = (TextView) parent.findViewById(R.id.call_info_dropoff_address);

		pickupHeader = (TextView) parent.findViewById(R.id.call_info_pickup_header);
		dropoffHeader = (TextView) parent.findViewById(R.id.call_info_dropoff_header);

		pickupDepartment = (TextView) parent.findViewById(R.id.call_info_pickup_department);
		dropoffDepartment = (TextView) parent.findViewById(R.id.call_info_dropoff_department);

		pickupNavigationImage = (ImageView) parent.findViewById(R.id.call_info_pickup_navigation_image);
		dropoffNavigationImage = (ImageView) parent.findViewById(R.id.call_info_dropoff_navigation_image);

		// The listeners go on the containers rather than on the icons themselves. Disabling an
		// icon only changes how it looks, and the listener does its own MapPoint.isValid check.
		parent.findViewById(R.id.call_info_pickup_navigation_image_container).setOnClickListener(pickupNavigationListener);
		parent.findViewById(R.id.call_info_dropoff_navigation_image_container).setOnClickListener(dropoffNavigationListener);

		parent.findViewById(R.id.call_info_pickup_container).setOnClickListener(pickupClickListener);
		parent.findViewById(R.id.call_info_dropoff_container).setOnClickListener(dropoffClickListener);

		// These give a tap made before any show call a dialog that says no address was provided.
		pickupDescription = context.getString(R.string.no_address_provided);
		dropoffDescription = context.getString(R.string.no_address_provided);
	}

	/**
	 * A base post goes into the pickup slot with the post header, the post name as facility, no
	 * department, and isPost set. The dropoff slot returns to its placeholder and default header.
	 */
	void showPost(Post p) {
		if (!bound) {
			return;
		}

        if (bound){
            showPickup(
                    p.getDescription(),
                    context.getString(R.string.call_info_post_header),
                    p.getName(),
                    null,
                    p.getMapPoint(),
                    true
            );
        }
			if (bound){
				showNoDropoffAddress();
				showDropoffHeaderDefault();
			}
    }

	/**
	 * Despite the name, this fills both halves from the incident: pickup through showPickup with
	 * isPost false, then dropoff below.
	 */
	public void showDropoff(Incident i) {
		if (!bound) {
			return;
		}

		if (bound){

        // Pickup runs first, and it also sets dialogTitle to the pickup dialog title.
        showPickup(
                 i.getPickupAddress(),
                context.getString(R.string.call_info_pickup_header),
                i.getPickupFacility(),
                i.getPickupDepartment(),
                i.getMapPoint(),
                false
        );

          //show dropoff
        if (bound){
            String address = i.getDropoffAddress();
            String facility = i.getDropoffFacility();
            String department = i.getDropoffDepartment();
            // An empty address shows the placeholder in the no-address color and disables the
            // icon. The map-point check below then sets the icon again, so the final icon state
            // depends only on whether the dropoff point is valid.
            if (EntityUtil.fieldEmpty(address)) {
                showNoDropoffAddress();
            }else {
                dropoffAddress.setText(address);
                // Setting DKGRAY puts back the normal color after an earlier placeholder changed
                // it.
                dropoffAddress.setTextColor(Color.DKGRAY);
            }

			if (EntityUtil.fieldEmpty(facility)) {
				showDropoffHeaderDefault();
			} else {
				// The header becomes the dropoff header, a space, then the facility, for example
				// "<header> City Hospital".
				dropoffHeader.setText(context.getString(R.string.call_info_dropoff_header) + " "+facility);
			}

			// An empty department hides the row entirely with GONE instead of showing an empty
			// label.
			if (EntityUtil.fieldEmpty(department)) {
				dropoffDepartment.setText("");
				dropoffDepartment.setVisibility(View.GONE);

			} else {
				dropoffDepartment.setVisibility(View.VISIBLE);
				dropoffDepartment.setText(context.getString(R.string.call_info_department) + " " +department);
			}
            dropoffMapPoint = i.getDropoffMapPoint();
            if (MapPoint.isValid(dropoffMapPoint)) {
                dropoffNavigationImage.setImageResource(R.drawable.navigation_icon_enabled);
                dropoffNavigationImage.setEnabled(true);
            } else {
                dropoffNavigationImage.setImageResource(R.drawable.navigation_icon_disabled);
                dropoffNavigationImage.setEnabled(false);
            }
            // The parts are appended in the order facility, department, address, and the address
            // line has no trailing newline. For facility "City Hospital", no department and
            // address "5 Oak Rd", the text is the facility line and then the address line. If
            // fieldEmpty reports the assembled text as empty, the no-address string replaces it.
            dropoffDescription = "";

            if (!EntityUtil.fieldEmpty(facility)) {
                dropoffDescription += context.getString(R.string.info_incident_dropoff_facility) + " " + facility
                        + "\n";
            }
            if (!EntityUtil.fieldEmpty(department)) {
                dropoffDescription += context.getString(R.string.info_incident_dropoff_department) + " " + department
                        + "\n";
            }
            if (!EntityUtil.fieldEmpty(address)) {
                dropoffDescription += context.getString(R.string.info_incident_dropoff_address) + " " + address;
            }
            if (EntityUtil.fieldEmpty(dropoffDescription)) {
                dropoffDescription = context.getString(R.string.no_address_provided);
            }
        }
       }
    }

	/**
	 * This does not check bound, so it needs bind to have run. It always disables the dropoff
	 * icon, whatever the stored point is.
	 */
	public final void showNoDropoffAddress() {
		dropoffAddress.setText(context.getResources().getString(R.string.no_address_provided));
		dropoffAddress.setTextColor(context.getResources().getColor(R.color.dropoff_no_address));
		dropoffNavigationImage.setImageResource(R.drawable.navigation_icon_disabled);
		dropoffNavigationImage.setEnabled(false);
	}

	public final void showDropoffHeaderDefault() {
		dropoffHeader.setText(context.getResources().getString(R.string.call_info_dropoff_header));
	}


	/**
	 * This does not check bound. headerStart is used only when the facility is non-empty.
	 * Otherwise the header is the fixed pickup header, even for a post, because a post name is
	 * passed as its facility.
	 */
	public final void showPickup(String address, String headerStart, String facility, String department, MapPoint mapPoint, boolean isPost) {
        // The point is stored before any view changes, so the navigation listener sees it even if
        // an address is missing.
        pickupMapPoint = mapPoint;
		if (EntityUtil.fieldEmpty(address)) {
			showNoPickupAddress();
		} else {
			pickupAddress.setText(address);
			pickupAddress.setTextColor(Color.DKGRAY);
		}

		if (EntityUtil.fieldEmpty(facility)) {
			pickupHeader.setText(context.getResources().getString(R.string.call_info_pickup_header));
		} else {
			pickupHeader.setText(headerStart + " " +facility);
		}

		if (EntityUtil.fieldEmpty(department)) {
			pickupDepartment.setText("");
			pickupDepartment.setVisibility(View.GONE);
		} else {
			pickupDepartment.setVisibility(View.VISIBLE);
			pickupDepartment.setText(context.getString(R.string.call_info_department) + " " +department);
		}

		// As on the dropoff side, this runs after showNoPickupAddress and overrides its icon state
		// based on whether the point is valid.
		if (MapPoint.isValid(mapPoint)) {
			pickupNavigationImage.setImageResource(R.drawable.navigation_icon_enabled);
			pickupNavigationImage.setEnabled(true);
		} else {
			pickupNavigationImage.setImageResource(R.drawable.navigation_icon_disabled);
			pickupNavigationImage.setEnabled(false);
		}

		// The post branch adds a name line and an address line but no department, and it has no
		// fallback, so a post with neither leaves the description empty. The incident branch adds
		// the department and falls back to the no-address string.
		pickupDescription = "";
        if (isPost) {
            dialogTitle = context.getString(R.string.info_post);
            if (!EntityUtil.fieldEmpty(facility)) {
                pickupDescription += context.getString(R.string.info_post) + " " + facility
                        + "\n";
            }

            if (!EntityUtil.fieldEmpty(address)) {
                pickupDescription += context.getString(R.string.info_post_address) + " " + address;
            }
        } else {
            dialogTitle = context.getString(R.string.dialog_pickup_header);
            if (!EntityUtil.fieldEmpty(facility)) {
                pickupDescription += context.getString(R.string.info_incident_pickup_facility) + " " + facility
                        + "\n";
            }
            if (!EntityUtil.fieldEmpty(department)) {
                pickupDescription += context.getString(R.string.info_incident_pickup_department) + " " + department
                        + "\n";
            }
            if (!EntityUtil.fieldEmpty(address)) {
                pickupDescription += context.getString(R.string.info_incident_pickup_address) + " " + address;
            }

            if (EntityUtil.fieldEmpty(pickupDescription)) {
                pickupDescription = context.getString(R.string.no_address_provided);

            }
        }


	}

	/**
	 * This resets both halves to placeholders, clears the stored points and resets both
	 * descriptions. It returns early before bind.
	 */
	public void showDefaults() {
		if (!bound) {
			return;
		}

		showNoPickupAddress();
		pickupHeader.setText(context.getResources().getString(R.string.call_info_pickup_header));
		pickupDepartment.setText("");
		pickupDepartment.setVisibility(View.GONE);

		showNoDropoffAddress();
		showDropoffHeaderDefault();
		dropoffDepartment.setText("");
		dropoffDepartment.setVisibility(View.GONE);

		// Clearing the points means the navigation listeners no longer hold a destination from an
		// earlier call.
		dropoffMapPoint = null;
		pickupMapPoint = null;
		pickupDescription = context.getString(R.string.no_address_provided);
		dropoffDescription = context.getString(R.string.no_address_provided);
	}

	/**
	 * This mirrors showNoDropoffAddress but uses the pickup color, and it needs bind to have run.
	 */
	public final void showNoPickupAddress() {
		pickupAddress.setText(context.getResources().getString(R.string.no_address_provided));
		pickupAddress.setTextColor(context.getResources().getColor(R.color.pickup_no_address));
		pickupNavigationImage.setImageResource(R.drawable.navigation_icon_disabled);
		pickupNavigationImage.setEnabled(false);
	}

	/**
	 * A tap whose stored point fails MapPoint.isValid does nothing and gives no message.
	 */
	public final View.OnClickListener pickupNavigationListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (MapPoint.isValid(pickupMapPoint)) {
				NavigationHelper.startNavigation(context, pickupMapPoint.getLatitude(), pickupMapPoint.getLongitude());
			}
		}
	};

	public final View.OnClickListener dropoffNavigationListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (MapPoint.isValid(dropoffMapPoint)) {
				NavigationHelper.startNavigation(context, dropoffMapPoint.getLatitude(), dropoffMapPoint.getLongitude());
			}
		}
	};


	/**
	 * Two flags decide the select button. The forced flag is set when there is an active call, its
	 * incident has no dropoff address, and the session can set a destination. The free flag is set
	 * when there is an active call and the session allows overriding the destination. For example,
	 * an active call with an empty dropoff and canSetDestination true enables it. With no active
	 * call both flags stay false. Passing null as the select label leaves only Close.
	 */
	public final View.OnClickListener dropoffClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			CallState state = MdtApplication.instance.mdtState;
			Resources resources = context.getResources();


			boolean forcedButtonEnabled = false;
			if (state.hasActiveCall()) {
				// The cast of remote to AppSettings throws if the component holds a different
				// type.
				forcedButtonEnabled = EntityUtil.fieldEmpty(state.activeCall.getIncident().getDropoffAddress()) &&
						((AppSettings)MdtApplication.instance.component.remote).session.canSetDestination();
			}
			boolean freeButtonEnabled = false;
			if (state.hasActiveCall()) {
				freeButtonEnabled = ((AppSettings)MdtApplication.instance.component.remote).session.isOverrideDestinationAllowed();
			}

			boolean selectEnabled = allowDropoffSelection && (forcedButtonEnabled || freeButtonEnabled);

			ConfirmDialog dialog =	ConfirmDialog.newInstance(
					resources.getString(R.string.dialog_dropoff_header),
                    dropoffDescription,
                    selectEnabled ? resources.getString(R.string.select_dropoff) : null,
                    resources.getString(R.string.close), "DROP_OFF_CALLBACK",
                    AppUtils.resolveThemeAttr(context, R.attr.torrerenColorGreenThemed)
			);

            // Both address dialogs use the same "confirmationDialog" tag.
            host.showDialog(dialog,"confirmationDialog");

        }
	};

	/**
	 * Creates a dialog showing the pickup address details for the call
	 */
	public final View.OnClickListener pickupClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Resources resources = context.getResources();

			// No select label and no callback key are passed, so this dialog offers only Close.
			// Its title is whatever showPickup last stored.
			ConfirmDialog dialog = ConfirmDialog.newInstance(
					dialogTitle,
                    pickupDescription,
                    null,
                    resources.getString(R.string.close),
                    null,
                    AppUtils.resolveThemeAttr(context, R.attr.torrerenColorGreenThemed)
                    );

			host.showDialog(dialog,"confirmationDialog");
        }
	};
}
