// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the system clocks.
package com.google.android.m4b.maps.time;

import com.google.android.m4b.maps.util.TimeSource;

public class DefaultTimeSource implements TimeSource {
  public long getMonotonicTime() { return 0L; }
  public long getWallTime() { return 0L; }
}
