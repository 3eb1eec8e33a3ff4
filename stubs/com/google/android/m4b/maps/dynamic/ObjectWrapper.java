// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that ui/LocationFeed, ui/MapFragmentDelegate, ui/MyLocationLayer use.
package com.google.android.m4b.maps.dynamic;

import android.location.Location;

public class ObjectWrapper {
  public static Location unwrap(IObjectWrapper a) { return null; }
  public static IObjectWrapper wrap(Object a) { return null; }
}
