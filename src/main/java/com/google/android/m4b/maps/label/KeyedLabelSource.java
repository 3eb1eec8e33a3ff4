/*
 * Identifies a label source by a non-null key plus an optional parent source; equality and hashing
 * use only the parent and the key, so two sources with equal keys and matching parents are equal
 * even when their overlap flags differ.
 */
package com.google.android.m4b.maps.label;

import com.google.android.m4b.maps.util.Checks;

/**
 * A label source identified by a key object and an optional parent source.
 */
public final class KeyedLabelSource<T> extends LabelSource {
  private final T key;
  private final LabelSource parentSource;

  public KeyedLabelSource(
      LabelSource parentSource, T key, boolean allowOverlap) {
    // The null guard lets a null key get past this call and reach the check below, instead of
    // failing inside toString().
    super((key != null) ? key.toString() : null, allowOverlap);
    Checks.checkNotNull(key);

    this.parentSource = parentSource;
    this.key = key;
  }

  public T getKey() {
    return key;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // An exact class match means a plain LabelSource never equals a keyed one.
    if ((obj == null) || (KeyedLabelSource.class != obj.getClass())) {
      return false;
    }
    KeyedLabelSource<?> otherSource = (KeyedLabelSource<?>) obj;
    return sameSource(parentSource, otherSource.parentSource)
        && key.equals(otherSource.key);
  }

  @Override
  public int hashCode() {
    int result = (parentSource != null) ? parentSource.hashCode() : 0;
    result = 31 * result + key.hashCode();
    return result;
  }

  @Override
  public String toString() {
    StringBuilder s = new StringBuilder();
    s.append("[KeyedLabelSource: ");
    if (parentSource != null) {
      s.append(parentSource);
      s.append(", ");
    }
    s.append(key);
    s.append("]");
    return s.toString();
  }
}
