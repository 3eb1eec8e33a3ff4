/*
 * Fills one public WireSchema with four entries, numbered 1, 4, 5 and 6, each with a null third
 * argument.
 */
package com.google.android.m4b.maps.descriptors;

import com.google.android.m4b.maps.proto.WireSchema;

public final class IconSchema {

  public static final WireSchema fields = new WireSchema();

  static {
    fields
        .add(533, 1, null)
        .add(533, 4, null)
        .add(1045, 5, null)
        .add(548, 6, null);
  }

}
