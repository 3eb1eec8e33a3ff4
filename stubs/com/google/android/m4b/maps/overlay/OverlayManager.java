// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that overlay/MapView, overlay/SkyLayer, overlay/WaitableFlag use.
package com.google.android.m4b.maps.overlay;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.TextView;
import com.google.android.m4b.maps.cache.ZoomTableManager;
import com.google.android.m4b.maps.label.LabelStyle;
import com.google.android.m4b.maps.overlay2.OverlayGroup;
import com.google.android.m4b.maps.ui.LocationOverlay;
import java.util.List;

public class OverlayManager implements LabelListener {
  public void onFrameChanged(com.google.android.m4b.maps.camera.Viewport a) {}
  public OverlayManager(FrameScheduler a, Resources b, com.google.android.m4b.maps.camera.Projection2 c, com.google.android.m4b.maps.overlay.TileProvider2 d, Object e, Object f, TextView g, ZoomTableManager h) {}
  public MyLocationOverlay getMyLocationOverlay(boolean a) { return null; }
  public com.google.android.m4b.maps.overlay.TileProvider2 getTileProvider() { return null; }
  public OverlayGroup getOverlayGroup() { return null; }
  public List<BaseOverlay> getOverlays() { return null; }
  public Object getRegistrationKey() { return null; }
  public LocationOverlay getLocationOverlay() { return null; }
  public void setPaused(boolean a) {}
  public void removeOverlay(BaseOverlay a) {}
  public void clear() {}
  public void addOverlay(BaseOverlay a) {}
  public LayerOverlay addLayer(BaseOverlay.LayerType a) { return null; }
  public void setLabelStyle(LabelStyle a) {}
  public void setMapModel(CameraController a) {}
  public void setOverlayListener(MapStyle a) {}
  public void setRedrawListener(WaitableFlag a) {}
  public void setTileProvider(com.google.android.m4b.maps.overlay.TileProvider2 a) {}
  public Bitmap takeSnapshot(Bitmap a) { return null; }
  public void reset() {}
  public void setFastMode(boolean a) {}
  public void setActiveFlag(Object a) {}
  public void beginGesture(GestureState a, BitmapHolder b) {}
  public static int[] getColors(Object a) { return null; }
}
