// Compile stand-in for a part of the bundled maps SDK that is not in the tree: a protocol message of logged events.
package com.google.android.m4b.maps.events;

import com.google.android.m4b.maps.ct.o;

public class EventsMessage extends o {
  public static EventsMessage getDefaultInstance() { return null; }
  public boolean k() { return false; }
}
