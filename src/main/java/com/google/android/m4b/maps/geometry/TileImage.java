/*
 * Holds one raster tile whose payload the constructor decodes. Non-empty data passes through
 * TileDataDecoder, which also supplies names, keys and mode when metadata is enabled, and items
 * when the constants are ITEMS. Decoded data whose first byte is 'C' is then expanded as compact
 * JPEG. Missing names, keys and items become empty values. The render-state hooks do nothing: the
 * tile is never stale and never needs a refresh.
 */
package com.google.android.m4b.maps.geometry;

import com.google.android.m4b.maps.ch.ServerParamsManager;
import com.google.android.m4b.maps.image.CompactJpeg;
import com.google.android.m4b.maps.raster.TileDataDecoder;
import com.google.android.m4b.maps.render.RenderState;
import com.google.android.m4b.maps.settings.TileSettings;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * A tile of raster image data.
 *
 */
public final class TileImage implements MapTile {

  private final TileOrigin origin;
  private final byte[] data;
  private final TileConstants constants;
  private String[] names;
  private String[] keys;
  private final int count;
  private final int typeId;
  private final int flags;
  /**
   * Stays -1 unless metadata was captured from non-empty data.
   */
  private int mode = -1;
  private final ServerParamsManager params;
  private List<TileItem> items;

  public TileImage(TileOrigin origin, int typeId, int count, int flags, byte[] data,
      TileConstants constants, ServerParamsManager params) throws IOException {
    this.origin = origin;
    this.constants = constants;
    this.typeId = typeId;
    this.count = count;
    this.flags = flags;
    this.params = params;

    // decode raster data if necessary.
    if (data != null && data.length != 0) {
      TileDataDecoder codec = new TileDataDecoder();
      // Reassigning the parameter means the stored bytes are the decoded, and possibly
      // decompressed, form. Null or empty input is stored unchanged.
      data = codec.decode(data);
      if (TileSettings.isMetadataEnabled()) {
        names = codec.getNames();
        keys = codec.getKeys();
        mode = codec.getMode();
      }
      if (constants == TileConstants.ITEMS) {
        items = codec.getItems();
      }

      // If the raw tile data is a compacted jpeg, decompress it.
      if (data[0] == 'C') {
        // A decompression failure is turned into IOException, so callers handle a single checked
        // exception type.
        try {
          data = CompactJpeg.decompress(data);
        } catch (UnsupportedOperationException e) {
          throw new IOException("Input image is not Compact JPEG");
        }
      }
    }
    // These defaults keep getNames, getKeys and getItems from returning null.
    if (names == null) {
      names = new String[0];
    }
    if (keys == null) {
      keys = new String[0];
    }
    if (items == null) {
      items = Collections.emptyList();
    }

    this.data = data;
  }

  public String[] getNames() {
    return names;
  }

  public String[] getKeys() {
    return keys;
  }

  public int getMode() {
    return mode;
  }

  @Override
  public int getVersion() {
    return -1;
  }

  @Override
  public boolean isPlaceholder() {
    return false;
  }

  @Override
  public TileOrigin getOrigin() {
    return origin;
  }

  @Override
  public int getTypeId() {
    return typeId;
  }

  public List<TileItem> getItems() {
    return items;
  }

  public byte[] getData() {
    return data;
  }

  @Override
  public TileConstants getConstants() {
    return constants;
  }

  @Override
  public boolean isStaleFor(RenderState state) {
    return false;
  }

  @Override
  public void applyState(RenderState state) {
  }

  @Override
  public boolean needsRefreshFor(RenderState state) {
    return false;
  }
}
