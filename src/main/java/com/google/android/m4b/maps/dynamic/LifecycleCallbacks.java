/*
 * Lifecycle hooks that LifecycleDelegate forwards to its delegate, or queues until one exists; the
 * view from onCreateView is placed inside the delegate's FrameLayout.
 */
package com.google.android.m4b.maps.dynamic;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface LifecycleCallbacks {
  void onCreate(Bundle savedInstanceState);

  View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState);

  void onInflate(Activity activity, Bundle attrs, Bundle savedInstanceState);

  void onStart();

  void onResume();

  void onPause();

  void onSaveInstanceState(Bundle savedInstanceState);

  void onStop();

  void onDestroy();
}
