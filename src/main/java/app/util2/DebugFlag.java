/*
 * Reports whether the app was built debuggable. The answer is read from the package info once and
 * cached in a static Boolean.
 */
package app.util2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class DebugFlag {

    public static Boolean cachedDebuggable = null;

    //**********************************************************************************************
    // Check application debuggable flag.

    public static boolean isDebuggable(Context context) {
        // null means the flag has not been computed yet.
        if (cachedDebuggable == null) {
            boolean     debuggable = false;
            PackageManager manager = context.getPackageManager();

            try {
                PackageInfo pinfo = manager.getPackageInfo(context.getPackageName(), 0);

                debuggable =  (0 != (pinfo.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
            }
            catch (PackageManager.NameNotFoundException e) {
                // debuggable variable will remain false
            }

            // A false result is cached too, so a failed package lookup is not retried.
            cachedDebuggable = debuggable;
        }

        return cachedDebuggable;
    }
}
