/*
 * Turns camera changes into viewpoint records, serialized as binary data and written to a
 * DataSink. onCameraChanged rounds the zoom into 0..30 and writes a record whenever that zoom
 * changes. At the same zoom, it snaps movement to whole-screen steps from the last recorded point
 * and writes only when the snapped point is closer to the current center. writeViewPoint updates
 * lastViewPoint and lastZoom before serializing, so later comparisons use the new point even if
 * the write throws.
 */
package com.google.android.m4b.maps.overlay;

import android.util.Log;

import com.google.android.m4b.maps.camera.Projection2;
import com.google.android.m4b.maps.geometry.MapPoint3;
import com.google.android.m4b.maps.geometry.ViewState;
import com.google.android.m4b.maps.util.DataSink;
import com.google.android.m4b.maps.util.Log2;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Records representative camera viewpoints for a map.
 */
public final class ViewPointRecorder {

  /**
   * lastZoom starts at -1, below any clamped zoom, so the first camera change always writes a
   * record.
   */
  private MapPoint3 lastViewPoint = new MapPoint3(0, 0);
  private int lastZoom = -1;
  private final MapPoint3 scratchPoint = new MapPoint3();
  private final DataSink sink;

  private Listener listener = null;
  private Target target = null;

  public interface Target {
  }

  public interface Listener {
  }

  public ViewPointRecorder(DataSink sink) {
    this.sink = sink;
  }

  /**
   * Writes a single viewpoint to the data sink.
   */
  private void writeViewPoint(
      MapPoint3 recorderViewPoint, MapPoint3 cameraViewPoint, int quantizedZoom3d,
      ViewState vs) {
    lastViewPoint = recorderViewPoint;
    lastZoom = quantizedZoom3d;

    int flatX = recorderViewPoint.getLatE6();
    int flatY = recorderViewPoint.getLngE6();
    // The view height is scaled by the cosine of the E6 latitude, converted to degrees and then to
    // radians, before the fixed factor is applied.
    int heightWorldmeters =
        (int) (Math.cos(flatX * 1e-06 * 0.017453292519943295) * vs.getHeight()
            * 0.33527612686157227);
    int tiltDegrees =
        (int) (vs.getTilt() * 0.33527612686157227);
    boolean hasTargetPinnedToGround = (target == null);
    boolean hasFlatStartFlightPath = true;

    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream(baos);

    // The record layout is fixed by this write order: ints for the recorded point and the camera
    // point, a short zoom, ints for height and tilt, then two booleans.
    try {
      dos.writeInt(flatX);
      dos.writeInt(flatY);
      dos.writeInt(cameraViewPoint.getLatE6());
      dos.writeInt(cameraViewPoint.getLngE6());
      dos.writeShort(quantizedZoom3d);
      dos.writeInt(heightWorldmeters);
      dos.writeInt(tiltDegrees);
      dos.writeBoolean(hasTargetPinnedToGround);
      dos.writeBoolean(hasFlatStartFlightPath);

      sink.write(7, baos.toByteArray(), false);
    } catch (IOException e) {
      Log2.isLoggable("ViewPointRecoder", Log.ERROR);
    }
  }

  /**
   * Clear the view point listener.
   */
  public void clearListener(Listener l) {
    // The argument is not used; the listener is cleared whatever is passed.
    listener = null;
  }

  public void setTarget(Target t) {
    target = t;
  }

  public void onCameraChanged(Projection2 proj) {
    MapPoint3 mapCenter = proj.getCenter();
    // Rounds to the nearest integer and clamps to 0..30. For example, 31.4 gives 30 and -0.6
    // rounds to -1, which becomes 0.
    int quantizedZoom3d = Math.min(30, Math.round(proj.getZoom()));
    quantizedZoom3d = Math.max(0, quantizedZoom3d);

    if (quantizedZoom3d != lastZoom) {
      writeViewPoint(mapCenter, mapCenter, quantizedZoom3d, proj.getCamera().getViewState());
      return;
    }

    if (!lastViewPoint.equals(mapCenter)) {
      MapPoint3 lastCenter = lastViewPoint;
      MapPoint3 recorderCenter = null;
      MapPoint3 newCenter = proj.getCenter();
      // Divides the world-unit difference by units per pixel, truncating toward zero, to get the
      // offset in screen pixels.
      int deltaX =
          (int) ((newCenter.getXCoord() - lastCenter.getXCoord()) / proj.getUnitsPerPixel());
      int deltaY =
          (int) ((newCenter.getYCoord() - lastCenter.getYCoord()) / proj.getUnitsPerPixel());
      int w = proj.getWidth();
      int h = proj.getHeight();
      int w2 = w / 2;
      int h2 = h / 2;
      int x = 0;
      int y = 0;
      if ((Math.abs(deltaX) > w) || (Math.abs(deltaY) > h)) {
        // Moved further than one screen: record the new center.
        recorderCenter = newCenter;
      } else {
        // Moved at most one screen: step by a whole screen where past half of one.
        if (deltaX < -w2) {
          // For example, with w=1080 and deltaX=700 (more than 540), x becomes -1080 or 1080 by
          // sign. A deltaX of 400 leaves x at 0.
          x = -w;
        } else if (deltaX > w2) {
          x = w;
        } else {
          x = 0;
        }
        if (deltaY < -h2) {
          y = -h;
        } else if (deltaY > h2) {
          y = h;
        } else {
          y = 0;
        }
        // When neither axis passed half a screen, recorderCenter stays null and nothing is
        // written.
        if ((y != 0) || (x != 0)) {
          // Converts the pixel step back to world units, so the candidate lies exactly one screen
          // from the last recorded point.
          int dx = (int) (x * proj.getUnitsPerPixel());
          int dy = (int) (y * proj.getUnitsPerPixel());
          scratchPoint.setXY(dx, dy);
          recorderCenter = lastCenter.plus(scratchPoint);
        }
      }
      if (recorderCenter != null) {
        // The candidate is recorded only if it is strictly closer to the current map center than
        // the last recorded point.
        if ((lastViewPoint == null) ||
            (mapCenter.distanceSquared(recorderCenter) <
             mapCenter.distanceSquared(lastViewPoint))) {
          writeViewPoint(
              recorderCenter, mapCenter, quantizedZoom3d, proj.getCamera().getViewState());
        }
      }
    }
  }
}
