/*
 * Packs a run of consecutive tile features into one vertex buffer and one index buffer, drawn as
 * GL_LINES. create walks the feature iterator and accepts polyline features and simple-line places
 * until it hits the vertex budget, a change of width or another kind of feature; it also collects
 * the strings that accepted features reference. It then sizes the mesh to the counted vertices and
 * appends each feature's points relative to the tile origin. The static width settings are shared
 * by every mesh under the class lock, and setMaxWidth and scaledWidth each recompute widthScale
 * from the other setting.
 */
package com.google.android.m4b.maps.gl;

import com.google.android.m4b.maps.buffers.VertexBuffer;
import com.google.android.m4b.maps.buffers.VertexBuffer3;
import com.google.android.m4b.maps.geometry.Contour;
import com.google.android.m4b.maps.geometry.FeatureList;
import com.google.android.m4b.maps.geometry.MapFeature;
import com.google.android.m4b.maps.geometry.MapPoint3;
import com.google.android.m4b.maps.geometry.Place2;
import com.google.android.m4b.maps.geometry.PolylineFeature;
import com.google.android.m4b.maps.geometry.Style;
import com.google.android.m4b.maps.geometry.TileOrigin;
import com.google.android.m4b.maps.geometry.WorldRect;
import com.google.android.m4b.maps.overlay.AnchoredState;
import com.google.android.m4b.maps.camera.Projection2;
import com.google.android.m4b.maps.render.GlContext;
import com.google.android.m4b.maps.render.GlState;
import com.google.android.m4b.maps.render.IndexBuffer;
import com.google.android.m4b.maps.util.Log2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

/**
 * A LineMesh represents a number of contiguous features of the same tile that
 * are either polylines or simple lines (places with a single-layer, unpatterned
 * style of one line width).
 */
public final class LineMesh extends TileEntry {

  /** Max number of vertices in a batch. */
  private static int MAX_VERTEX_COUNT = 1024 * 16;

  /**
   * Upper bound applied by clampWidth, changed only through setMaxWidth.
   */
  private static int maxWidth = 1;

  /**
   * Threshold on a style's raw width in isSimpleLine, equal to max(1, min(5, maxWidth) /
   * densityScale); for example maxWidth 8 at density 2 gives 2.5.
   */
  private static float widthScale = 1f;

  /**
   * Multiplies the style width before rounding in clampWidth.
   */
  private static float densityScale = 1f;
  
  private final VertexBuffer3 vertexBuffer;

  private final IndexBuffer indexBuffer;

  private final MapPoint3 tempVector;

  /**
   * Line width in 16.16 fixed point, so a width of 3 is stored as 0x30000.
   */
  private final int fixedLineWidth;

  private LineMesh(int numVertices, int fixedLineWidth, Set<String> strings,
      GlContext glContext) {
    super(strings);
    vertexBuffer = new VertexBuffer3(numVertices);
    indexBuffer = new IndexBuffer(numVertices, glContext.getIndexBufferSize());
    tempVector = new MapPoint3();
    this.fixedLineWidth = fixedLineWidth * 0x10000;
  }

  /**
   * Creates a LineMesh for the given tile from the features at the iterator's
   * position. Features are taken while they fit into the max number of
   * vertices; the strings they reference are collected from the string table.
   */
  public static LineMesh create(TileOrigin tileOrigin, String[] stringTable,
      FeatureList.FeatureIterator i, GlContext glContext) {
    WorldRect worldRect = tileOrigin.getWorldRect();
    Set<String> strings = new HashSet<String>();
    ArrayList<MapFeature> objects = new ArrayList<MapFeature>();
    int count = 0;

    // A value of -1 means nothing has been accepted yet. A polyline sets it to 1 and the first
    // place sets it to its clamped width, so one run keeps a single width.
    int lineWidth = -1;
    while (i.hasNext()) {
      MapFeature next = i.current();
      if (next instanceof PolylineFeature) {
        // Polylines can join only an empty run or a run of width 1.
        if (lineWidth > 1) {
          // We can't do wide lines on polylines, so stop at this point.
          break;
        }
        PolylineFeature polyLine = (PolylineFeature) next;
        int thisCount = polyLine.getContour().size();
        if (thisCount > MAX_VERTEX_COUNT) {
          if (Log2.isLoggable("GLLineMesh", 3)) {
            String.valueOf(tileOrigin).length();
          }
          i.next();
          lineWidth = 1;
          continue;
        }
        int newCount = count + thisCount;
        // Stops without advancing the iterator, so the next create call starts at this feature.
        if (newCount > MAX_VERTEX_COUNT) {
          lineWidth = 1;
          break;
        }
        objects.add(polyLine);
        count = newCount;
        lineWidth = 1;
      } else if (next instanceof Place2) {
        int width;
        if (!isSimpleLine((Place2) next)) {
          break;
        }
        width = clampWidth(next.getStyle().layer(0).width());
        // The first place fixes the run width, and a later place with a different width ends the
        // run.
        if (width != lineWidth) {
          if (lineWidth > 0) {
            break;
          }
          lineWidth = width;
        }
        // Each segment gets its own two vertices, so a contour of 4 points has 3 segments and
        // needs 6 vertices, which is the layout addPlace writes.
        int thisCount = 2 * (((Place2) next).getContour().size() - 1);
        if (thisCount > MAX_VERTEX_COUNT) {
          if (Log2.isLoggable("GLLineMesh", 3)) {
            String.valueOf(tileOrigin).length();
          }
          i.next();
          continue;
        }
        int newCount = count + thisCount;
        if (newCount > MAX_VERTEX_COUNT) {
          break;
        }
        objects.add(next);
        count = newCount;
      } else {
        break;
      }
      // Skipped and rejected features leave through continue or break before this point, so only
      // accepted features contribute strings.
      int[] stringIndices = next.getStringIndices();
      for (int stringIndex : stringIndices) {
        if (stringIndex >= 0 && stringIndex < stringTable.length) {
          strings.add(stringTable[stringIndex]);
        }
      }
      i.next();
    }

    // An empty run falls back to width 1.
    int fixedLineWidth = lineWidth >= 0 ? lineWidth : 1;
    LineMesh mesh = new LineMesh(count, fixedLineWidth, strings, glContext);

    for (MapFeature object : objects) {
      if (object.getType() == 5) {
        PolylineFeature polyLine = (PolylineFeature) object;
        mesh.addPolyline(worldRect, polyLine);
      } else if (object.getType() == 8) {
        Place2 place = (Place2) object;
        mesh.addPlace(worldRect, place);
      }
    }

    return mesh;
  }
  
