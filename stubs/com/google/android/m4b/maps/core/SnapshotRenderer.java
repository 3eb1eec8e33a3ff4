// Compile stand-in for a part of the bundled maps SDK that is not in the tree: base of the map snapshot renderers.
package com.google.android.m4b.maps.core;

import android.graphics.Bitmap;
import android.view.View;
import com.google.android.m4b.maps.async.SnapshotHandle;
import java.util.concurrent.Executor;

public class SnapshotRenderer {
  public View view;
  public Executor executor;
  public SnapshotRenderer(View a, View b, View c, boolean d, Executor e, SnapshotListener f) {}
  public void drawSnapshot(Bitmap a, SnapshotHandle b, boolean c) {}
  public void onBitmapDrawn(Bitmap a, boolean b) {}
  public void deliverSnapshot(SnapshotHandle a, Bitmap b) {}
}
