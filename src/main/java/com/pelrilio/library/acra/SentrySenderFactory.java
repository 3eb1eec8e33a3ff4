package com.pelrilio.library.acra;

import android.content.Context;

import com.torreren.mobile.MdtApplication;

import org.acra.ReportField;
import org.acra.collector.CrashReportData;
import org.acra.config.ACRAConfiguration;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;
import org.acra.sender.ReportSenderFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Builds the crash report sender: it turns the custom data CrashHandler put in the report
 * (_SPECIAL_EXTRA_MESSAGE, _CULPRIT, _STACKTRACE and _TAG_ keys) into a Sentry-style event and
 * posts it to "crash_reports" on the app's server. ACRA calls it on its sender service's worker
 * thread and keeps the report for a later try when it throws.
 */
public class SentrySenderFactory implements ReportSenderFactory {

    @Override
    public ReportSender create(Context context, ACRAConfiguration config) {
        return new ReportSender() {
            @Override
            public void send(Context context, CrashReportData report) throws ReportSenderException {
                try {
                    JSONObject event = new JSONObject();
                    JSONObject tags = new JSONObject();
                    JSONObject extra = new JSONObject();
                    event.put("event_id", String.valueOf(report.get(ReportField.REPORT_ID)).replace("-", ""));
                    event.put("timestamp", report.get(ReportField.USER_CRASH_DATE));
                    event.put("platform", "java");
                    event.put("level", "fatal");
                    event.put("release", report.get(ReportField.APP_VERSION_NAME));

                    // Custom data comes as "key = value" lines, newlines in values escaped as \n.
                    String custom = report.get(ReportField.CUSTOM_DATA);
                    for (String line : custom != null ? custom.split("\n") : new String[0]) {
                        int split = line.indexOf(" = ");
                        if (split < 0)
                            continue;
                        String key = line.substring(0, split);
                        String value = line.substring(split + 3).replace("\\n", "\n");
                        if (key.equals("_SPECIAL_EXTRA_MESSAGE"))
                            event.put("message", value);
                        else if (key.equals("_SPECIAL_EXTRA_CULPRIT"))
                            event.put("culprit", value);
                        else if (key.equals("_SPECIAL_EXTRA_STACKTRACE"))
                            event.put("exception", new JSONObject().put("values", new JSONArray(value)));
                        else if (key.startsWith("_TAG_"))
                            tags.put(key.substring(5), value);
                        else
                            extra.put(key, value);
                    }
                    extra.put("stack_trace", report.get(ReportField.STACK_TRACE));
                    event.put("tags", tags);
                    event.put("extra", extra);

                    String base = ((MdtApplication) context.getApplicationContext()).component.endpoint;
                    HttpURLConnection connection = (HttpURLConnection) new URL(base + "crash_reports").openConnection();
                    try {
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setConnectTimeout(30000);
                        connection.setReadTimeout(30000);
                        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(event.toString().getBytes("UTF-8"));
                        }
                        int code = connection.getResponseCode();
                        if (code >= 300)
                            throw new ReportSenderException("Crash report refused: HTTP " + code);
                    } finally {
                        connection.disconnect();
                    }
                } catch (JSONException | IOException e) {
                    throw new ReportSenderException("Crash report not sent", e);
                }
            }
        };
    }
}
