// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that ui/ClickDispatcher uses.
package com.google.android.m4b.maps.remote;

import android.os.RemoteException;
import com.google.android.m4b.maps.ui.Polygon;

public class PolygonClickListener {
  public Object onPolygonClick(Polygon a) throws RemoteException { return null; }
}
