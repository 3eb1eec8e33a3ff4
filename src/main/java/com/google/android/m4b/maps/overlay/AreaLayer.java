/*
 * Draws a filled polygon, made of an outer ring and hole rings, as a single-color mesh, and hands
 * each ring to its own TileLayer as well. On the render thread, updateTiles decides whether the
 * rings are in range of the padded view, simplifies them for the zoom, and starts a VerifyTask
 * thread. That thread triangulates them and publishes the result in data under lock, setting
 * rebuildRequested. The next draw then copies data into GL buffers, once for each position flagged
 * by computeFlags. The flag rebuildPending, guarded by alphaLock, forces that path again once the
 * fill color becomes visible.
 */
package com.google.android.m4b.maps.overlay;

import android.graphics.Color;

import com.google.android.m4b.maps.util.Lists2;
import com.google.android.m4b.maps.mesh.MeshBuilder;
import com.google.android.m4b.maps.mesh.MeshData;
import com.google.android.m4b.maps.mesh.MeshErrors;
import com.google.android.m4b.maps.buffers.IndexBuffer;
import com.google.android.m4b.maps.buffers.VertexBuffer3;
import com.google.android.m4b.maps.camera.Projection2;
import com.google.android.m4b.maps.geometry.Contour;
import com.google.android.m4b.maps.geometry.MapPoint3;
import com.google.android.m4b.maps.geometry.WorldRect;
import com.google.android.m4b.maps.render.ColorUtil;
import com.google.android.m4b.maps.render.GlContext;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * An overlay layer which draws filled polygons.
 */
public final class AreaLayer extends BaseOverlay {
  /**
   * The worker task that builds the mesh for the polygons.
   */
  public final class VerifyTask implements Runnable {
    private final AreaLayer owner;

    private VerifyTask() {
      this.owner = AreaLayer.this;
    }

    @Override
    public final void run() {
      // Copy under lock so the slow mesh build below runs without holding lock while updateTiles
      // may rewrite visibleTiles.
      List<Contour> source;
      synchronized (owner.lock) {
        source = Lists2.copyOf(owner.visibleTiles);
      }
      MeshData newData;

      /*
       * First, try to build a mesh out of the simplified visible polygons on
       * this background thread.
       */
      try {
        newData = MeshBuilder.build(
            source, MeshBuilder.BuildMode.AREA_VERIFICATION);
      } catch (MeshErrors.MeshException e) {
        /*
         * If that fails, retry with the unsimplified source polygons, unless
         * they have 2000 points or more, in which case the mesh stays empty.
         */
        try {
          // sourceTiles is only filled in the constructor, so it is read here without taking lock.
          source = Lists2.copyOf(owner.sourceTiles);
          int sourcePointCount = 0;
          for (Contour element : source) {
            sourcePointCount += element.size();
          }

          // For example, an outer ring of 1500 points with one 600-point hole gives 2100, so the
          // mesh is left empty instead of retrying.
          if (sourcePointCount < 2000) {
            newData = MeshBuilder.build(
                source, MeshBuilder.BuildMode.AREA_VERIFICATION_WITH_REASON);
          } else {
            newData = MeshData.empty();
          }
        } catch (MeshErrors.MeshException e2) {
          newData = MeshData.empty();
        }
      }

      synchronized (owner.lock) {
        owner.data = newData;
        // Setting rebuildRequested makes the next needsUpdate return true, so draw rebuilds its GL
        // buffers from this new data; isReady stays false until that happens.
        owner.rebuildRequested = true;
        owner.loading = false;
        if (owner.listener != null) {
          owner.listener.onChanged(true, false);
        }
      }
    }
  }

  /*
   * Horizontal offsets used to repeat the polygons to either side when they
   * cross the date line.
   */
  private static final MapPoint3 POS_OFFSET = new MapPoint3(1073741824, 0);
  private static final MapPoint3 NEG_OFFSET = new MapPoint3(-1073741824, 0);

  /**
   * Either empty or a simplified copy of every source ring, depending on whether any copy of the
   * polygon lies within the padded view; guarded by lock.
   */
  private final List<Contour> visibleTiles = new ArrayList<Contour>();
  /**
   * Padded view bounds and zoom from the last updateTiles, used to detect changes that need new
   * simplification.
   */
  private WorldRect lastBounds;
  private float lastZoom;
  /**
   * Flags from the last buffer rebuild in draw; a change in them forces another rebuild.
   */
  private byte lastFlags;
  /**
   * Guards visibleTiles, data, loading, rebuildRequested, listener and lastBounds, which are
   * shared with the VerifyTask thread.
   */
  private final Object lock = new Object();

  private VertexBuffer3 vertexBuffer;
  private IndexBuffer indexBuffer;

