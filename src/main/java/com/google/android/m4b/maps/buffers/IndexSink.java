package com.google.android.m4b.maps.buffers;

/**
 * A sink that vertex indices can be written to.
 */
public interface IndexSink {
  /**
   * Adds a single index.
   * 
   * @param coordIndex the vertex index
   */
  void addIndex(int coordIndex);

  /**
   * Adds a set of indices filling out the specified triangle
   * 
   * @param i1 vertex 1
   * @param i2 vertex 2
   * @param i3 vertex 3
   */
  void addTriangle(int i1, int i2, int i3);

  /**
   * Writes indices composing a quad
   * 
   * @param i1 vertex 1
   * @param i2 vertex 2
   * @param i3 vertex 3
   * @param i4 vertex 4
   */
  void addQuad(int i1, int i2, int i3, int i4);

  /**
   * @return Number of entries written
   */
  int getCount();

  /**
   * Ensures that this object can accommodate a certain number of elements.
   * 
   * @param maxSize total number of entries the store must hold
   */
  void ensureCapacity(int maxSize);
}
