// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the base of the generated protocol messages.
package com.google.android.m4b.maps.ct;

public abstract class j<M extends j<M, B>, B extends j.a<M, B>> {
  public int b = -1;
  public j.e a_5;
  public abstract Object a(j.g_2 a, Object b, Object c);
  public abstract int a();
  public abstract void a(com.google.android.m4b.maps.ct.f_2 a);
  public void a(j.e a) {}
  public B l() { return null; }
  public void j() {}
  public boolean a(int a, e_2 b) throws java.io.IOException { return false; }
  public static <C, T> j.f_2<C, T> a(o a, T b, T c, Object d, int e, z.a f, Class<T> g) { return null; }
  public abstract static class a<M extends j<M, B>, B extends a<M, B>> {
    public M a_4;
    public a(M a) { a_4 = a; }
    public void b() {}
  }
  public static class b_2<T> implements t<T> {
    public b_2(T a) {}
  }
  public static class e {
    public int d() { return 0; }
    public void a(com.google.android.m4b.maps.ct.f_2 a) {}
  }
  public static class f_2<C, T> {
  }
  public enum g_2 {
    GET_DEFAULT_INSTANCE, IS_INITIALIZED, MAKE_IMMUTABLE, NEW_BUILDER, MERGE_FROM, NEW_INSTANCE, PARSE_PARTIAL_FROM, GET_PARSER
  }
}
