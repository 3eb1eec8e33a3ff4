/*
 * Builds, draws and frees arrow geometry for the line features of one tile. The static build
 * method reads the leading run of LineFeature entries twice. A sizing pass totals vertex bytes and
 * triangle indices and gathers the names the features reference. A construction pass then
 * simplifies each contour and passes it to the shared ArrowBuilder, which fills the vertex, index
 * and outline buffers, while the color buffer is filled here.
 */
package com.google.android.m4b.maps.gl;

import com.google.android.m4b.maps.buffers.ColorBuffer;
import com.google.android.m4b.maps.buffers.IndexBuffer;
import com.google.android.m4b.maps.buffers.Mesh;
import com.google.android.m4b.maps.buffers.VertexBuffer3;
import com.google.android.m4b.maps.camera.Projection2;
import com.google.android.m4b.maps.geometry.Contour;
import com.google.android.m4b.maps.geometry.FeatureList.FeatureIterator;
import com.google.android.m4b.maps.geometry.LineFeature;
import com.google.android.m4b.maps.geometry.MapFeature;
import com.google.android.m4b.maps.geometry.MapPoint3;
import com.google.android.m4b.maps.geometry.Style;
import com.google.android.m4b.maps.geometry.TileOrigin;
import com.google.android.m4b.maps.geometry.WorldRect;
import com.google.android.m4b.maps.overlay.AnchoredState;
import com.google.android.m4b.maps.overlay.MapStyle;
import com.google.android.m4b.maps.render.ArrowBuilder;
import com.google.android.m4b.maps.render.GlContext;

import java.util.HashSet;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

/**
 * ArrowLayer renders arrows along the line features of a tile.
 */
public final class ArrowLayer extends TileEntry {

  private static final int[] ATTRIBUTE_IDS = {
    12, 13, 14, 15, 16, 17, 18, 19,
  };

  private static final int MAX_LENGTH = 800;
  private static final float SQRT_2 = (float) Math.sqrt(2.0);

  private static volatile boolean initialized = false;

  private final TileOrigin origin;
  private final VertexBuffer3 vertexBuffer;
  private final ColorBuffer lineBuffer;
  private final Mesh outlineBuffer;
  private final IndexBuffer arrowBuffer;

  private ArrowLayer(TileOrigin key, BufferSizes sizes, Set<String> names) {
    super(names);
    origin = key;
    vertexBuffer = new VertexBuffer3(sizes.vertexBytes);
    lineBuffer = new ColorBuffer(sizes.vertexBytes);
    outlineBuffer = new Mesh(sizes.vertexBytes);
    arrowBuffer = new IndexBuffer(sizes.indexCount);
  }

  public static ArrowLayer build(TileOrigin origin, String[] nameTable,
      FeatureIterator features) {
    Set<String> names = new HashSet<String>();
    BufferSizes sizes = new BufferSizes();
    // First pass: size the buffers for the leading line features that fit.
    features.startPass();
    // The loop stops at the first feature that is not a LineFeature, or once the next contour
    // would push the total past 4096 bytes. A contour of n points adds 4*(n-1) vertex bytes and
    // 3*(2*(n-1) + n-2) indices, so n = 5 adds 16 bytes and 33 indices.
    for (MapFeature feature = null; features.hasNext() &&
         (feature = features.next()) instanceof LineFeature;) {
      LineFeature terminal = (LineFeature) feature;
      int additionalSize = 4 * (terminal.getContour().size() - 1);
      boolean applied = additionalSize + sizes.vertexBytes <= (1 << 12);
      if (applied) {
        sizes.vertexBytes += additionalSize;
        sizes.indexCount += 3 *
            (2 * (terminal.getContour().size() - 1) +
              terminal.getContour().size() - 2);
        for (int index : feature.getNameIndices()) {
          // Name indices outside nameTable are skipped rather than failing, and the set drops
          // duplicate names.
          if (index < 0 || index >= nameTable.length) {
            continue;
          }
          String name = nameTable[index];
          names.add(name);
        }
      } else {
        break;
      }
    }
    features.endPass();
    ArrowLayer layer = new ArrowLayer(origin, sizes, names);
    WorldRect bounds = origin.getWorldRect();
    ArrowBuilder builder = ArrowBuilder.getInstance();
    // Second pass: build the arrow geometry.
    for (MapFeature feature = null; features.hasNext() &&
      (feature = features.peek()) instanceof LineFeature;) {
      LineFeature line = (LineFeature) feature;
      // The simplification tolerance is 1/256 of the tile's world size, for example 4 units for a
      // world size of 1024.
      float detail = bounds.getWorldSize() * 1.0f / 256.0f;
      Contour contour = line.getContour().douglasPeucker(detail);

      // vStart counts 4 entries per segment of the simplified contour. The color buffer is grown
      // to the current vertex count plus vStart before the colored entries are written.
      int vStart = (contour.size() - 1) * 4;
      int vOffset = layer.vertexBuffer.getCount() + vStart;
      MapPoint3 center = bounds.getCenter();
      int worldSize = bounds.getWorldSize();
      Style style = line.getStyle();
      if (style.size() > 0) {
        // Width comes from the first style entry and color from the last. The side offset is 1.25
        // width units scaled by worldSize/256, so worldSize 512 and width 4 give 20, negated for
        // left-side lines.
        float width = style.get(0).getWidth();
        int colorIndex = style.get(style.size() - 1).getColorIndex();
        float offset = worldSize * width * 1.25f / 256.0f;
        if (!line.isRightSide())  {
          offset = -offset;
        }

        layer.lineBuffer.ensureCapacity(vOffset);
        layer.lineBuffer.putColorSwizzled(colorIndex, vStart);

        int widthClass = line.getWidthClass();

        float arrowSize = 80.0f;

        // Width classes 1 to 3 pick larger arrow sizes, and any other class keeps 80. maxHeight
        // divides by the stroke width, so class 2 with width 4 gives 60.
        switch(widthClass) {
          case 1:
            arrowSize = 360.0f;
            break;
          case 2:
            arrowSize = 240.0f;
            break;
          case 3:
            arrowSize = 160.0f;
            break;
        }

        float maxHeight = arrowSize / width;
        builder.addArrow(contour, offset, center, worldSize, maxHeight,
            layer.vertexBuffer, layer.arrowBuffer, layer.outlineBuffer, null);
      }
      features.next();
    }
    return layer;
  }

