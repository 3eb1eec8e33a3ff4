// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the map behind a map fragment.
package com.google.android.m4b.maps.ui;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import com.google.android.m4b.maps.remote.IMapDelegate;
import com.google.android.m4b.maps.remote.OnMapReadyCallback;

public interface MapDelegate extends IMapDelegate {
  void onResume();
  void onPause();
  boolean shouldDestroyOnStop();
  void onDestroy();
  void onLowMemory();
  void onStart() throws RemoteException;
  void onSaveInstanceState(Bundle a);
  void onCreateDelegate(Bundle a) throws RemoteException;
  void onCreate(Bundle a);
  View getView();
  void getMapAsync(OnMapReadyCallback a) throws RemoteException;
}
