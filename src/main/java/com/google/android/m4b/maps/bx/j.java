package com.google.android.m4b.maps.bx;

/**
 * Holds an {@code i}, an index and an optional {@code af} position.
 */
public class j {
  private i a;
  private int b;
  private af c;

  /**
   * The position starts out null and is set later with a(af).
   */
  public j(i anchor, int index) {
    this.a = anchor;
    this.b = index;
  }

  public i a() {
    return a;
  }

  public int b() {
    return b;
  }

  public af c() {
    return c;
  }

  /**
   * The index can change after construction; n draws its bubble only when it is 0.
   */
  public void a(int index) {
    this.b = index;
  }

  public void a(af position) {
    this.c = position;
  }

  /**
   * Creates a copy of the given instance. The position is shared by reference,
   * not copied.
   */
  public j(j other) {
    this(other.a(), other.b());
    a(other.c());
  }
}
