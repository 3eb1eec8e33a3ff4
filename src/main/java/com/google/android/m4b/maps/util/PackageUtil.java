package com.google.android.m4b.maps.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class PackageUtil {
   /**
    * Returns false when the package manager does not know the name. Otherwise the result depends
    * only on the system flag bit.
    */
   public static boolean isSystemApp(Context context, String packageName) {
      PackageManager packageManager = context.getPackageManager();
      try {
         ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
         return (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
      } catch (PackageManager.NameNotFoundException e) {
         return false;
      }
   }
}