  /**
   * Bounds whose minimum is the origin the current vertex buffer was built against; draw passes
   * the same origin to the clip transform.
   */
  private WorldRect cachedBounds;

  private FrameListener listener;
  /**
   * Zoom at the last buffer rebuild; needsUpdate rebuilds once zoom drifts more than a factor of
   * 1.25 from it.
   */
  private float baseZoom;
  private MeshData data = MeshData.empty();
  private boolean loading = false;
  private boolean rebuildRequested;
  /**
   * Guards clearColor and rebuildPending, which setClearColor may change while a frame is being
   * drawn.
   */
  private final Object alphaLock = new Object();
  /**
   * Chooses the raster branch of zoomScale, which gives a smaller simplification tolerance.
   */
  private boolean interpolate = false;
  private int alphaStart;
  private int alphaEnd;
  private int clearColor;
  private boolean rebuildPending;

  private final List<TileLayer> tileLayers;
  private final List<Contour> sourceTiles = new ArrayList<Contour>();

  /**
   * Bounds of the outer ring only; holes lie inside it, so this is the rectangle computeFlags
   * tests.
   */
  private final WorldRect baseBounds;

  public AreaLayer(Contour outerRing, List<Contour> holeRings,
      int alphaStart, int alphaEnd, int clearColor, boolean raster) {
    // Every ring, holes included, is shifted using the outer ring's heading, so all rings move the
    // same way.
    int heading = outerRing.getHeading();
    sourceTiles.add(outerRing.shiftAcrossDateline(heading));
    for (Contour hole : holeRings) {
      sourceTiles.add(hole.shiftAcrossDateline(heading));
    }
    baseBounds = sourceTiles.get(0).getBounds();

    this.alphaStart = alphaStart;
    this.alphaEnd = alphaEnd;
    this.tileLayers = new ArrayList<TileLayer>();
    for (Contour c : sourceTiles) {
      tileLayers.add(new TileLayer(
          c, this.alphaStart, this.alphaEnd, null, true));
    }
    this.clearColor = clearColor;
    this.interpolate = raster;
    data = MeshData.empty();
  }

  private static boolean isTransparent(int color) {
    return Color.alpha(color) == 0;
  }

  private boolean isVisible() {
    synchronized (alphaLock) {
      return !isTransparent(clearColor);
    }
  }

  /**
   * Ready only when every tile layer is ready, no mesh build is running, and no built mesh is
   * waiting to be uploaded by draw.
   */
  @Override
  public final boolean isReady() {
    for (TileLayer t : tileLayers) {
      if (!t.isReady()) {
        return false;
      }
    }

    synchronized (lock) {
      return !loading && !rebuildRequested;
    }
  }

  @Override
  public final LayerType getLayerType() {
    return LayerType.UNUSED;
  }

  public final void setClearColor(int color) {
    synchronized (alphaLock) {
      // While the color is transparent, beforeDraw and draw skip updateTiles, so visibleTiles may
      // be stale; turning visible again drops the mesh and makes the next updateTiles rebuild
      // regardless of movement.
      if (isTransparent(clearColor) && !isTransparent(color)) {
        synchronized (lock) {
          data = MeshData.empty();
          rebuildRequested = true;
        }
        rebuildPending = true;
      }

      clearColor = color;
    }
  }

  @Override
  public final void release(GlContext glc) {
    if (vertexBuffer != null) {
      vertexBuffer.release(glc);
      indexBuffer.release(glc);
    }
  }

  public final void setAlphaStart(int alpha) {
    alphaStart = alpha;
    synchronized (tileLayers) {
      for (TileLayer t : tileLayers) {
        t.setAlphaStart((float) alpha);
      }
    }
  }

  @Override
  public final void setFrameListener(GlContext glc, FrameListener fl) {
    synchronized (lock) {
      this.listener = fl;
    }
  }

  /**
   * Computes the bounds from the visible rectangle on the screen, padded on
   * every side.
   *
   * @param proj The projection to use when computing the bounds.
   * @return The WorldRect of the bounds.
   */
  private static WorldRect computeBounds(Projection2 proj) {
    WorldRect bounds = proj.getCamera().getVisibleRect();
    int width = bounds.getWidth();
    int height = bounds.getHeight();
    MapPoint3 min, max;
    // For views this large, growing each side by four times the size could overflow int, so a
    // fixed band around the center x is used instead.
    if (width > 119304647 || height > 119304647) {
      // Views too large to pad use a fixed band around their center.
      min = new MapPoint3(bounds.getCenter().getXCoord()
          - 536870912, -536870912);
      max = new MapPoint3(bounds.getCenter().getXCoord()
          + 536870912 - 1, 536870911);
    } else {
      // For example, a view 1000 wide and 500 high becomes a rectangle 9000 by 4500 with the same
      // center.
      MapPoint3 range = new MapPoint3(width * 4, height * 4);
      min = bounds.getMin().minus(range);
      max = bounds.getMax().plus(range);
    }
    return new WorldRect(min, max);
  }

