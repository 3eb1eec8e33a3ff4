package app.util;

import android.text.TextUtils;

import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.LatLngBounds;
import com.pelrilio.torreren.model.MapPoint;
import com.pelrilio.torreren.model.entities.incidents.Incident;

import app.codec.Base64;
import app.dispatch.ResponseData;
import app.http.UrlRequest;
import app.nav.NavigationHelper;
import app.paint.NamedPaintFeature;
import app.shape.AlternatePaintFeature;
import app.shape.ShapeSplitter;
import app.shape.ValidationException;
import app.tile.CachedTileEntry;
import app.tile.ShapeNode;
import app.tile.TileEntry;
import app.tile.image.EmptyTileEntry;
import app.tile.image.TileImage;

import java.io.DataInput;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppUtils {
    /**
     * Two nulls count as equal.
     */
    public static boolean equalsNullable(String left, String right) {
        return left == null ? right == null : left.equals(right);
    }

    public static String basicAuth(String user, String password) {
        try {
            // Every Java platform supports ISO-8859-1, so the catch below cannot run in practice.
            Base64 encoded = Base64.encode((user + ":" + password).getBytes("ISO-8859-1"));
            return "Basic " + encoded.asString();
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError();
        }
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

    public static TileImage defaultTileImage() {
        return EmptyTileEntry.INSTANCE;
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
    public static String bodyToString(ResponseData response) {
        String result = "";
        if (response == null) {
            return result;
        }
        if (response.body != null) {
            try {
                result = new String(response.body,
                        NavigationHelper.charsetOrDefault(response.charset, "ISO-8859-1"));
            } catch (UnsupportedEncodingException e) {
                result = new String(response.body); // default: UTF-8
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
     * @return Path specified in url request with query parameters
     */
    public static String getRequestPath(UrlRequest request) {
        int index = request.url.indexOf('/', request.scheme.length() + 3); // "://"
        int end = UrlRequest.indexOfAny(request.url, index, request.url.length(), "?#");
        String pathOnly = request.url.substring(index, end);
        String query = request.query();
        if (query != null) {
            pathOnly = pathOnly + "?" + query;
        }
        return pathOnly;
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
     * Reads an encoded entry whose kind is given by a leading tag byte.
     */
    public static ShapeSplitter readEncoded(DataInput in, String name) throws IOException {
        int type = in.readUnsignedByte();
        // A tag other than the three handled here throws IOException.
        switch (type) {
            case 70:
                String compressed = in.readUTF();
                int startTime = (int) readDuration(in);
                int endTime = (int) readDuration(in);
                ShapeNode shape = new ShapeNode(name, compressed, startTime, endTime);
                // An entry equal to ShapeSplitter.vertexCount is replaced by that shared instance.
                return shape.equals(ShapeSplitter.vertexCount) ? ShapeSplitter.vertexCount : shape;
            case 80:
                return TileEntry.read(in, name);
            case 67:
                TileEntry entry = TileEntry.read(in, name);
                // ensures CachedTileEntry is initialized
                int cacheMask = CachedTileEntry.cacheMask;
                // An entry that is already a CachedTileEntry is returned as is, and any other
                // entry is wrapped.
                return entry instanceof CachedTileEntry ? (CachedTileEntry) entry : new
                        CachedTileEntry(entry);
            default:
                throw new IOException("Invalid encoding");
        }
    }

    public static long readDuration(DataInput in) throws IOException {
        // The top two bits of the first byte select the encoding and its unit.
        int first = in.readUnsignedByte();
        switch (first >> 6) {
            // Four bytes in total. The first byte's low six bits are sign-extended above three
            // more bytes to form a 30-bit count, scaled by 60000 ms.
            case 0x01:
                return (first << 26 >> 2 | in.readUnsignedByte() << 16 | in.readUnsignedByte() << 8 |
                        in.readUnsignedByte()) * 60000L;
            // Five bytes in total, scaled by 1000 ms.
            case 0x2:
                return ((long) first << 58 >> 26 | (long) in.readUnsignedByte() << 24 | in.readUnsignedByte() << 16 |
                        in.readUnsignedByte() << 8 | in.readUnsignedByte()) * 1000L;
            // A full eight-byte long follows the tag byte, and the tag byte's low six bits are
            // ignored.
            case 0x3:
                return in.readLong();
            default:
                // A single byte whose low six bits are a signed count from -32 to 31, in units of
                // 1800000 ms. 0x02 gives 3600000, and 0x3F gives -1800000.
                return (first << 26 >> 26) * 1800000L;
        }
    }

    /**
     * Throws out of range exception if {@code value} isn't between {@code min} and {@code max}.
     */
    public static void checkRange(AlternatePaintFeature familyRole, int value, int min, int max) {
        // Both bounds are inclusive. familyRole is cast to NamedPaintFeature only when the value
        // is out of range.
        if (value < min || value > max) {
            throw new ValidationException(((NamedPaintFeature) familyRole).name, value, min, max);
        }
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
