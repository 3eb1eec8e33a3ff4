// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the GL map view base.
package com.google.android.m4b.maps.overlay;

import android.content.Context;
import android.view.View;
import com.google.android.m4b.maps.cache.ZoomTableManager;
import com.google.android.m4b.maps.camera.Viewport;
import com.google.android.m4b.maps.ch.ServerParamsManager;
import com.google.android.m4b.maps.geometry.MapPoint3;
import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class BaseMapView extends View {
  public BaseMapView(Context a) { super(a); }
  public void setTransparentMode(boolean a) {}
  public void setConfigChooser(EglConfigChooser a) {}
  public void attachOverlayManager(OverlayManager a) {}
  public void setZoom(int a) {}
  public void onDestroy() {}
  public void onResume() {}
  public void renderFrame() {}
  public void prepareFrame() {}
  public interface ConfigChooser {
    EGLConfig chooseConfig(EGL10 a, EGLDisplay b);
  }
}
