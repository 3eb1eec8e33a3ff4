// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that ui/MapFragmentDelegate uses.
package com.google.android.m4b.maps.remote;

import android.os.Bundle;
import com.google.android.m4b.maps.GoogleMapOptions;

public class Bundles {
  public static void putParcelable(Bundle a, String b, GoogleMapOptions c) {}
  public static GoogleMapOptions getParcelable(Bundle a, String b) { return null; }
}