  @Override
  public final boolean beforeDraw(Projection2 proj,
      GlContext glc) {
    if (isVisible()) {
      boolean hadRebuild;
      synchronized (alphaLock) {
        // Read and clear in one step under alphaLock, so a color change that happens during this
        // frame is not lost.
        hadRebuild = rebuildPending;
        rebuildPending = false;
      }
      updateTiles(proj, hadRebuild);
    }

    synchronized (tileLayers) {
      for (TileLayer t : tileLayers) {
        t.beforeDraw(proj, glc);
      }
    }
    return true;
  }

  public final void setAlphaEnd(int alphaEnd) {
    this.alphaEnd = alphaEnd;
    synchronized (tileLayers) {
      for (TileLayer t : tileLayers) {
        t.setAlphaEnd(alphaEnd);
      }
    }
  }

  @Override
  public final void destroy(GlContext glc) {
    release(glc);
  }

  @Override
  public final void draw(GlContext glc, Projection2 proj,
      AnchoredState state) {
    // The fill and the tile layers are drawn only on the pass with index 0; other passes draw
    // nothing.
    if (state.getIndex() == 0) {
      if (isVisible()) {
        boolean hadRebuild;
        synchronized (alphaLock) {
          hadRebuild = rebuildPending;
          rebuildPending = false;
        }

        // Covers a draw that runs before any beforeDraw has set lastBounds.
        if (lastBounds == null) {
          updateTiles(proj, hadRebuild);
        }
        if (needsUpdate(proj)) {
          WorldRect bounds = computeBounds(proj);

          MeshData buildData;
          synchronized (lock) {
            buildData = data;
          }

          /*
           * Each set bit of the flags adds one copy of the mesh: in place,
           * shifted by NEG_OFFSET, or shifted by POS_OFFSET.
           */
          byte flags = computeFlags(baseBounds, bounds);
          // For example, flags 6 sets compensate2 and compensate3, so meshCount is 2 and the
          // buffers hold two copies of the mesh.
          boolean compensate1 = (flags & 1) != 0;
          boolean compensate2 = (flags & 2) != 0;
          boolean compensate3 = (flags & 4) != 0;

          int meshCount = 0;
          if (compensate1) {
            meshCount++;
          }
          if (compensate2) {
            meshCount++;
          }
          if (compensate3) {
            meshCount++;
          }

          int vCount = buildData.getVertexCount();
          VertexBuffer3 vBuffer = new VertexBuffer3(vCount * meshCount);
          IndexBuffer iBuffer =
              new IndexBuffer(buildData.getIndexCount() * 3 * meshCount);

          // Each later copy's indices are shifted by one vertex count per earlier copy, so they
          // point at that copy's own vertices.
          int offset = 0;
          // Vertices are stored relative to the padded view's minimum; cachedBounds keeps that
          // origin for drawing.
          MapPoint3 viewOffset = bounds.getMin();
          int maxDistance = bounds.getWidth();
          if (compensate1) {
            MeshBuilder.appendIndices(buildData, iBuffer, offset);
            MeshBuilder.appendVertices(buildData, vBuffer, viewOffset,
                maxDistance);
            offset++;
          }

          if (compensate2) {
            MeshBuilder.appendIndices(buildData, iBuffer, offset * vCount);
            MeshBuilder.appendVertices(buildData, vBuffer,
                viewOffset.plus(NEG_OFFSET), maxDistance);
            offset++;
          }

          if (compensate3) {
            MeshBuilder.appendIndices(buildData, iBuffer, offset * vCount);
            MeshBuilder.appendVertices(buildData, vBuffer,
                viewOffset.plus(POS_OFFSET), maxDistance);
          }

          vertexBuffer = vBuffer;
          indexBuffer = iBuffer;

          // cachedBounds gets its own rectangle, so later frames use the origin these vertices
          // were built against.
          cachedBounds = new WorldRect(bounds.getMin(), bounds.getMax());
          baseZoom = proj.getZoom();
          lastFlags = flags;
        }

        GL10 gl = glc.getGl();
        gl.glPushMatrix();

        // With flags 0 or an empty mesh the buffers hold nothing, and only the matrix push and pop
        // happen.
        if (vertexBuffer != null && vertexBuffer.getCount() > 0) {
          GL10 gl10 = glc.getGl();
          ViewTransforms.applyClipTransform(glc, proj, cachedBounds.getMin(),
              cachedBounds.getWidth());
          gl10.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
          vertexBuffer.prepare(glc);
          synchronized (alphaLock) {
            ColorUtil.setGlColor(gl10, clearColor);
          }
          indexBuffer.draw(glc, GL10.GL_TRIANGLES);
        }

        gl.glPopMatrix();
      }
      // Closes the current GL layer so that each tile layer is drawn between its own begin and end
      // pair, then opens a layer again before returning.
      glc.endLayer();
      synchronized (tileLayers) {
        for (TileLayer t : tileLayers) {
          glc.beginLayer();
          t.draw(glc, proj, state);
          glc.endLayer();
        }
      }
      glc.beginLayer();
    }
  }

