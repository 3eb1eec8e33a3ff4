package app.crash.model;

import org.acra.ACRA;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One part of a crash report, kept as a JSON object.
 */
public abstract class ReportElement {
  protected JSONObject json = new JSONObject();

  public abstract String getTag();

  public void putString(String key, String value) {
    try {
      json.put(key, value);
    } catch (JSONException e) {
      ACRA.log.w(getTag(), "Failed to set value on JSON Object", e);
    }
  }

  public JSONObject getJson() {
    return json;
  }
}
