// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that label/LabelPlacer uses.
package common.math.outline.support;

public class LabelMath {
  public static float scaleAbove(float a, float b, float c, int d) { return 0f; }
}
