// Compile stand-in for a part of the bundled maps SDK that is not in the tree: the interface that clearcut/ClearcutLogger uses.
package com.google.android.m4b.maps.logevent;

import com.google.android.m4b.maps.api.GoogleApiClient2;
import com.google.android.m4b.maps.api.PendingResult;
import com.google.android.m4b.maps.api.Result;
import com.google.android.m4b.maps.dd.RequestMessage;

public interface EventLogger {
  PendingResult<Result> logAsync(GoogleApiClient2 a, LogEventParcelable b);
}
