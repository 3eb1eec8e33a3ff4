// Compile stand-in for a part of the bundled maps SDK that is not in the tree: client and package info, and the local data store.
package com.google.android.m4b.maps.ay;

import android.content.Context;
import android.content.pm.PackageInfo;
import com.google.android.m4b.maps.ar.a;
import java.io.IOException;

public class p {
  public static String i() { return null; }
  public static float f() { return 0f; }
  public static a j() { return null; }
  public static p b() { return null; }
  public static PackageInfo a(Context a, String b) { return null; }
  public byte[] b(String a) { return null; }
  public void a(byte[] a, String b) throws IOException {}
}
