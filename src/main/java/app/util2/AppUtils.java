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
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.LatLngBounds;
import com.pelrilio.torreren.model.MapPoint;
import com.pelrilio.torreren.model.entities.incidents.Incident;

import com.torreren.mobile.R;

import app.map.cache.ClusterSize;
import app.ui.state.ColorStateDrawable;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The broadcast helpers need initBroadcastManager to have run first, or localBroadcastManager is
 * null.
 */
public class AppUtils {

	public static DisplayMetrics   displayMetrics;

	public static LocalBroadcastManager localBroadcastManager;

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
		localBroadcastManager = LocalBroadcastManager.getInstance(context.getApplicationContext());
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
		localBroadcastManager.sendBroadcast(new Intent("BROADCAST_CALL"));
	}

	public static void sendKickBroadcast(String title, String status, boolean doLogout) {
		// EXTRA_STATUS is a String here but a boolean in the network status broadcast, so
		// receivers must read it by the action's type.
		localBroadcastManager.sendBroadcast(new Intent("BROADCAST_KICK").putExtra("EXTRA_STATUS", status).putExtra("EXTRA_TITLE", title).putExtra("EXTRA_CLEAR", doLogout));
	}

	public static void sendNetworkStatus(boolean online) {
		localBroadcastManager.sendBroadcast(new Intent("BROADCAST_NETWORK_STATUS").putExtra("EXTRA_STATUS", online));
	}

	public static void sendNewDialogBroadcast() {
		localBroadcastManager.sendBroadcast(new Intent("BROADCAST_NEW_DIALOG"));
	}

	public static void sendPendingCallUpdate() {
		localBroadcastManager.sendBroadcast(new Intent("BROADCAST_PENDING_CALL_UPDATE"));
	}

	public static void sendTrackedRequestsUpdate(int count) {
		localBroadcastManager.sendBroadcast(new Intent("BROADCAST_TRACKED_REQUESTS_UPDATE").putExtra("EXTRA_COUNT", count));
	}

	//**********************************************************************************************
	// Broadcast receiver registration.

	public static void registerCallReceiver(BroadcastReceiver receiver) {
		localBroadcastManager.registerReceiver(receiver, new IntentFilter("BROADCAST_CALL"));
	}

	public static void registerIncidentReceiver(BroadcastReceiver receiver) {
		localBroadcastManager.registerReceiver(receiver, new IntentFilter("BROADCAST_VEHICLE_INCIDENT_UPDATE"));
	}

	//**********************************************************************************************
	// Unregistration.

	public static void unregisterReceiver(BroadcastReceiver receiver) {
		// drop the receiver's records, both by receiver and by action
		localBroadcastManager.unregisterReceiver(receiver);
	}

	//**********************************************************************************************
	// Text, JSON and geometry helpers.

	/**
	 * Two nulls count as equal.
	 */
	public static boolean equalsNullable(String left, String right) {
		return left == null ? right == null : left.equals(right);
	}

	public static boolean isBodyMethod(String method) {
		// Matching is case-sensitive, so "post" gives false. A null method throws
		// NullPointerException.
		return method.equals("POST") || method.equals("PATCH") || method.equals("PUT") || method.equals("DELETE") || method.equals("MOVE");
	}

	public static boolean mayHaveBody(String method) {
		// Covers every isPayloadMethod method plus the methods listed here.
		return isPayloadMethod(method) || method.equals("OPTIONS") || method.equals("DELETE") || method.equals("PROPFIND") || method.equals("MKCOL") || method.equals("LOCK");
	}

	public static LatLng toLatLng(MapPoint point) {
		return new LatLng(point.getLatitude(), point.getLongitude());
	}

	public static boolean objectsEqual(Object left, Object right) {
		// Two nulls count as equal. Null never equals a non-null value.
		if (left == right) {
			return true;
		} else if (left == null || right == null) {
			return false;
		} else {
			return left.equals(right);
		}
	}

	public static String getIncidentName(Incident incident) {
		String sourceName = null;
		// A partner name takes precedence over the type name. Returns null when there is no
		// partner and no incident type.
		if (incident.getPartner() == null) {
			sourceName = incident.getIncidentType() != null ? incident.getIncidentType().getName()
					: null;
		} else {
			sourceName = incident.getPartner() != null ? incident.getPartner().getPartnerName()
					: null;
		}
		return sourceName;
	}

	/**
	 * Returns an empty string for a null response, a null body, or any decoding failure other than
	 * an unsupported charset name.
	 */
	public static String bodyToString(NetworkResponse response) {
		String result = "";
		if (response == null) {
			return result;
		}
		if (response.data != null) {
			try {
				result = new String(response.data,
						HttpHeaderParser.parseCharset(response.headers, "ISO-8859-1"));
			} catch (UnsupportedEncodingException e) {
				result = new String(response.data); // default: UTF-8
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Clamps to the range 0 to Integer.MAX_VALUE: "-5" gives 0 and "3000000000" gives 2147483647.
	 * Null, non-numeric text or values beyond long range give defaultValue.
	 */
	public static int parseIntSafe(String number, int defaultValue) {
		try {
			long longValue = Long.parseLong(number);
			if (longValue > Integer.MAX_VALUE) {
				longValue = Integer.MAX_VALUE;
			} else if (longValue < 0) {
				longValue = 0;
			}
			defaultValue = (int) longValue;
		} catch (NumberFormatException e) {
		}

		return defaultValue;
	}

	/**
	 * @return true if point is in a polygon defined by the vertices.
	 */
	public static boolean isPointInPolygon(List<LatLng> vertices, LatLng point) {
		// This implements the Ray casting algorithm.

		int j = vertices.size() - 1;
		boolean inside = false;
		for (int i = 0; i < vertices.size(); i++) {
			// Counts the edges crossed by a ray from the point toward higher latitude, and an odd
			// count means inside. The edge must straddle the point's longitude, so the divisor is
			// never zero. The strict comparisons keep a shared vertex from being counted twice.
			if (((vertices.get(i).longitude > point.longitude) != (vertices.get(j).longitude > point.longitude)) &&
					(point.latitude < (vertices.get(j).latitude - vertices.get(i).latitude) * (point.longitude - vertices.get(i).longitude) / (vertices.get(j).longitude - vertices.get(i).longitude) + vertices.get(i).latitude)) {
				inside = !inside;
			}
			// j trails i, so the first pass tests the closing edge from the last vertex to the
			// first. An empty list gives false.
			j = i;
		}
		return inside;
	}

	/**
	 * @return True if method expects request body.
	 */
	public static boolean isPayloadMethod(String method) {
		return method.equals("POST") || method.equals("PUT") || method.equals("PATCH") || method.equals("PROPPATCH") || method.equals("REPORT");
	}

	/**
	 * Expand map bounds by their own height and width on every side.
	 */
	public static LatLngBounds expandBounds(LatLngBounds bounds) {
		// Latitudes 10 to 20 and longitudes 30 to 50 become 0 to 30 and 10 to 70. Nothing here
		// keeps the results within valid coordinate ranges.
		double northLat = bounds.northeast.latitude + (bounds.northeast.latitude -
				bounds.southwest.latitude);
		double westLng = bounds.southwest.longitude - (bounds.northeast.longitude -
				bounds.southwest.longitude);
		double swLatitude = bounds.southwest.latitude - (bounds.northeast.latitude -
				bounds.southwest.latitude);
		double neLongitude = bounds.northeast.longitude + (bounds.northeast.longitude -
				bounds.southwest.longitude);
		int isNegSwLatitude = swLatitude < -90 ? -1 : swLatitude == -90 ? 0 : 1;
		int isNegNeLatitude = northLat < -90 ? -1 : northLat == -90 ? 0 : 1;
		int isNegSwLongitude = westLng < -180 ? -1 : westLng == -180 ? 0 : 1;
		int isNegNeLongitude = neLongitude < -180 ? -1 : neLongitude == -180 ? 0 : 1;

		return new LatLngBounds(
				new LatLng(swLatitude, westLng),
				new LatLng(northLat, neLongitude));
	}

	/**
	 * @return Last path segment from a URL
	 */
	public static String getLastPathSegment(String urlString) {
		String lastSegment = urlString;
		if (lastSegment != null) {
			int lastSegmentIndex = lastSegment.lastIndexOf("/");
			if (lastSegmentIndex > 0
					&& lastSegmentIndex + 1 < lastSegment.length()) {
				lastSegment = lastSegment.substring(lastSegmentIndex + 1, lastSegment.length());
				// Remove query from path
				if (lastSegment.contains("?")) {
					return lastSegment.substring(0, lastSegment.indexOf("?"));
				} else {
					return lastSegment;
				}
			}
			return lastSegment;
		}
		return lastSegment;
	}

	/**
	 * @return The index of the first character at or after {@code offset} within {@code string}
	 * that is one of {@code tokens}, or the length of {@code string} if there is none.
	 */
	public static int skipUntilAny(String string, int offset, String tokens) {
		// An offset at or past the end is returned unchanged.
		while (offset < string.length() && tokens.indexOf(string.charAt(offset)) == -1) {
			offset++;
		}
		return offset;
	}

	public static int skipWhitespace(String str, int offset) {
		// Only spaces and tabs are skipped, not newlines.
		while (offset < str.length()) {
			char c = str.charAt(offset);
			if (c != ' ' && c != '\t') {
				break;
			}
			++offset;
		}
		return offset;
	}

	public static String stripNewlines(String theString) {
		// Null and empty input are returned as they are. Line breaks are removed without a
		// separator, so "a\r\nb" becomes "ab".
		if (!TextUtils.isEmpty(theString)) {
			theString = theString.replace("\n", "").replace("\r", "");
		}
		return theString;
	}

	/**
	 * Find the value of {@code key} in the first {@code JSONObject} of {@code array} that has it.
	 *
	 * @return Found value or null if the key is not found.
	 */
	public static Object findValue(JSONArray array, String key) {
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.optJSONObject(i);
			// Elements that are not objects are skipped. A key holding JSON null ends the search
			// and yields JSONObject.NULL, not null.
			if (object != null && object.has(key)) {
				return object.opt(key);
			}
		}
		return null;
	}

	/**
	 * Find the value of {@code key} as with {@link #findValue(JSONArray, String)}.
	 *
	 * @return Found value if it is a {@code JSONObject}, otherwise null.
	 */
	public static JSONObject findJsonObject(JSONArray array, String key) {
		Object value = findValue(array, key);
		// Only the first object holding the key is checked, so a non-object value there gives null
		// even if a later element holds an object.
		return value instanceof JSONObject ? (JSONObject) value : null;
	}

	/**
	 * Return the sum of {@code left} and {@code right} or throw an exception if the result
	 * overflows.
	 */
	public static long addExact(long left, long right) {
		long result = left + right;
		// Overflow is only possible when both operands share a sign and the result's sign differs,
		// as with Long.MAX_VALUE + 1.
		if (((left ^ result) < 0) && ((left ^ right) >= 0)) {
			throw new ArithmeticException("The calculation caused an overflow: " +
					left + " + " + right);
		}
		return result;
	}

	/**
	 * Return {@code value} cast to an int, or throw an exception if the {@code value} can't fit
	 * into an int.
	 */
	public static int toIntExact(long value) {
		if ((Integer.MIN_VALUE > value) || (value > Integer.MAX_VALUE)) {
			throw new ArithmeticException("Value cannot fit in an int: " + value);
		}
		return (int) value;
	}
}
