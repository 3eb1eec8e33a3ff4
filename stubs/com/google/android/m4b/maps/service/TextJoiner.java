// Compile stand-in for a part of the bundled maps SDK that is not in the tree: joins values with a separator.
package com.google.android.m4b.maps.service;

import java.util.List;

public class TextJoiner {
  public static TextJoiner withSeparator(String a) { return new TextJoiner(); }
  public StringBuilder appendTo(StringBuilder a, List<?> b) { return a; }
}
