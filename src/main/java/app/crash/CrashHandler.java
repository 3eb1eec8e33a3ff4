package app.crash;

import android.app.Application;

import app.crash.model.StackFrame;
import app.crash.model.ThrowableInfo;

import com.torreren.mobile.MdtApplication;
import com.pelrilio.library.acra.SentrySenderFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.acra.ACRA;
import org.acra.config.ConfigurationBuilder;
import org.json.JSONArray;

/**
 * Installs itself as the process-wide uncaught exception handler and adds the exception chain,
 * culprit and message to ACRA custom data before ACRA sends its report.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static CrashHandler instance = null;

    public final CrashListener listener;


    public interface CrashListener {
    }

    ;

    public final String toJson(List<ThrowableInfo> throwables) {
        JSONArray jarray = new JSONArray();

        for (ThrowableInfo t : throwables) {
            jarray.put(t.getJson());
        }

        return jarray.toString();
    }

    public void putData(String tag, String data){
        ACRA.getErrorReporter().putCustomData(tag, data);
    }

    public void putTaggedData(String tag, String data){
        // Keys get a "_TAG_" prefix so tagged values stay apart from other custom data keys.
        putData("_TAG_" + tag, data);
    }

    public final void reportThrowable(Throwable t) {
        String message = t.getMessage();

        // A null message is stored as "Unknown".
        ACRA.getErrorReporter().putCustomData("_SPECIAL_EXTRA_MESSAGE", message != null ? message : "Unknown");

        String culprit = null;
        List<ThrowableInfo> throwables = new ArrayList<ThrowableInfo>();

        Throwable cause = t;
        // Walk through the chained exceptions and add a ThrowableInfo object to the throwables list
        while (cause != null) {
            ThrowableInfo throwableInfo = new ThrowableInfo(cause);
            throwables.add(throwableInfo);
            int stacktraceCount = throwableInfo.getFrames().size();

            // Try to find the actual "throw" (culprit) for this exception. It's the last
            // element of the frame list.
            if (culprit == null && stacktraceCount > 0) {
                StackFrame stackFrame = throwableInfo.getFrames().get(stacktraceCount - 1);
                culprit = stackFrame.getFileName() + " in " + stackFrame.getMethodName();
            }

            cause = cause.getCause();
        }
        // The first exception in Java is the last in the chain and the most inner one, but it should
        // be the first entry in the exception list so do a reverse
        Collections.reverse(throwables);

        ACRA.getErrorReporter().putCustomData("_SPECIAL_EXTRA_CULPRIT", culprit != null ? culprit : "Unknown");

        ACRA.getErrorReporter().putCustomData("_SPECIAL_EXTRA_STACKTRACE", toJson(throwables));
    }


    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The custom data must be in place before ACRA builds the report below.
        reportThrowable(ex);
        ((MdtApplication.MdtCrashHost) listener).onCrash(this);
        ACRA.getErrorReporter().uncaughtException(thread, ex);
    }

    public CrashHandler(Application application, CrashListener listener) {
        this.listener = listener;

        Class reportSenderFactory = SentrySenderFactory.class;

        ConfigurationBuilder configure = new ConfigurationBuilder(application);
        Class[] sfs = { reportSenderFactory };
        configure.setReportSenderFactoryClasses(sfs);
        ACRA.init(application, configure.build());

        // This runs after ACRA.init so it replaces the handler ACRA installs; uncaught exceptions
        // still reach ACRA through uncaughtException.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }
}
