/*
 * Dialog click listener that starts an intent for a result from either a fragment or an activity,
 * using the given request code. It then dismisses the dialog.
 */
package com.google.android.m4b.maps.j;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public final class h implements DialogInterface.OnClickListener {
  private final Activity a;
  private final Fragment b;
  private final Intent c;
  private final int d;

  /**
   * The fragment stays null, so `onClick` takes the activity branch.
   */
  public h(Activity activity, Intent intent, int requestCode) {
    this.a = activity;
    this.b = null;
    this.c = intent;
    this.d = requestCode;
  }

  public h(Fragment fragment, Intent intent, int requestCode) {
    this.a = null;
    this.b = fragment;
    this.c = intent;
    this.d = requestCode;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    try {
      // A fragment is preferred whenever one was given. With a null intent nothing starts, but the
      // dialog is still dismissed.
      if (c != null && b != null) {
        b.startActivityForResult(c, d);
      } else if (c != null) {
        a.startActivityForResult(c, d);
      }
      // This runs only if starting the activity did not throw, so dismissal follows a successful
      // launch or a null intent.
      dialog.dismiss();
    } catch (ActivityNotFoundException e) {
      // nothing can handle the intent; the dialog stays open
    }
  }
}
