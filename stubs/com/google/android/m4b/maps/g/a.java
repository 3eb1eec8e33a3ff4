// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that j/aa uses.
package com.google.android.m4b.maps.g;

import android.os.Parcelable;

public class a {
  public static Parcelable.Creator<a> CREATOR;
}
