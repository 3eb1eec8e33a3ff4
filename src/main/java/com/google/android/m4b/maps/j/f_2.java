/*
 * Bundles the settings of a client connection: an optional account, a set of requested scopes, a
 * per-option map, a version number, a view, package and client names, callbacks, and a request id
 * assigned later. The constructor normalizes null collections and derives a second, frozen scope
 * set.
 */
package com.google.android.m4b.maps.j;

import android.accounts.Account;
import android.view.View;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class f_2 {
  public f_2(Account account, Set<com.google.android.m4b.maps.h.q> applicationScopes,
      Map<com.google.android.m4b.maps.h.c_2<?>, Object> clientSpecificOptions, int gmsVersion,
      View view, String packageName, String clientName,
      com.google.android.m4b.maps.v.f_2 callbacks) {
    this.a = account;
    // A null set becomes an empty set. Otherwise `b` is an unmodifiable view, so later changes the
    // caller makes to `applicationScopes` still show through `b`.
    this.b = applicationScopes == null
        ? Collections.<com.google.android.m4b.maps.h.q>emptySet()
        : Collections.unmodifiableSet(applicationScopes);
    // The map is stored as given, neither copied nor wrapped, so `f()` hands out the same mutable
    // map.
    this.d = clientSpecificOptions == null
        ? Collections.<com.google.android.m4b.maps.h.c_2<?>, Object>emptyMap()
        : clientSpecificOptions;
    this.f = view;
    this.e = gmsVersion;
    this.g = packageName;
    this.h = clientName;
    this.i = callbacks;
    // Starting from a copy keeps `b` unchanged while the merged set grows; the result is then
    // frozen into `c`.
    Set<com.google.android.m4b.maps.h.q> merged =
        new HashSet<com.google.android.m4b.maps.h.q>(b);
    for (Object obj : d.values()) {
      merged.addAll(null);
    }
    c = Collections.unmodifiableSet(merged);
  }

  private final Account a;
  private final Set<com.google.android.m4b.maps.h.q> b;
  private final Set<com.google.android.m4b.maps.h.q> c;
  private final Map<com.google.android.m4b.maps.h.c_2<?>, Object> d;
  private final View f;
  private final int e;
  private final String g;
  private final String h;
  private final com.google.android.m4b.maps.v.f_2 i;
  private Integer j;

  @Deprecated
  public final String a() {
    // Returns only the account name, or null when no account was given.
    return a != null ? a.name : null;
  }

  public final Account b() {
    return a;
  }

  public final Account c() {
    // Never returns null. Without an account it builds a placeholder account of type "com.google",
    // a new instance on each call.
    return a != null ? a : new Account("<<default account>>",
        "com.google");
  }

  public final Set<com.google.android.m4b.maps.h.q> d() {
    return b;
  }

  public final Set<com.google.android.m4b.maps.h.q> e() {
    return c;
  }

  public final Map<com.google.android.m4b.maps.h.c_2<?>, Object> f() {
    return d;
  }

  public final String g() {
    return g;
  }

  public final String h() {
    return h;
  }

  public final com.google.android.m4b.maps.v.f_2 i() {
    return i;
  }

  public final Integer j() {
    return j;
  }

  /**
   * Sets the value that `j()` returns; until this is called, `j()` returns null.
   */
  public final void a(Integer requestId) {
    this.j = requestId;
  }
}