  /**
   * Consumes a pending rebuild request; otherwise it compares the placement flags and the zoom
   * with those of the last rebuild.
   */
  private boolean needsUpdate(Projection2 proj) {
    synchronized (lock) {
      if (rebuildRequested) {
        rebuildRequested = false;
        return true;
      }
    }

    float zoom = proj.getZoom();
    byte flags = computeFlags(baseBounds, computeBounds(proj));
    // For example, with baseZoom 10 a rebuild happens once zoom rises above 12.5 or falls below 8.
    return (flags != lastFlags
      || zoom > baseZoom * 1.25f
      || zoom < baseZoom / 1.25f);
  }

  /**
   * Bit 1 is set when b contains target, bit 4 when b shifted by POS_OFFSET contains it, and bit 2
   * when b shifted back by that offset contains it; zero means no copy is in range.
   */
  private static byte computeFlags(WorldRect target, WorldRect b) {
    byte result = 0;
    if (b.contains(target)) {
      result |= 1;
    }

    MapPoint3 offset = POS_OFFSET;
    WorldRect test = new WorldRect(b.getMin().plus(offset),
        b.getMax().plus(offset));
    if (test.contains(target)) {
      result |= 4;
    }

    test = new WorldRect(b.getMin().minus(offset), b.getMax().minus(offset));
    if (test.contains(target)) {
      result |= 2;
    }
    return result;
  }

  /**
   * Simplification tolerance for a zoom level. For example, zoom 10 gives (2 << 20) / 256 = 8192,
   * or (1 << 20) / 256 / 2 = 2048 when raster.
   */
  public static int zoomScale(int zoom, boolean raster) {
    if (!raster) {
      return (2 << (30 - zoom)) / 256;
    } else {
      return (1 << (30 - zoom)) / 256 / 2;
    }
  }

  /**
   * Updates the internal list of polygons that are visible, simplifies them
   * for the current zoom and starts a background rebuild of the mesh.
   *
   * @param proj The currently active projection.
   */
  private void updateTiles(Projection2 proj, boolean hadRebuild) {
    boolean affectsVisibility = true;

    // A forced rebuild or the first call always refreshes visibleTiles; otherwise it is refreshed
    // only when the polygon moves into or out of range, or zoom drops below half its last value.
    if (!hadRebuild && lastBounds != null) {
      byte oldFlags = computeFlags(baseBounds, lastBounds);
      byte delta = computeFlags(baseBounds, computeBounds(proj));
      affectsVisibility = (oldFlags == 0) != (delta == 0);

      if (!affectsVisibility) {
        affectsVisibility = proj.getZoom() < lastZoom / 2;
      }
    }

    if (affectsVisibility) {
      WorldRect bounds = computeBounds(proj);

      synchronized (lock) {
        visibleTiles.clear();

        // The polygon is either fully included or dropped; rings are not clipped to the view.
        if (computeFlags(baseBounds, bounds) != 0) {
          visibleTiles.addAll(sourceTiles);
        }
        lastBounds = bounds;
      }
    }

    // A new build also starts when zoom changes by more than a factor of 2, since the
    // simplification tolerance depends on the zoom level.
    if (affectsVisibility
        || proj.getZoom() > lastZoom * 2
        || proj.getZoom() < lastZoom / 2) {
      /*
       * First copy the data that we have, so that we don't have to keep the
       * lock for very long time.
       */
      List<Contour> inputList;
      synchronized (lock) {
        inputList = Lists2.copyOf(visibleTiles);
      }

      /*
       * Simplify each polygon with a tolerance that depends on the zoom level.
       */
      float maxDistance = zoomScale((int) proj.getZoomLevel() + 1,
          interpolate);
      // Each ring is replaced by its Douglas-Peucker simplification with the tolerance from
      // zoomScale, one level above the current zoom level.
      for (int i = 0, n = inputList.size(); i < n; i++) {
        inputList.set(i, inputList.get(i).douglasPeucker(maxDistance));
      }

      /*
       * And swap the data back again for use by the renderer.
       */
      synchronized (lock) {
        visibleTiles.clear();
        visibleTiles.addAll(inputList);
      }

      lastZoom = proj.getZoom();
      synchronized (lock) {
        loading = true;
      }

      // The build runs on a new thread; its result reaches draw only through data and
      // rebuildRequested.
      new Thread(new VerifyTask()).start();
    }
  }
}
