/*
 * Static build values; only the int `a` and the flag `b` are public, and none are final, so code
 * can reassign them at runtime.
 */
package com.google.android.m4b.maps.j;

// Build version constants.
public final class e_2 {
  /**
   * `a` and the private `d` start with the same number.
   */
  public static int a = 7899000;
  public static boolean b = true;
  private static boolean h;
  private static boolean i;
  private static boolean j;
  private static long c = 1440464509077L;
  private static int d = 7899000;
  private static String e = "7.8.99 (eng.builder.99999999-000)";
  private static String f = "7.8.99-000";
  private static int g = 16;
}
