// Compile stand-in for an obfuscated support-library view helper named by bd/u (not in the tree).
package c.f.k;

import android.view.View;

public class o {
  public static void x(View a, Object b) {}
}
