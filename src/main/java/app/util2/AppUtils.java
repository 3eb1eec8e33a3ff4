package app.util2;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.torreren.mobile.R;

import app.map.cache.ClusterSize;
import app.ui.state.ColorStateDrawable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The broadcast helpers need initBroadcastManager to have run first, or localBroadcastManager is
 * null.
 */
public class AppUtils {

	public static DisplayMetrics   displayMetrics;

	public static c.m.a.a localBroadcastManager;

	//**********************************************************************************************
	// Compute dynamic theme color state drawable.

	public static Drawable createButtonDrawable(final int normalColor, final int pressedColor, final int disabledColor, final int normalStyle, final int pressedStyle, final int disabledStyle, Context context) {
		// get button from theme
		Drawable normalDrawable   = getDrawableFromAttr(context, R.drawable.button_form).mutate();
		// Three separate mutate()d copies, so a filter on one is not shared with the others
		// through common constant state.
		Drawable pressedDrawable  = getDrawableFromAttr(context, R.drawable.button_form).mutate();
		Drawable disabledDrawable = getDrawableFromAttr(context, R.drawable.button_form).mutate();

		// make new color change state drawable
		ColorStateDrawable stateDrawable = new ColorStateDrawable();

		// The first matching set wins, so pressed-and-enabled must come before enabled. The empty
		// set comes last as the disabled fallback.
		stateDrawable.addStateWithFilter(new int[]{ android.R.attr.state_enabled, android.R.attr.state_pressed }, pressedDrawable, createColorFilter(pressedColor, pressedStyle));
		stateDrawable.addStateWithFilter(new int[]{ android.R.attr.state_enabled }, normalDrawable, createColorFilter(normalColor, normalStyle));
		stateDrawable.addStateWithFilter(new int[]{  }, disabledDrawable, createColorFilter(disabledColor, disabledStyle));

		// make final layer of border
		Drawable borderDrawable = getDrawableFromAttr(context, R.drawable.button_border).mutate();

        // The border is the first layer, so it is drawn beneath the colored state layer.
        return new LayerDrawable(new Drawable[]{ borderDrawable, stateDrawable });
	}

	/**
	 * The matrix maps every pixel, whatever its color or alpha, to the shade at the input color's
	 * alpha. Style 3 mutes, style 2 gives a pressed shade, and any other style keeps the color.
	 */
	public static ColorFilter createColorFilter(final int color, final int style) {
		// change color based on request
		int change = Color.alpha(color);
		// Alpha comes from the input color because HSVToColor returns a fully opaque color.
		int shade  = color;

		// for muted shade, reduce saturation and fix the HSV value
		if (style == 3) {
			float[] hsv = new float[3];

			Color.colorToHSV(color, hsv);

			// For example, saturation 0.7 becomes 0.2, and value is always 0.8.
			hsv[1] = hsv[1] / 3.5f;
			hsv[2] = 0.8f;

			shade  = Color.HSVToColor(hsv);
		}

		// for pressed shade, tweak by HSV
		if (style == 2) {
			float[] hsv = new float[3];

			Color.colorToHSV(color, hsv);

			// For example, saturation 0.5 becomes 0.6 and value 0.9 becomes 0.8.
			hsv[1] = hsv[1] * 1.2f;
			hsv[2] = hsv[2] - 0.1f;

			shade  = Color.HSVToColor(hsv);
		}

		// make color matrix
		final float[] array = new float[] {
				0, 0, 0,                          0, Color.red(shade),
				0, 0, 0,                          0, Color.green(shade),
				0, 0, 0,                          0, Color.blue(shade),
				0, 0, 0,                          0, change                	};

		// adjust shade to color based on mask
		return new ColorMatrixColorFilter(array);
	}

	//**********************************************************************************************
	// Get color

	public static int getColorFromAttr(Context context, int attr) {
		return context.getResources().getColor(resolveThemeAttr(context, attr));
	}

	//**********************************************************************************************
	// Get attr resource

	public static int resolveThemeAttr(Context context, int attrId) {
		TypedValue typedvalueattr = new TypedValue();

		// resolveRefs is false, so for an attribute that references a resource, data holds that
		// resource id, which getColorFromAttr then loads.
		context.getTheme().resolveAttribute(attrId, typedvalueattr, false);

		return typedvalueattr.data;
	}

	//**********************************************************************************************
	// Dimensions

