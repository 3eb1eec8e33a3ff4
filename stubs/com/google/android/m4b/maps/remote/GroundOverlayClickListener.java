// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that ui/ClickDispatcher uses.
package com.google.android.m4b.maps.remote;

import android.os.RemoteException;
import com.google.android.m4b.maps.ui.GroundOverlay;

public class GroundOverlayClickListener {
  public Object onGroundOverlayClick(GroundOverlay a) throws RemoteException { return null; }
}
