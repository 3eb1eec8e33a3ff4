// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that cache/PointReader, cache/ZoomTableManager, descriptors/CameraSchema and 5 more use.
package com.google.android.m4b.maps.proto;

import com.google.android.m4b.maps.wire.WireSchema;
import java.io.OutputStream;

public class GeoCoordinate extends ProtoMessage {
  public static WireSchema altFlag;
  public static WireSchema defaultFlag;
  public GeoCoordinate(WireSchema a) {}
  public int getSerializedSize() { return 0; }
  public void writeTo(OutputStream a) {}
  public int getCount(int a) { return 0; }
  public GeoCoordinate getProto(int a) { return null; }
  public int getInt(int a) { return 0; }
  public boolean has(int a) { return false; }
  public Long getLong(int a) { return null; }
  public byte[] toByteArray() throws java.io.IOException { return null; }
  public GeoCoordinate getMessage(int a) { return null; }
  public void setInt(int a, int b) {}
  public void addProto(int a, GeoCoordinate b) {}
  public void setLong(int a, long b) {}
  public GeoCoordinate getProto(int a, int b) { return null; }
  public void putInt(int a, int b) {}
  public void setMessage(int a, GeoCoordinate b) {}
  public void addMessage(int a, GeoCoordinate b) {}
  public void putString(int a, String b) {}
  public void putFlag(int a, int b) {}
  public void putFloat(int a, float b) {}
}
