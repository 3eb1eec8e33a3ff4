/*
 * Moves an Account across a binder boundary: the static helper asks an accessor for the account
 * under this process's own identity. The instance method admits a calling uid only after a check,
 * and caches the last admitted uid.
 */
package com.google.android.m4b.maps.j;

import android.accounts.Account;
import android.os.Binder;
import android.os.RemoteException;

public final class a extends p.a {
  public static Account a(p accountAccessor) {
    Account account = null;
    if (accountAccessor != null) {
      // Clearing the calling identity makes the remote call run as this process rather than as the
      // binder caller; the finally block restores the identity even when the call throws.
      long origId = Binder.clearCallingIdentity();
      try {
        account = accountAccessor.a();
      } catch (RemoteException e) {
      } finally {
        Binder.restoreCallingIdentity(origId);
      }
    }
    return account;
  }

  // uid of the last caller that passed the check
  private int a;

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other instanceof a) {
      throw null;
    }

    return false;
  }

  @Override
  public final Account a() {
    int caller = Binder.getCallingUid();
    // Only a uid that differs from the cached one is checked; once it passes, it is stored in `a`,
    // so repeat calls from the same uid skip the check.
    if (caller != a) {
      if (!com.google.android.m4b.maps.g.g_2.a(null, caller)) {
        throw new SecurityException("Caller is not GooglePlayServices");
      }
      a = caller;
    }
    return null;
  }
}
