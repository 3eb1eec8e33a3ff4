/*
 * Holds a label source's optional display text and whether its labels may overlap; both are fixed
 * at construction, and the no-argument form has no text and no overlap.
 */
package com.google.android.m4b.maps.label;

/**
 * A label source.
 */
public class LabelSource extends LabelGroup {
  final private boolean allowOverlap;
  final private String text;

  public LabelSource() {
    this(null);
  }
  public LabelSource(String text) {
    this(text, false);
  }
  public LabelSource(String text, boolean allowOverlap) {
    this.text = text;
    this.allowOverlap = allowOverlap;
  }

  /**
   * Returns true if the two {@link LabelSource}s match or are both null.
   */
  public static boolean sameSource(LabelSource ls1, LabelSource ls2) {
    // Null matches only null; otherwise the first source's equals decides.
    if (ls1 == null) {
      return ls2 == null;
    }
    return ls1.equals(ls2);
  }

  public final boolean isAllowOverlap() {
    return allowOverlap;
  }

  public String toString() {
    if (text == null) {
      return super.toString();
    } else {
      // The capacity is the text length plus room for the fixed wrapper around it.
      StringBuilder s = new StringBuilder(text.length() + 15);
      s.append("[LabelSource: ").append(text);
      s.append("]");
      return s.toString();
    }
  }
}
