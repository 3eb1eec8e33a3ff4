// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that dynamic/LifecycleDelegate uses.
package com.google.android.m4b.maps.service;

import android.content.Context;

public class ErrorMessages {
  public static String getErrorActionText(Context a, int b) { return null; }
  public static String getErrorString(Context a, int b, Object c) { return null; }
}
