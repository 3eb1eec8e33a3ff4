package com.google.android.m4b.maps.overlay;

import android.util.Log;

import com.google.android.m4b.maps.collect.MapFactory;
import com.google.android.m4b.maps.geometry.MapPoint3;
import com.google.android.m4b.maps.geometry.TileConstants;
import com.google.android.m4b.maps.geometry.TileOrigin;
import com.google.android.m4b.maps.proto.ProtoMessage;
import com.google.android.m4b.maps.trace.Trace;
import com.google.android.m4b.maps.util.Log2;

import java.util.HashMap;
import java.util.Map;

/**
 * A quad tree whose nodes hold a ZoomTable per background key. A lookup walks down
 * towards the requested tile and uses the first node below the root that has a
 * table for the key, falling back to the root's table.
 */
public final class ZoomTableQuadTree {

  /**
   * Children (four per node) and the per-key map are created only when an insert first needs them.
   */
  public static final class QuadTreeNode {
    private HashMap<TileConstants, ZoomTable> byBgKey;
    private QuadTreeNode[] children;

    public static int childIndex(int indexX, int indexY, int z) {
      return quadrantIndex(indexX, indexY, z);
    }

    /**
     * Inserts a ZoomTable for the given bgKey at the node of the given index and depth.
     */
    public static void insert(QuadTreeNode root, int indexX, int indexY, int z, TileConstants bgKey,
        ZoomTable zt) {
      root.put(indexX, indexY, z, bgKey, zt);
    }

    /**
     * Walks bits z-1 down to 0 of the indices, so z=0 stores at this node. A second insert for the
     * same node and key replaces the table.
     */
    private void put(int indexX, int indexY, int z, TileConstants bgKey, ZoomTable zt) {
      int offsetZ = z;
      QuadTreeNode parent = this;
      while (offsetZ > 0) {
        --offsetZ;
        int childIndex = quadrantIndex(indexX, indexY, offsetZ);
        QuadTreeNode child;
        if (parent.children == null) {
          parent.children = new QuadTreeNode[4];
        }
        child = parent.children[childIndex];
        if (child == null) {
          child = new QuadTreeNode();
          parent.children[childIndex] = child;
        }
        parent = child;
      }
      // upon reaching the target depth insert the ZoomTable and background id.
      if (parent.byBgKey == null) {
        parent.byBgKey = MapFactory.newHashMap();
      }
      parent.byBgKey.put(bgKey, zt);
    }

    /**
     * Returns the table for the bgKey at this node, or null if there is none.
     */
    public static ZoomTable get(QuadTreeNode root, TileConstants bgKey) {
      return (root.byBgKey == null) ? null : root.byBgKey.get(bgKey);
    }

    /**
     * Get the child at the given index.
     * Will be null if it doesn't exist.
     */
    public static QuadTreeNode getChild(QuadTreeNode root, int childIndex) {
      return ((root.children == null) || (childIndex < 0) || (childIndex > 3)) ?
          null : root.children[childIndex];
    }

    /**
     * Bit z of indexX is the low bit and bit z of indexY the high bit, e.g. x=5, y=2, z=1 gives 2.
     */
    private static int quadrantIndex(int indexX, int indexY, int z) {
      return ((((indexX >> z) & 1) + (((indexY >> z) & 1) << 1)));
    }
  }

  private static final TileOrigin DEFAULT_ORIGIN = new TileOrigin(0, 0, 0);

  /**
   * The cache holds the tables looked up for lastTile only.
   */
  private MapPoint3 lastTile;
  private final Map<TileConstants, ZoomTable> cache = MapFactory.newHashMap();
  private final QuadTreeNode root;

  private ZoomTableQuadTree(QuadTreeNode root) {
    this.root = root;
  }

