// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the camera projection of one frame.
package com.google.android.m4b.maps.camera;

import com.google.android.m4b.maps.geometry.Frame;
import com.google.android.m4b.maps.overlay.FrameAt;

import com.google.android.m4b.maps.geometry.MapPoint3;
import com.google.android.m4b.maps.geometry.ProjectionKey;

public class Projection2 {
  public Projection2(Viewport a, int b, int c, float d) {}
  public int[] toScreen(MapPoint3 a) { return null; }
  public ProjectionKey getKey() { return null; }
  public boolean isRotating() { return false; }
  public float getBearing() { return 0f; }
  public void project(MapPoint3 a, float[] b) {}
  public MapPoint3 offsetOrigin(int a, int b) { return null; }
  public float computeScale(float a, float b) { return 0f; }
  public static Viewport EMPTY;
  public float getZoom() { return 0f; }
  public void setViewport(Viewport a) {}
  public float getUnitsPerPixel() { return 0f; }
  public float getTilt() { return 0f; }
  public MapPoint3 getRightVector() { return null; }
  public MapPoint3 getUpVector() { return null; }
  public MapPoint3 getCenterPoint() { return null; }
  public float getRotation() { return 0f; }
  public int getWidth() { return 0; }
  public int getHeight() { return 0; }
  public MapPoint3 getCenter() { return null; }
  public Camera getCamera() { return null; }
  public float getDisplayZoom() { return 0f; }
  public float getScale() { return 0f; }
  public int getDensity() { return 0; }
  public com.google.android.m4b.maps.geometry.MapPoint3 getZoomKey() { return null; }
  public int getPixelScale() { return 0; }
  public float getZoomLevel() { return 0f; }
  public com.google.android.m4b.maps.geometry.WorldRect getVisibleRegion() { return null; }
  public MapPoint3 screenToMap(float a, float b) { return null; }
  public Frame getViewport() { return null; }
  public float getResolution() { return 0f; }
  public float getViewHeight() { return 0f; }
  public FrameAt getFrameAt(float a) { return null; }
  public float scaleFor(float a, float b) { return 0f; }
  public Frame toFrame(float a, float b, float c, float d) { return null; }
  public float toPixels(MapPoint3 a, boolean b) { return 0f; }
  public static int zoomToAltitude(int a) { return 0; }
  public static Viewport WORLD;
  public Projection2(Viewport a, int b, int c, float d, Object e) {}
}
