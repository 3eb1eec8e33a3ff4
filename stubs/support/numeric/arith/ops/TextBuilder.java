// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that overlay/MyLocationOverlay uses.
package support.numeric.arith.ops;

public class TextBuilder {
  public static float interpolate(float a, int b, float c, float d) { return 0f; }
}
