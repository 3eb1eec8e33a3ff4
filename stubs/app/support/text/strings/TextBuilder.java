// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that ui/MyLocationLayer uses.
package app.support.text.strings;

public class TextBuilder {
  public static int capacityFor(String a, int b) { return 0; }
  public static String concat(StringBuilder a, String b, String c, String d) { return null; }
}