  private static synchronized int clampWidth(float width) {
    // For example, width 1.6 at density 2 rounds 3.2 to 3, and the result is then held within
    // 1..maxWidth.
    return Math.max(1, Math.min(maxWidth, Math.round(width * densityScale)));
  }

  @Override
  public void restore(GlContext context) {
    vertexBuffer.restore(context);
    indexBuffer.restore(context);
  }

  @Override
  public void release(GlContext context) {
    vertexBuffer.release(context);
    indexBuffer.release(context);
  }

  @Override
  public int estimateSize() {
    // Fixed overhead of 120 plus the byte sizes of both buffers.
    return 120 + vertexBuffer.byteSize() + indexBuffer.byteSize();
  }

  public static synchronized boolean isSimpleLine(Place2 place) {
    Style s = place.getStyle();
    // A pattern counts only when its array is non-empty.
    boolean hasPattern = s.hasPattern() && s.layer(0).pattern().length != 0;
    // Compares the raw style width, before density scaling, against widthScale.
    return (s.layerCount() == 1 && s.layer(0).width() <= widthScale && !hasPattern);
  }

  public static synchronized void setMaxWidth(int maxLineWidth) {
    LineMesh.maxWidth = maxLineWidth;
    widthScale = Math.max(1f, Math.min(5, maxLineWidth) / densityScale);
  }
  
  public static synchronized void scaledWidth(float density) {
    densityScale = density;
    widthScale = Math.max(1f, Math.min(5, maxWidth) / densityScale);
  }

  /**
   * Draws the LineMesh using OpenGL using the given projection.
   */
  @Override
  public void draw(GlContext context, Projection2 projection, AnchoredState anchoredState) {
    if (vertexBuffer.getCount() == 0) {
      // nothing to draw
      return;
    }

    GL10 gl = context.getGl();

    // 0x10000 is 1.0 in fixed point, so the width is changed only for lines wider than one pixel.
    if (fixedLineWidth > 0x10000) {
      gl.glLineWidthx(fixedLineWidth);
    }

    vertexBuffer.bind(context);
    indexBuffer.bind(context);
    GlState.enable(context);

    gl.glDrawArrays(GL10.GL_LINES, 0, vertexBuffer.getCount());

    // Restores the width to 1.0 so that later draws are unaffected.
    gl.glLineWidthx(0x10000);

    GlState.disable(context);
  }

  private void addPolyline(WorldRect worldRect, PolylineFeature polyLine) {
    Style style = polyLine.getStyle();
    // Features skipped here add no vertices, but create has already counted them, so the buffers
    // can end up with unused capacity.
    if (style.layerCount() == 0
        || style.layer(0).width() == 0f
        || style.layer(0).id() == 0) {
      return;
    }

    Contour contour = polyLine.getContour();
    int n = contour.size();
    MapPoint3 worldOrigin = worldRect.getOffset();
    int scale = worldRect.getTileScale();

    for (int i = 0; i < n; i++) {
      contour.loadPoint(i, tempVector);
      // Makes the point relative to the tile's world offset before it is stored together with the
      // tile scale.
      MapPoint3.subtractInto(tempVector, worldOrigin, tempVector);
      vertexBuffer.addVertex(tempVector, scale);
    }

    indexBuffer.addIndexRun(style.layer(0).id(), n);
  }

  private void addPlace(WorldRect worldRect, Place2 place) {
    Style style = place.getStyle();
    if (style.layerCount() == 0
        || style.layer(0).width() == 0f
        || style.layer(0).id() == 0) {
      return;
    }

    Contour contour = place.getContour();
    int n = contour.size() - 1;
    int n2 = n * 2;
    MapPoint3 worldOrigin = worldRect.getOffset();
    int scale = worldRect.getTileScale();

    for (int i = 0; i <= n; i++) {
      contour.loadPoint(i, tempVector);
      MapPoint3.subtractInto(tempVector, worldOrigin, tempVector);
      vertexBuffer.addVertex(tempVector, scale);
      // Interior points are stored twice and endpoints once, so the points A, B, C become A, B, B,
      // C, which is two separate segments.
      if (i > 0 && i < n) {
        vertexBuffer.addVertex(tempVector, scale);
      }
    }

    // The run length n2 equals the number of vertices written by the loop above.
    indexBuffer.addIndexRun(style.layer(0).id(), n2);
  }

  @Override
  public int getVertexCount() {
    // Reports the sum of the vertex count and the index count.
    return vertexBuffer.getVertexCount() + indexBuffer.getCount();
  }
}
