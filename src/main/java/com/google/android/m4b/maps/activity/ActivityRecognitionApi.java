/*
 * Declares one call that requests activity updates for an ApiClient, reports them to a listener
 * and answers with a pending Status.
 */
package com.google.android.m4b.maps.activity;

import com.google.android.m4b.maps.api.ApiClient;
import com.google.android.m4b.maps.api.PendingResult;
import com.google.android.m4b.maps.api.Status;

public interface ActivityRecognitionApi {
  PendingResult<Status> requestActivityUpdates(ApiClient apiClient,
      IAccountAccessor accountAccessor, ActivityUpdateListener activityUpdateListener);
}
