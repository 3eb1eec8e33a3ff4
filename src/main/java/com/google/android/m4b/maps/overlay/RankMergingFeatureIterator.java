package com.google.android.m4b.maps.overlay;

import com.google.android.m4b.maps.label.LabelKey;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Composes multiple iterators into one that returns the feature with the highest level
 * first. Each input iterator should already be sorted by level to produce well defined
 * results. For elements of the same level, the resulting ordering is arbitrary. Iterators
 * may only be added before {@link #peek()} or {@link #nextFeature()} has been called.
 * The behavior of this class is undefined when called from multiple threads.
 */
public final class RankMergingFeatureIterator implements Iterator {
  /**
   * Exhausted iterators are set to null rather than removed, so each index keeps matching its slot
   * in currentFeatures.
   */
  private ArrayList<Iterator<LabelKey>> iterators =
      new ArrayList<Iterator<LabelKey>>();
  private int finishedCount = 0;
  private LabelKey[] currentFeatures;

  /**
   * Takes the first element of every iterator. addIterator accepts only non-empty ones, so next()
   * always has an element here.
   */
  private void prefetch() {
    currentFeatures = new LabelKey[iterators.size()];
    // for each sub-list, fetch a single feature and (if no more features exist),
    // drop the list.
    for (int i = 0; i < iterators.size(); ++i) {
      Iterator<LabelKey> it = iterators.get(i);
      currentFeatures[i] = it.next();
      if (!it.hasNext()) {
        iterators.set(i, null);
      }
    }
  }


  /**
   * Adds another iterator to merge. Empty iterators are ignored.
   */
  public void addIterator(Iterator<LabelKey> iterator) {
    if (currentFeatures != null) {
      throw new IllegalStateException("Cannot call addIterator after next has been called");
    }
    if (iterator.hasNext()) {
      iterators.add(iterator);
    }
  }

  /**
   * Access the next element without consuming it.
   *
   * @return the next object in order
   */
  public LabelKey peek() {
    if (currentFeatures == null) {
      prefetch();
    }

    // Strictly greater keeps the lowest index among equal levels. With nothing left, id stays -1
    // and the lookup throws, so check hasNext first.
    int high = -1;
    int id = -1;
    for (int i = 0; i < currentFeatures.length; ++i) {
      if (currentFeatures[i] != null
          && currentFeatures[i].getLevel() > high) {
        high = currentFeatures[i].getLevel();
        id = i;
      }
    }
    return currentFeatures[id];
  }

  @Override
  public boolean hasNext() {
    // A slot counts as finished once its last held feature has been returned.
    return finishedCount < iterators.size();
  }

  @Override
  public Object next() {
    return nextFeature();
  }

  public LabelKey nextFeature() {
    if (currentFeatures == null) {
      prefetch();
    }

    int high = -1;
    int id = -1;
    for (int i = 0; i < currentFeatures.length; ++i) {
      if (currentFeatures[i] == null) {
        continue;
      }
      if (currentFeatures[i].getLevel() > high) {
        high = currentFeatures[i].getLevel();
        id = i;
      }
    }

    // Example: inputs [5, 2] and [4] yield 5, 4, 2.
    LabelKey next = currentFeatures[id];
    // - try to fetch next (more). Place next into array,
    // else mark that one done and continue.
    Iterator<LabelKey> list = iterators.get(id);
    // A live iterator refills the slot. A null one means this was its last feature.
    if (list != null) {
      currentFeatures[id] = list.next();
      if (!list.hasNext()) {
        iterators.set(id, null);
      }
    } else {
      currentFeatures[id] = null;
      ++finishedCount;
    }

    return next;
  }

  @Override
  public void remove() {
    throw new UnsupportedOperationException();
  }

  /**
   * Gives the debug string for this instance.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("[RankMergingFeatureIterator");
    for (int i = 0; i < iterators.size(); ++i) {
      sb.append('|').append(iterators.get(i));
    }
    sb.append(']');
    return sb.toString();
  }

}
