// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the class that descriptors/MapFieldSpecs, descriptors/ResponseSchema, flags/ExtraDefs and 1 more use.
package com.google.android.m4b.maps.flags;

import com.google.android.m4b.maps.wire.WireSchema;

public class GservicesFlags {
  public static WireSchema cacheFlags;
  public static WireSchema downloadFlags;
  public static WireSchema fetchFlags;
  public static WireSchema fetchGroupFlags;
  public static WireSchema mainFlags;
  public static WireSchema overlayFlags;
  public static WireSchema panelFlags;
  public static WireSchema poolFlags;
  public static WireSchema reportFlags;
  public static WireSchema reportGroupFlags;
  public static WireSchema reportSourceFlags;
  public static WireSchema retryFlags;
  public static WireSchema routeFlags;
  public static WireSchema sessionFlags;
  public static WireSchema streamFlags;
  public static WireSchema syncFlags;
  public static WireSchema syncGroupFlags;
  public static WireSchema tileFlags;
  public static WireSchema timeFlags;
  public static WireSchema uploadFlags;
}
