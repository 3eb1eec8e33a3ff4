/*
 * Fills a public WireSchema with entries 1, 3, 4 and 5, all null-valued; ResponseSchema and
 * ViewportSchema both embed it.
 */
package com.google.android.m4b.maps.descriptors;

import com.google.android.m4b.maps.proto.WireSchema;

public final class LabelSchema {

  public static final WireSchema fields = new WireSchema();

  static {
    fields
        .add(548, 1, null)
        .add(545, 3, null)
        .add(548, 4, null)
        .add(548, 5, null);
  }

}
