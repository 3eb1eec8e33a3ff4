/*
 * Stores a set of ints from 0 to 31 as one int mask, where bit v set means v is a member.
 * Equality, hashing and ordering all use the raw mask. The ordering is signed, so a set containing
 * 31 sorts before any set without it.
 */
package com.google.android.m4b.maps.cache;

/**
 * An immutable set of integers in the range [0, 31], stored as the bits of a
 * single int.
 *
 */
public final class IntBitSet implements Comparable {
  public static final IntBitSet ALL = new IntBitSet(0xFFFFFFFF);
  private static IntBitSet EMPTY = of();

  private final int bits;

  private IntBitSet(int bits) {
    this.bits = bits;
  }

  public static IntBitSet of(int... values) {
    return new IntBitSet(maskOf(values));
  }

  private static int maskOf(int... values) {
    int bits = 0;
    for (int v : values) {
      // Java shifts use only the low five bits of the count, so values outside 0 to 31 wrap
      // instead of failing. For example, 32 sets bit 0 and -1 sets bit 31.
      bits |= 1 << v;
    }
    return bits;
  }

  public static IntBitSet difference(IntBitSet set1, IntBitSet set2) {
    // Keeps the members of set1 that are not in set2. For example, {1, 2, 3} minus {2} gives mask
    // 0b1010, which is {1, 3}.
    return new IntBitSet(set1.bits & ~set2.bits);
  }

  public final boolean contains(int value) {
    return (1 << value & bits) != 0;
  }

  @Override
  public final int compareTo(Object o) {
    return compareBits((IntBitSet) o);
  }

  public final int compareBits(IntBitSet other) {
    return Integer.compare(bits, other.bits);
  }

  @Override
  public final boolean equals(Object o) {
    return o instanceof IntBitSet && ((IntBitSet) o).bits == bits;
  }

  @Override
  public final int hashCode() {
    return bits;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("{");
    boolean first = true;
    for (int i = 0; i <= 31; ++i) {
      if (contains(i)) {
        if (first) {
          first = false;
        } else {
          sb.append(", ");
        }
        sb.append(i);
      }
    }
    sb.append("}");
    return sb.toString();
  }
}
