/*
 * Debugging helpers. One maps the binder caller's pid to a process name, and the other formats
 * part of the current thread's stack as one space-separated line.
 */
package com.google.android.m4b.maps.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Binder;

import java.util.List;

public final class DebugUtil {
    public static String getCallingProcessName(Context context) {
        // This is the pid of the process making the current binder call. Outside a call it is this
        // process's own pid.
        int pid = Binder.getCallingPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // Returns null when there is no process list or when no running process has that pid.
        if (processes == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    public static String getCallerStackTrace(int skipFrames, int maxFrames) {
        StackTraceElement[] frames = Thread.currentThread().getStackTrace();
        StringBuffer stack = new StringBuffer();
        // Produces exactly maxFrames entries, each followed by a space, taken from frames[7]
        // onward. For example, maxFrames 2 reads frames[7] and frames[8], and maxFrames 0 or less
        // returns an empty string.
        for (int i = 3, nmax = 3 + maxFrames; i < nmax; ++i) {
            // Once the stack runs out, each remaining slot repeats this marker instead of
            // stopping.
            if (i + 4 >= frames.length) {
                stack.append("<bottom of call stack>");
                stack.append(" ");
                continue;
            }
            StackTraceElement frame = frames[i + 4];
            String callingClass = String.valueOf(frame.getClassName());
            String callingMethod = String.valueOf(frame.getMethodName());
            int callingLine = frame.getLineNumber();

            StringBuilder sb = new StringBuilder(callingClass.length() + callingMethod.length() + 13);
            sb.append(callingClass).append(".").append(callingMethod).append(":").append(callingLine);
            stack.append(sb.toString());
            stack.append(" ");
        }
        return stack.toString();
    }

}
