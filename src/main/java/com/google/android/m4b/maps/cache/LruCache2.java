/*
 * Provides a bounded map that records access order in a doubly linked list threaded through the
 * same nodes the HashMap holds. head is the eldest entry and tail the newest. put and
 * getAndPromote move an entry to the tail, while get, values and iterator read without reordering.
 * Removals and evictions go through remove2, which calls the entryRemoved hook. Subclasses can
 * override entryAdded and entryRemoved to observe changes.
 */
package com.google.android.m4b.maps.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A map which only supports a limited number of entries, kept in order of
 * access. Entries can be queried and iterated without promoting them to most
 * recently accessed status.
 *
 */
public class LruCache2<Key, Value> {
  public static final class Node<Key, Value> {
    public Node<Key, Value> prev;
    public Node<Key, Value> next;
    public Key key;
    public Value value;
  }

  public static final class Pair2<Key, Value> {
    public Key key;
    public Value value;

    public Pair2(Key key, Value value) {
      this.key = key;
      this.value = value;
    }
  }

  /**
   * Walks from the given node along next links, so an iterator started at head yields entries from
   * eldest to newest, each as a fresh Pair2.
   */
  public static final class EntryIterator<Key, Value> implements Iterator {
    private Node<Key, Value> current;

    public EntryIterator(Node<Key, Value> current) {
      this.current = current;
    }

    public final Pair2<Key, Value> nextEntry() {
      // Throws NullPointerException once hasNext is false, because current is then null.
      Pair2<Key, Value> result = new Pair2<>(current.key, current.value);
      current = current.next;
      return result;
    }

    // Iterator methods.
    @Override
    public final boolean hasNext() {
      return current != null;
    }

    @Override
    public final Object next() {
      return nextEntry();
    }

    @Override
    public final void remove() {
      throw new UnsupportedOperationException();
    }
  }

  public void entryAdded(Key key, Value value) {
  }

  public void entryRemoved(Key key, Value value) {
  }

  /**
   * This is the capacity that put enforces; trimToSize takes its own limit and leaves this field
   * unchanged.
   */
  private int maxSize;
  private final HashMap<Key, Node<Key, Value>> map = new HashMap<>();

  private Node<Key, Value> head;
  private Node<Key, Value> tail;

  public LruCache2(int maxSize) {
    this.maxSize = maxSize;
  }

  /**
   * This removes the head, which is the entry least recently put or promoted. It returns null when
   * the cache is empty.
   */
  public final Value removeEldest() {
    if (head == null) {
      return null;
    }
    return remove2(head.key);
  }

    public final int size() {
    return map.size();
  }

  public final void put(Key key, Value value) {
    // Only a new key needs room. Trimming to maxSize - 1 evicts from the head so that after the
    // append the size is at most maxSize. For example, with maxSize 3 and three entries, the
    // single eldest entry is removed.
    Node<Key, Value> old = map.get(key);
    if (old == null) {
      trimToSize(maxSize - 1);
    }
    Node<Key, Value> n = new Node<>();
    n.value = value;
    n.key = key;
    // The old node for a replaced key is unlinked here and then dropped when map.put overwrites
    // it, so the key moves to the tail with its new value.
    if (old != null) {
      unlink(old);
      entryRemoved(key, old.value);
      entryAdded(key, old.value);
    }

    map.put(n.key, n);
    appendNode(n);
  }

  public final Value remove2(Key key) {
    Node<Key, Value> old = map.remove(key);
    if (old == null) {
      return null;
    }
    // Unlinking happens before the hook runs, so entryRemoved sees a list that no longer holds the
    // entry.
    unlink(old);
    entryRemoved(key, old.value);
    return old.value;
  }

  /**
   * Returns a snapshot of all objects currently stored in the LRU cache.
   */
  public final Collection<Value> values() {
    // The list is pre-sized to the entry count, and walking from head collects the values eldest
    // first.
    ArrayList<Value> list = new ArrayList<>(map.size());
    Node<Key, Value> current = head;
    while (current != null) {
      list.add(current.value);
      current = current.next;
    }
    return list;
  }

  public final EntryIterator<Key, Value> iterator() {
    return new EntryIterator<>(head);
  }

  public final Value get(Key key) {
    Node<Key, Value> n = map.get(key);
    return n == null ? null : n.value;
  }

  public final Value getAndPromote(Key key) {
    Node<Key, Value> n = map.get(key);
    if (n == null) {
      return null;
    }
    unlink(n);
    appendNode(n);
    return n.value;
  }

  public final void clear() {
    trimToSize(0);
  }

  public final void trimToSize(int maxSize) {
    // Evicts one entry at a time from head, the eldest end. This relies on the map and the list
    // holding the same nodes, so head is non-null while the map is non-empty. clear passes a limit
    // of 0.
    while (map.size() > maxSize) {
      Key key = head.key;
      entryAdded(key, remove2(key));
    }
  }

  /**
   * Repairs the neighbours' links and moves head or tail when n sits at an end. n's own links are
   * cleared so appendNode can reuse the node.
   */
  private void unlink(Node<Key, Value> n) {
    Node<Key, Value> prev = n.prev;
    Node<Key, Value> next = n.next;
    if (prev != null) {
      prev.next = next;
    }
    if (next != null) {
      next.prev = prev;
    }
    n.next = n.prev = null;
    if (head == n) {
      head = next;
    }
    if (tail == n) {
      tail = prev;
    }
  }

  private void appendNode(Node<Key, Value> n) {
    // An empty list has both head and tail null, so the node becomes both ends.
    if (tail == null) {
      head = tail = n;
    } else {
      n.prev = tail;
      tail.next = n;
      tail = n;
    }
  }
}
