// Compile stand-in for a part of the bundled maps SDK that is not in the tree: a reverse-geocoding search.
package com.google.android.m4b.maps.ui;

import com.google.android.m4b.maps.model.LatLng;

public class SearchRequest {
  public SearchRequest(LatLng a, float b) {}
  public int getResultCount() { return 0; }
  public SearchRequest.Result getResult(int a) { return null; }
  public void setCallback(SearchRequest.Callback a) {}
  public interface Callback {
    void onSearchComplete(SearchRequest a);
  }
  public static class Result {
    public String getTitle() { return null; }
  }
}
