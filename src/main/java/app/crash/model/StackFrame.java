/*
 * Turns one StackTraceElement into a JSON frame on the inherited json object, with keys
 * "filename", "lineno", "module", "function" and "in_app", and keeps the file, class and method
 * names for callers such as CrashHandler's culprit text.
 */
package app.crash.model;

import app.crash.AppInfo;

import org.acra.ACRA;
import org.json.JSONException;

public class StackFrame extends ReportElement {
  public static final String TAG = AppInfo.LOG_TAG + "/Frame";
  public String fileName;
  public String className;
  public String methodName;

  @Override
  public String getTag(){
    return TAG;
  }

  public String getFileName() {
      return fileName;
  }

  public String getMethodName() {
      return methodName;
  }

  public StackFrame(StackTraceElement ste) {
    super();
    // The file name and line number are only set when a file name is known

    String fileName = ste.getFileName();
    if (fileName != null && !fileName.isEmpty()) {
        this.fileName = fileName;
        putString("filename", fileName);
        // The line number may be negative when unknown, and it is written only alongside a
        // non-empty file name.
        Integer lineno = ste.getLineNumber();
        try {
          json.put("lineno", lineno);
        } catch (JSONException e) {
            ACRA.log.w(getTag(), "Failed to set value on JSON Object", e);
        }
    }

    className = ste.getClassName();
    putString("module", className);
    methodName = ste.getMethodName();
    putString("function", methodName);

    // Any non-native frame counts as in-app, whatever its package.
    Boolean inApp = !ste.isNativeMethod();
    try {
      json.put("in_app", inApp);
    } catch (JSONException e) {
      ACRA.log.w(getTag(), "Failed to set value on JSON Object", e);
    }
  }

  @Override
  public String toString() {
    return String.format("%s.%s", className, methodName);
  }
}