  @Override
  public void draw(GlContext gc, Projection2 view, AnchoredState position) {
    if (arrowBuffer.getCount() == 0) {
      return;
    }
    vertexBuffer.prepare(gc);
    outlineBuffer.prepare(gc);
    // When the view is zoomed at least half a level past the tile, the texture matrix stretches s
    // by √2. It is reset to identity at the end, so later draws get an unscaled texture matrix.
    boolean squash = view.getZoom() - origin.getZoomLevel() >= 0.5f;
    if (squash) {
      gc.getGl().glMatrixMode(GL10.GL_TEXTURE);
      gc.getGl().glLoadIdentity();
      gc.getGl().glScalef(SQRT_2, 1.0f, 1.0f);
      gc.getGl().glMatrixMode(GL10.GL_MODELVIEW);
    }
    MapStyle state = position.getState();
    // In NORMAL and TERRAIN styles the arrows are drawn first with texture 10 under white. Every
    // style then draws them again with texture 11 after the color buffer is drawn.
    if (state == MapStyle.NORMAL || state == MapStyle.TERRAIN) {
      (gc.getTextures().select(10))
          .bind(gc.getGl());
      gc.getGl().glColor4x(65536, 65536, 65536, 65536);
      arrowBuffer.draw(gc, GL10.GL_TRIANGLES);
    }
    (gc.getTextures().select(11)).bind(gc.getGl());
    gc.resetTextureState();
    lineBuffer.draw(gc);
    arrowBuffer.draw(gc, GL10.GL_TRIANGLES);
    if (squash) {
      gc.getGl().glMatrixMode(GL10.GL_TEXTURE);
      gc.getGl().glLoadIdentity();
      gc.getGl().glMatrixMode(GL10.GL_MODELVIEW);
    }
  }

  @Override
  public int getGlMemorySize() {
    int size = vertexBuffer.getByteCount();
    size += lineBuffer.getByteCount();
    size += outlineBuffer.getByteCount();
    size += arrowBuffer.getByteCount();
    return size;
  }

  @Override
  public int estimateSize() {
    int size = vertexBuffer.getMemorySize();
    size += lineBuffer.getMemorySize();
    size += outlineBuffer.getMemorySize();
    size += arrowBuffer.getMemorySize();
    return size + 184;
  }

  public static void setupStroke(GlContext gc) {
    GL10 gl = gc.getGl();
    gc.pushState();
    // pushState runs before the ONE, ONE_MINUS_SRC_ALPHA blend and the modulate texture mode are
    // set.
    gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
    gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
        GL10.GL_MODULATE);
  }

  @Override
  public void release(GlContext gc) {
    // Detaches the four buffers from the context. dispose instead calls release on each buffer, or
    // dispose on the outline mesh.
    vertexBuffer.detach(gc);
    lineBuffer.detach(gc);
    outlineBuffer.detach(gc);
    arrowBuffer.detach(gc);
  }

  @Override
  public void dispose(GlContext gc) {
    vertexBuffer.release(gc);
    lineBuffer.release(gc);
    outlineBuffer.dispose(gc);
    arrowBuffer.release(gc);
  }

  /**
   * Running totals filled by the sizing pass of build. The private constructor keeps creation
   * inside ArrowLayer.
   */
  public static final class BufferSizes {
    public int vertexBytes;
    public int indexCount;

    private BufferSizes() {
    }
  }
}
