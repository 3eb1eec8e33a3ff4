/*
 * Holds a typed setting as a key plus a default value, and reads its current value by handing the
 * key to the abstract lookup `a(String)`. Static factories build Long, Integer and String
 * instances as anonymous subclasses that each supply that lookup for their type.
 */
package com.google.android.m4b.maps.i;

public abstract class a<T> {
  private static String f =
      "com.google.android.providers.gsf.permission.READ_GSERVICES";

  public static a<Long> a(String key, Long in) {
    return new a<Long>(key, in) {
      @Override
      public final Long a(String name) {
        throw null;
      }
    };
  }

  private static a_2 d;
  private static final Object c = new Object();

  private static int e;

  public final String a;
  public final T b;
  private T g = null;

  /**
   * Both fields are final and set only here, so a key and its default stay fixed for the life of
   * the instance.
   */
  public a(String key, T defaultValue) {
    this.a = key;
    this.b = defaultValue;
  }

  // Reads the value stored under this key.
  public final T c() {
    // The key field `a` is passed to the abstract overload, so the subclass decides how a key
    // turns into a value; the default in `b` is not consulted on this path.
    return a(a);
  }

  public static a<Integer> a(String key, Integer in) {
    return new a<Integer>(key, in) {
      @Override
      public final Integer a(String name) {
        throw null;
      }
    };
  }

  public static a<String> a(String key, String in) {
    return new a<String>(key, in) {
      @Override
      public final String a(String name) {
        throw null;
      }
    };
  }

  public abstract T a(String name);

  public static int a() {
    return 0;
  }

  public static boolean b() {
    return false;
  }

  public interface a_2 {
    Long a();
    Integer b();
    String c();
  }
}
