// Compile stand-in for a part of the bundled maps SDK that is not in the tree: an API's description.
package com.google.android.m4b.maps.api;

public class ApiSpec {
  public interface Client {
  }
}