  /**
   * Builds the quad tree from the zoom table message. Returns null if there are no tables.
   */
  public static ZoomTableQuadTree parse(ProtoMessage serverData) {
    if (serverData == null) {
      return null;
    }
    int zoomTableNodes = serverData.getCount(1);
    if (zoomTableNodes == 0) {
      return null;
    }
    Trace.begin();
    QuadTreeNode root = new QuadTreeNode();
    for (int i = 0; i < zoomTableNodes; ++i) {
      ProtoMessage layer = serverData.getMessage(1, i);
      int maxZoom = layer.getInt(3);
      int[] zoomTable;
      int table_ZoomLevels = layer.getCount(2);
      int table_LowerBound = layer.getInt(5);
      if (table_ZoomLevels > 0) {
        zoomTable = new int[table_ZoomLevels];
        for (int j = 0; j < table_ZoomLevels; ++j) {
          zoomTable[j] = layer.getInt(2, j);
        }
      } else {
        // Map the zoom levels from the lower bound to max zoom level.
        int length = maxZoom + 1 - table_LowerBound;
        zoomTable = new int[length];
        for (int j = 0; j <= maxZoom - table_LowerBound; ++j) {
          zoomTable[j] = j + table_LowerBound;
        }
      }
      int zoomPrecision = layer.getInt(1);
      // One ZoomTable instance is shared by every tile and background of this layer.
      ZoomTable zt = new ZoomTable(zoomTable, table_LowerBound, zoomPrecision, maxZoom);
      // Each tile entry maps the table to a node for several backgrounds.
      int tiles = layer.getCount(4);
      for (int j = 0; j < tiles; ++j) {
        ProtoMessage tile = layer.getMessage(4, j);
        int nodeIndexX = tile.getInt(2);
        int nodeIndexY = tile.getInt(3);
        int nodeZ = tile.getInt(4);
        int bgCount = tile.getCount(1);
        TileOrigin tileOrigin = new TileOrigin(nodeIndexX, nodeIndexY, nodeZ);
        for (int k = 0; k < bgCount; ++k) {
          int bgKey = tile.getInt(1, k);
          TileConstants bg = TileConstants.forId(bgKey);
          // Ids that TileConstants does not know are skipped.
          if (bg != null) {
            QuadTreeNode.insert(
                root, tileOrigin.getX(), tileOrigin.getY(),
                tileOrigin.getZoom(), bg, zt);
          }
        }
      }
    }
    Trace.end();
    return new ZoomTableQuadTree(root);
  }

  public ZoomTable getZoomTable(MapPoint3 tile, TileConstants bg) {
    // Tables are cached per tile, so the tree is only walked again when the tile changes.
    if (lastTile == null || !lastTile.equals(tile)) {
      cache.clear();
    } else {
      ZoomTable zt = cache.get(bg);
      if (zt != null) {
        return zt;
      }
    }
    // The tile is converted at zoom 30. Points that cannot be converted use the origin (0,0,0).
    TileOrigin o = TileOrigin.fromPoint(30, tile);
    if (o == null) {
      o = DEFAULT_ORIGIN;
    }
    lastTile = tile;
    ZoomTable zt;
    if (bg.getDate() == null) {
      zt = findTable(o.getX(), o.getY(), o.getZoom(), bg, root);
    } else {
      // Keys with a date are looked up by the key built from their id.
      zt = findTable(o.getX(), o.getY(), o.getZoom(), TileConstants.forId(bg.getId()), root);
    }
    // Cached under the key as passed, even when the lookup used the key rebuilt from its id.
    cache.put(bg, zt);
    return zt;
  }

  /**
   * Returns the zoom table of the first node below the root on the path to the given
   * index that has one for the background, else the root's table, else MAX_ZOOM_TABLE.
   */
  private ZoomTable findTable(
      int indexX, int indexY, int targetZ, TileConstants bg, QuadTreeNode root) {
    int targetOffset = targetZ;
    QuadTreeNode workingNode = root;
    // The shallowest matching node below the root wins, so deeper entries on the same path are
    // shadowed by shallower ones.
    do {
      // The root is skipped here; it only serves as the final fallback.
      if (workingNode != this.root) {
        if (QuadTreeNode.get(workingNode, bg) != null) {
          ZoomTable zt = QuadTreeNode.get(workingNode, bg);
          if (zt == null) {
            if (Log2.isLoggable("ZoomTableQuadTree", Log.ERROR)) {
              String.valueOf(bg).length();
            }
            zt = ZoomTable.MAX_ZOOM_TABLE;
          }
          return zt;
        }
      }
      --targetOffset;
      workingNode = QuadTreeNode.getChild(
          workingNode, QuadTreeNode.childIndex(indexX, indexY, targetOffset));
    } while (workingNode != null);
    // Falls back to the root's table, then MAX_ZOOM_TABLE, so the result is never null.
    ZoomTable zt = QuadTreeNode.get(this.root, bg);
    if (zt == null) {
      if (Log2.isLoggable("ZoomTableQuadTree", Log.ERROR)) {
        String.valueOf(bg).length();
      }
      zt = ZoomTable.MAX_ZOOM_TABLE;
    }
    return zt;
  }
}
