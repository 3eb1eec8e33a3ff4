package com.google.android.m4b.maps.cache;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Inflate utility.
 *
 */
public final class InflateUtil {
  /**
   * Only the first getLength() bytes of getData() are inflated output; the array may be longer.
   */
  public static final class InflateResult {
    private final byte[] data;
    private final int length;

    public InflateResult(byte[] data, int length) {
      this.data = data;
      this.length = length;
    }

    public final byte[] getData() {
      return data;
    }

    public final int getLength() {
      return length;
    }
  }

  /**
   * A raw-mode Inflater can need one extra byte after the stream before it reports finished; this
   * single zero byte is that extra input.
   */
  private static final byte[] EMPTY_INPUT = new byte[] {0};

  /**
   * Inflates raw deflate data from {@code input}, starting at {@code offset}
   * and spanning {@code length} bytes.
   * <p>
   * The first output buffer is taken from {@link BufferPool} when the current
   * thread has acquired it; otherwise a new buffer is allocated.
   */
  public static InflateResult inflate(byte[] input, int offset, int length)
      throws DataFormatException {
    // The true flag selects raw deflate, with no zlib header or checksum expected.
    Inflater inflater = new Inflater(true);
    try {
      inflater.setInput(input, offset, length);
      // The first guess is four times the input, so 1000 input bytes start with a 4000-byte
      // buffer.
      int outputLength = length * 4;
      byte[] output = BufferPool.take(outputLength);
      if (output == null) {
        output = new byte[outputLength];
      }
      int inflatedLength = inflater.inflate(output);

      boolean localInputAdded = false;
      while (!inflater.finished()) {
        // Each pass doubles the buffer and keeps the bytes inflated so far.
        outputLength = 2 * output.length;
        byte[] newOutput = new byte[outputLength];
        System.arraycopy(output, 0, newOutput, 0, inflatedLength);
        int n = inflater.inflate(newOutput, inflatedLength, outputLength
            - inflatedLength);
        // On no progress, the extra byte is fed once; a second stall ends the loop with whatever
        // has been inflated.
        if (n == 0) {
          if (inflater.needsInput() && !localInputAdded) {
            inflater.setInput(EMPTY_INPUT);
            localInputAdded = true;
          } else {
            output = newOutput;
            break;
          }
        }
        inflatedLength += n;
        output = newOutput;
      }
      return new InflateResult(output, inflatedLength);
    } finally {
      // This releases the Inflater's native memory even when inflate throws.
      inflater.end();
    }
  }
}