	/**
	 * Set up screen dimensions.
	 */
	public static void initDimensions(Application app) {
		// set screen size constraints
		displayMetrics = app.getResources().getDisplayMetrics();

		// map cluster size
		ClusterSize.largeSize = app.getResources().getDimension(R.dimen.map_cluster_circle_size);
		// Values are in pixels for this display. This must run before these fields are used.
		ClusterSize.baseSize  = app.getResources().getDimension(R.dimen.map_cluster_quadrant_size);
	}

	//**********************************************************************************************
	// Initialize

	public static void initBroadcastManager(Context context) {
		// Only the application context is passed, so an activity given here is not kept by the
		// shared instance.
		c.m.a.a manager;

		// lazily create the shared broadcast manager instance
		synchronized (c.m.a.a.f) {
			if (c.m.a.a.g == null)
				c.m.a.a.g = new c.m.a.a(context.getApplicationContext());

			manager = c.m.a.a.g;
		}

		localBroadcastManager = manager;
	}

	//**********************************************************************************************
	// Drawable construction.

	public static Drawable getDrawableFromAttr(Context context, int attrId) {
		TypedValue typedvalueattribute = new TypedValue();

		// attrId is a resource id here and is resolved with references followed. The fallback
		// below loads attrId itself.
		context.getResources().getValue(attrId, typedvalueattribute, true);

		Drawable drawable = context.getResources().getDrawable(typedvalueattribute.resourceId);

		if (drawable != null)
			return drawable;

		return context.getResources().getDrawable(attrId);
	}

	//**********************************************************************************************
	// Broadcast intents sending routines.

	public static void sendCallBroadcast() {
		localBroadcastManager.b(new Intent("BROADCAST_CALL"));
	}

	public static void sendKickBroadcast(String title, String status, boolean doLogout) {
		// EXTRA_STATUS is a String here but a boolean in the network status broadcast, so
		// receivers must read it by the action's type.
		localBroadcastManager.b(new Intent("BROADCAST_KICK").putExtra("EXTRA_STATUS", status).putExtra("EXTRA_TITLE", title).putExtra("EXTRA_CLEAR", doLogout));
	}

	public static void sendNetworkStatus(boolean online) {
		localBroadcastManager.b(new Intent("BROADCAST_NETWORK_STATUS").putExtra("EXTRA_STATUS", online));
	}

	public static void sendNewDialogBroadcast() {
		localBroadcastManager.b(new Intent("BROADCAST_NEW_DIALOG"));
	}

	public static void sendPendingCallUpdate() {
		localBroadcastManager.b(new Intent("BROADCAST_PENDING_CALL_UPDATE"));
	}

	public static void sendTrackedRequestsUpdate(int count) {
		localBroadcastManager.b(new Intent("BROADCAST_TRACKED_REQUESTS_UPDATE").putExtra("EXTRA_COUNT", count));
	}

	//**********************************************************************************************
	// Broadcast receiver registration.

	public static void registerCallReceiver(BroadcastReceiver receiver) {
		localBroadcastManager.a(receiver, new IntentFilter("BROADCAST_CALL"));
	}

	public static void registerIncidentReceiver(BroadcastReceiver receiver) {
		localBroadcastManager.a(receiver, new IntentFilter("BROADCAST_VEHICLE_INCIDENT_UPDATE"));
	}

	//**********************************************************************************************
	// Unregistration.

	public static void unregisterReceiver(BroadcastReceiver receiver) {
		c.m.a.a manager = localBroadcastManager;
		// Both maps are changed only while holding the lock on manager.b.
		HashMap<BroadcastReceiver, ArrayList<c.m.a.a.c_2>> receivers = manager.b;

		// drop the receiver's records, both by receiver and by action
		synchronized (receivers) {
			ArrayList<c.m.a.a.c_2> records = manager.b.remove(receiver);

			if (records != null) {
				// The loops run from the end, so removing by index never skips an entry.
				for (int i = records.size() - 1; i >= 0; i--) {
					c.m.a.a.c_2 record = records.get(i);

					record.d = true;

					for (int j = 0; j < record.a.countActions(); j++) {
						String action = record.a.getAction(j);
						ArrayList<c.m.a.a.c_2> actionRecords = manager.c.get(action);

						if (actionRecords != null) {
							for (int k = actionRecords.size() - 1; k >= 0; k--) {
								c.m.a.a.c_2 actionRecord = actionRecords.get(k);

								if (actionRecord.b == receiver) {
									actionRecord.d = true;
									actionRecords.remove(k);
								}
							}

							// An action left with no records is dropped from manager.c entirely.
							if (actionRecords.size() <= 0)
								manager.c.remove(action);
						}
					}
				}
			}
		}
	}
}
