// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that indoor/IndoorManager, indoor/IndoorOutlineFetcher use.
package com.google.android.m4b.maps.ab;

import com.google.android.m4b.maps.model.DataSource;
import com.google.android.m4b.maps.ui.IndoorSource;
import java.util.List;

public class ae {
  public static List<IndoorSource> a(List<IndoorSource> a) { return null; }
  public static <E> List<E> d() { return null; }
}
