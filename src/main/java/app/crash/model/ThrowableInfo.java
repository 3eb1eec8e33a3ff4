package app.crash.model;

import app.crash.AppInfo;

import java.util.ArrayList;
import java.util.List;

import org.acra.ACRA;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One exception of a cause chain: its type, message, module and frames, outermost call first.
 */
public class ThrowableInfo extends ReportElement {
  public static final String TAG = AppInfo.LOG_TAG + "/Throwable";
  public final List<StackFrame> frames = new ArrayList<StackFrame>();

  @Override
  public String getTag() {
    return TAG;
  }

  public List<StackFrame> getFrames() {
    return frames;
  }

  public ThrowableInfo(Throwable t) {
    putString("type", t.getClass().getSimpleName());
    putString("value", t.getMessage());
    Package p = t.getClass().getPackage();
    putString("module", p != null ? p.getName() : null);

    StackTraceElement[] elements = t.getStackTrace();
    JSONArray jframes = new JSONArray();
    for (int i = elements.length - 1; i >= 0; i--) {
      StackFrame frame = new StackFrame(elements[i]);
      frames.add(frame);
      jframes.put(frame.getJson());
    }
    try {
      json.put("stacktrace", new JSONObject().put("frames", jframes));
    } catch (JSONException e) {
      ACRA.log.w(getTag(), "Failed to set value on JSON Object", e);
    }
  }
}
