/*
 * Reads and writes base-128 varints, which store seven bits per byte with the low group first and
 * use the high bit to mean that another byte follows; readZigzag then maps the unsigned result
 * onto signed values.
 */
package com.google.android.m4b.maps.geometry;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public final class Varints {

  public static int readVarint(DataInput d) throws IOException {
    int b = d.readUnsignedByte();
    if (b < 0x80) {
      return b;
    }
    int v = b & 0x7F;
    b = d.readUnsignedByte();

    v |= (b & 0x7F) << 7;
    if (b < 0x80) {
      return v;
    }
    b = d.readUnsignedByte();
    v |= (b & 0x7F) << 14;
    if (b < 0x80) {
      return v;
    }
    b = d.readUnsignedByte();
    v |= (b & 0x7F) << 21;
    if (b < 0x80) {
      return v;
    }
    b = d.readUnsignedByte();
    v |= (b & 0x7F) << 28;
    if (b < 0x80) {
      return v;
    }
    // Continuation bytes beyond the fifth are read and dropped, which keeps the stream aligned
    // while only the low 32 bits are kept.
    while (b >= 0x80) {
      b = d.readUnsignedByte();
    }
    return v;
  }

  public static int readZigzag(DataInput dataInput) throws IOException {
    int n = readVarint(dataInput);
    // Zigzag decoding maps 3 to (1) ^ -1 = -2 and 4 to 2 ^ 0 = 2.
    return (n >>> 1) ^ -(n & 1);
  }

  public static void writeVarint(DataOutput out, int v) throws IOException {
    if (v < 0) { // 5 bytes
      // Negative values are written as their unsigned 32-bit form in five bytes, so -1 becomes FF
      // FF FF FF 0F.
      long lv = ((long) v) + (1L<<32);
      out.write((int) (lv | 0x80L));
      out.write((int) ((lv>>7) | 0x80L));
      out.write((int) ((lv>>14) | 0x80L));
      out.write((int) ((lv>>21) | 0x80L));
      out.write((int) (lv>>28));
    } else if (v < (1<<7)) { // just 1 byte
      out.write(v);
    } else if (v < (1<<14)) { // just 2 bytes
      // DataOutput.write keeps only the low eight bits, so 0x80 | v emits v's low seven bits plus
      // the continuation bit; 300 becomes AC 02.
      out.write(0x80 | v);
      out.write(v>>7);
    } else if (v < (1<<21)) { // just 3 bytes
      out.write(0x80 | v);
      out.write(0x80 | (v >> 7));
      out.write((v >> 14));
    } else if (v < (1 << 28)) { // just 4 bytes
      out.write(0x80 | v);
      out.write(0x80 | (v >> 7));
      out.write(0x80 | (v >> 14));
      out.write((v >> 21));
    } else if (v <= Integer.MAX_VALUE) {
      // 5 bytes
      out.write(0x80 | v);
      out.write(0x80 | (v >> 7));
      out.write(0x80 | (v >> 14));
      out.write(0x80 | (v >> 21));
      out.write((v >> 28));
    }
  }
}
