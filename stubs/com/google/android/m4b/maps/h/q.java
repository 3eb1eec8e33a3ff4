// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that j/ab, j/ac, j/b_2 and 4 more use.
package com.google.android.m4b.maps.h;

public class q {
  public static android.os.Parcelable.Creator<q> CREATOR;
}
