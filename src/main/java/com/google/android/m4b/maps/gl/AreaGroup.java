/*
 * Builds vertex buffers for a run of area features read from an iterator and draws them. create
 * reads areas until one is not an area or a running fill or line total would pass maxVertices, and
 * gathers the tag-table entries those areas reference. Areas whose strokes cannot be drawn as
 * plain lines, or that ask for outlines, are cut into contour strips; these go to the layer, and
 * some are also kept for an OutlineBuffers. The constructor sizes the buffers from the summed
 * counts, and addFeature then fills them in extraction order. The draw method a picks one of three
 * passes from the state's flags, while b and c pass the context on to every buffer.
 */
package com.google.android.m4b.maps.gl;

import com.google.android.m4b.maps.geometry.af;
import com.google.android.m4b.maps.geometry.aj;
import com.google.android.m4b.maps.geometry.al;
import com.google.android.m4b.maps.geometry.ar;
import com.google.android.m4b.maps.geometry.as;
import com.google.android.m4b.maps.geometry.ba;
import com.google.android.m4b.maps.geometry.bd;
import com.google.android.m4b.maps.geometry.bj;
import com.google.android.m4b.maps.geometry.bo;
import com.google.android.m4b.maps.gl.d_2;
import com.google.android.m4b.maps.gl.j;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

/**
 * A group of map areas drawn as filled triangles and outline lines, with
 * optional outline buffers for the areas that request them.
 */
public final class AreaGroup extends d_2 {

  /**
   * Options for drawing the outline buffers.
   */
  public final static class DrawOptions {

    /**
     * Only OutlineBuffers reads these. The offsets shift the base corner, mirrored swaps the
     * origin axes and chooses which texture offset is set, centered turns on the fill, and zIndex
     * becomes the line width.
     */
    private final float originX;
    private final float originY;
    private final boolean mirrored;
    private final float offsetX;
    private final float offsetY;
    private final boolean centered;
    private final float rotation;
    private final int zIndex;

    /**
     * The rotation argument is ignored; the rotation is always 0.
     */
    public DrawOptions(float originX, float originY, boolean mirrored,
        float offsetX, float offsetY, boolean centered, float rotation, int zIndex) {
      this.originX = originX;
      this.originY = originY;
      this.mirrored = mirrored;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
      this.centered = centered;
      // With rotation fixed at 0, the getRotation() > 0 branch in OutlineBuffers never runs.
      this.rotation = 0;
      this.zIndex = zIndex;
    }

    public float getOriginX() {
      return originX;
    }

    public float getOriginY() {
      return originY;
    }

    public boolean isMirrored() {
      return mirrored;
    }

    public float getOffsetX() {
      return offsetX;
    }

    public float getOffsetY() {
      return offsetY;
    }

    public boolean isCentered() {
      return centered;
    }

    public float getRotation() {
      return rotation;
    }

    public int getZIndex() {
      return zIndex;
    }
  }

  /**
   * Number of line vertices for each 3-bit edge mask of a triangle: two for
   * every edge that is set.
   */
  private static final int triangleVertexCounts[] = {
      0, 2, 2, 4, 2, 4, 4, 6
  };

  /**
   * Maximum number of fill or outline vertices of a single area and of the
   * whole group. Areas that need more than this are skipped.
   */
  private static int maxVertices = 16384;
  /**
   * addAreaLines uses these fixed styles only when it gets a non-null indoor argument, choosing
   * thickStyle when indoor.b() is above 18.0 and thinStyle otherwise.
   */
  private final static as thickStyle = new as(-1, 2,
      new int[0], new ar[] {
          new ar(0xffba8b61, 2, new int[0], 0)
      }, null, null, null, null);

  private final static as thinStyle = new as(-1, 2,
      new int[0], new ar[] {
          new ar(0xffba8b61, 1.5f, new int[0], 0)
      }, null, null, null, null);

  /**
   * Each thread gets one three-element array that is reused for every triangle, so no objects are
   * allocated per vertex. Each triangles.a call overwrites the three entries, so their values must
   * be used before the next call.
   */
  private final static ThreadLocal<af[]> scratchPoints =
      new ThreadLocal<af[]>() {
        @Override
        protected af[] initialValue() {
          return new af[] { new af(), new af(), new af() };
        }
      };

  /**
   * Wraps each strip in a new u and adds it to the layer. When indoor is null, the renderer and
   * style come from the feature; otherwise both come from indoor. Nothing is added if the feature
   * has no triangles, the chosen style has no strokes, or feature.c() is false.
   */
  private static void addAreaLines(j.a layer, com.google.android.m4b.maps.bo.d_2 feature,
      List<aj> strips, ba indoor) {
    com.google.android.m4b.maps.ax.a renderedBy = null;
    as s;
    if (indoor != null) {
      renderedBy = ((com.google.android.m4b.maps.bo.r) indoor.a(bd.a.INDOOR)).b();
      // For example, 19.0 picks thickStyle, while exactly 18.0 is not greater, so it picks
      // thinStyle.
      if (indoor.b() > 18.0f) {
        s = thickStyle;
      } else {
        s = thinStyle;
      }
    } else {
      renderedBy = feature.a();
      s = feature.e();
    }

    if (feature.b().a() == 0 || s.b() == 0) {
      return;
    }
    if (!feature.c()) {
      return;
    }
    int labelRank = feature.i();
    int categoryId = feature.f();
    String labelName = feature.g();
    int[] tagIds = feature.l();
    boolean labelRankMatched = (renderedBy != null);
    // Every strip shares the same renderer, style and label data, so a feature with three strips
    // adds three entries.
    for (aj contour : strips) {
      com.google.android.m4b.maps.bo.u featedPlace = new com.google.android.m4b.maps.bo.u(-1,
          renderedBy, contour, null, s,
          categoryId, labelName, labelRank, 0.0f, 0, tagIds, labelRankMatched);
      layer.a(featedPlace);
    }
  }

  /** Returns the per-thread scratch points used while building vertices. */
  public static ThreadLocal getScratchPoints() {
    // It is returned as a raw ThreadLocal, so callers such as addFill must cast get() to af[].
    return scratchPoints;
  }

  /** Mesh to draw triangles */
  private final com.google.android.m4b.maps.cb.k triangleVertices;
  /** Mesh to draw outlines */
  private final com.google.android.m4b.maps.cb.k lineVertices;
  /** Colors of the triangle and line vertices */
  private final com.google.android.m4b.maps.ca.b_2 triangleStates;
  private final com.google.android.m4b.maps.ca.b_2 lineStates;
  private com.google.android.m4b.maps.cf.l strokeLayer = null;

  private com.google.android.m4b.maps.cf.l fillLayer = null;

  /**
   * Null when create gathered no contours, which happens when options were null or no accepted
   * area had both j() and c() true. Every use checks for null.
   */
  private final OutlineBuffers outlines;

  /**
   * The counts are the totals create summed for the accepted areas, and addFeature writes into
   * buffers sized from them.
   */
  private AreaGroup(int triangleCount, int lineCount,
      Set<String> tagDataSetReferences, OutlineBuffers outlines,
      com.google.android.m4b.maps.ca.d_2 glContext) {
    super(tagDataSetReferences);

    triangleVertices = new com.google.android.m4b.maps.cb.m(triangleCount, true);
    lineVertices = new com.google.android.m4b.maps.cb.m(lineCount, true);
    triangleStates = new com.google.android.m4b.maps.ca.b_2(triangleCount,
        glContext.E());
    lineStates = new com.google.android.m4b.maps.ca.b_2(lineCount,
        glContext.E());
    this.outlines =  outlines;
  }

  /**
   * Sends the same call to all four buffers and detaches the outline buffers. c below does the
   * same but releases the outline buffers instead.
   */
  @Override
  public void b(com.google.android.m4b.maps.ca.d_2 gl) {
    triangleVertices.b(gl);
    lineVertices.b(gl);
    triangleStates.b(gl);
    lineStates.b(gl);
    if (outlines != null) {
      outlines.detach(gl);
    }
  }

  @Override
  public void c(com.google.android.m4b.maps.ca.d_2 gl) {
    triangleVertices.c(gl);
    lineVertices.c(gl);
    triangleStates.c(gl);
    lineStates.c(gl);
    if (outlines != null) {
      outlines.release(gl);
    }
  }

  /**
   * Returns true if the area has strokes and all of them can be drawn as
   * plain lines.
   */
  private static boolean isSimpleArea(com.google.android.m4b.maps.bo.d_2 area) {
    as areaStyle = area.e();
    // A style with no strokes, or an area with c() false, is not simple, so it gets no plain lines
    // and adds nothing in countVertices.
    if (areaStyle.b() == 0 || !area.c()) {
      return false;
    }

    // One stroke with c() above 1 or with e() true is enough to send the whole area down the
    // contour path in create.
    for (int i = 0; i < areaStyle.b(); ++i) {
      if (areaStyle.b(i).c() > 1) {
        return false;
      }
      if (areaStyle.b(i).e()) {
        return false;
      }
    }
    return true;
  }

  private static int countVertices(com.google.android.m4b.maps.bo.d_2 area) {
    int count = 0;
    if (!isSimpleArea(area)) {
      return count;
    }
    byte[] triangleStates = area.d();
    for (int i = 0; i < triangleStates.length; ++i) {
      // Only the low three bits are used. For example, mask 5 (bits 1 and 4) adds
      // triangleVertexCounts[5] = 4, which matches the two segments addFeature writes for that
      // triangle.
      count += triangleVertexCounts[triangleStates[i] & 7];
    }
    return count;
  }

  @Override
  public int b() {
    // Adds the constant 156 to the sizes each buffer reports. OutlineBuffers.byteSize adds its own
    // 156 on top of that.
    return 156 + triangleVertices.d() + lineVertices.d() + triangleStates.b()
    + lineStates.b() + ((outlines == null) ? 0 : outlines.byteSize());
  }

  public static AreaGroup create(ba origin, String[] tableLookup,
      bo.b_2 extract, j.a layer, DrawOptions options,
      com.google.android.m4b.maps.ca.d_2 glContext) {
    // Every vertex in the group, fill and outline alike, is placed using this bounds' corner and
    // factor.
    al bounds = origin.i();

    ArrayList<com.google.android.m4b.maps.bo.d_2> features =
        new ArrayList<com.google.android.m4b.maps.bo.d_2>();
    HashSet<String> tableReferences = new HashSet<String>();

    // Contours are gathered only when options are given. A null list later means no OutlineBuffers
    // is built.
    List<aj> contourList = null;
    if (options != null) {
      contourList = new ArrayList<aj>();
    }

    int triangleVertexCount = 0;
    int outlineVertexCount = 0;
    int totalTriangleVertexCount = 0;
    int totalOutlineVertexCount = 0;

    // next() is called only after an area is accepted or skipped. On break the iterator is not
    // moved past the current feature, so that feature is still current for whatever reads the
    // iterator next.
    while (extract.hasNext()) {
      com.google.android.m4b.maps.bo.k feature = extract.a();
      // Reaching a feature that is not an area ends the group.
      if (!(feature instanceof com.google.android.m4b.maps.bo.d_2)) {
        break;
      }
      com.google.android.m4b.maps.bo.d_2 area = (com.google.android.m4b.maps.bo.d_2) feature;

      triangleVertexCount = vertexCount(area);
      outlineVertexCount = countVertices(area);
      // Areas too large for a single group are skipped.
      if (triangleVertexCount > maxVertices || outlineVertexCount > maxVertices) {
        if (com.google.android.m4b.maps.ay.u.a("GLAreaGroup", 3)) {
          String.valueOf(origin).length();
        }
        extract.next();
        continue;
      }

      // Example: if 16000 fill vertices are already taken, an area needing 600 would make 16600 >
      // 16384, so the group closes and that area is not consumed.
      if (triangleVertexCount + totalTriangleVertexCount > maxVertices) {
        break;
      }
      if (outlineVertexCount + totalOutlineVertexCount > maxVertices) {
        break;
      }

      // The totals grow only after both checks pass, so they never exceed maxVertices.
      totalTriangleVertexCount += triangleVertexCount;
      totalOutlineVertexCount += outlineVertexCount;

      // Collect the table entries referenced by the feature's tags
      for (int tag : feature.l()) {
        // Tag indices outside the table, including negative ones, are ignored, and the set drops
        // duplicates.
        if (tag >= 0 && tag < tableLookup.length) {
          tableReferences.add(tableLookup[tag]);
        }
      }

      // Every accepted area is kept, even one with neither fill nor simple strokes. addFeature
      // returns early for those.
      features.add(area);
      // Build contours for areas whose outlines are not drawn as simple
      // lines here, or that need outline buffers
      boolean outlineOptions = options != null && area.j();
      boolean simpleArea = isSimpleArea(area);
      // Strips are built only when area.c() is true. Non-simple areas have their strips added with
      // the feature's own style. Areas with j() set get a second copy styled from origin, and when
      // options exist those strips are also kept for the outline buffers.
      if ((outlineOptions || !simpleArea) && area.c()) {

        bj mesh = area.b();
        byte[] states = area.d();
        // The same strip list feeds both addAreaLines calls and the contour list.
        List<aj> areaStrips = com.google.android.m4b.maps.ca.m.a(mesh, states);
        if (!simpleArea) {
          addAreaLines(layer, area, areaStrips, null);
        }
        if (area.j()) {
          addAreaLines(layer, area, areaStrips, origin);
        }
        if (outlineOptions) {
          contourList.addAll(areaStrips);
        }
      }
      extract.next();
    }
    // Build the OutlineBuffers for the extracted polygons.
    OutlineBuffers seamGeometry  = null;
    // The outline fill is limited to areas with j() set, the same areas whose contours were
    // gathered.
    if (contourList != null && !contourList.isEmpty()) {
      ArrayList<com.google.android.m4b.maps.bo.d_2> indoorFeatures =
          new ArrayList<com.google.android.m4b.maps.bo.d_2>();
      for (com.google.android.m4b.maps.bo.d_2 feat : features) {
        if (feat.j()) {
          indoorFeatures.add(feat);
        }
      }
      seamGeometry = new OutlineBuffers(bounds, contourList, indoorFeatures, options);
    }

    // The group is built only after the loop, because its buffer sizes depend on the final totals.
    AreaGroup areaGroup = new AreaGroup(
        totalTriangleVertexCount, totalOutlineVertexCount,
            tableReferences, seamGeometry, glContext);

    // Features are written in extraction order, so each area's vertices follow the previous area's
    // in the buffers.
    for (com.google.android.m4b.maps.bo.d_2 feature : features) {
      areaGroup.addFeature(bounds, feature);
    }

    return areaGroup;
  }

  /**
   * Sets GL state shared by the draw passes. The line width is 1 in 16.16 fixed point (1 << 16),
   * blending is premultiplied, the texture env modulates, and the current color is opaque white
   * (0x10000 is 1.0). glContext.p() is called only when state.c().e() is false.
   */
  public static void setupGlState(com.google.android.m4b.maps.ca.d_2 glContext,
      com.google.android.m4b.maps.bx.j state) {
    if (!state.c().e()) {
      glContext.p();
    }
    glContext.x().glLineWidthx(1 << 16);
    // Premultiplied-alpha blending
    glContext.x().glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
    glContext.x().glTexEnvx(
        GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
    glContext.x().glColor4x(0x10000, 0x10000, 0x10000, 0x10000);
  }

  /**
   * Runs one pass chosen from state.c(). When c() holds, fills and lines are drawn with their
   * color buffers bound, between ca.a.c and ca.a.d. Otherwise, when e() holds, the same geometry
   * is drawn without binding colors. Otherwise, when d() holds, only the outline buffers draw.
   * Empty buffers are skipped, so no zero-count draw is issued.
   */
  @Override
  public void a(com.google.android.m4b.maps.ca.d_2 glContext, com.google.android.m4b.maps.bz.b_2 st,
      com.google.android.m4b.maps.bx.j state) {
    GL10 gl = glContext.x();
    com.google.android.m4b.maps.bx.af anchor = state.c();

    if (anchor.c()) {
      com.google.android.m4b.maps.ca.a.c(glContext);
      if (triangleVertices.a() > 0) {
        triangleVertices.d(glContext);
        triangleStates.a(glContext);
        gl.glDrawArrays(
            GL10.GL_TRIANGLES,
            0,
            triangleVertices.a());
      }
      if (lineVertices.a() > 0) {
        lineVertices.d(glContext);
        lineStates.a(glContext);
        gl.glDrawArrays(
            GL10.GL_LINES,
            0,
            lineVertices.a());
      }
      com.google.android.m4b.maps.ca.a.d(glContext);
    } else if (anchor.e()) {
      if (triangleVertices.a() > 0) {
        triangleVertices.d(glContext);
        gl.glDrawArrays(
            GL10.GL_TRIANGLES,
            0,
            triangleVertices.a());
      }
      if (lineVertices.a() > 0) {
        lineVertices.d(glContext);
        gl.glDrawArrays(
            GL10.GL_LINES,
            0,
            lineVertices.a());
      }
    } else if (anchor.d()) {
      if (outlines != null) {
        outlines.draw(glContext);
      }
    }
  }

  /**
   * Adds up the counts each buffer reports, plus the outline buffers' count when they exist.
   */
  @Override
  public int a() {
    return lineVertices.c() + triangleVertices.c()
        + lineStates.a() + triangleStates.a()
        + ((outlines == null) ? 0 : outlines.elementCount());
  }

  /**
   * Buffers for the outline contours of the areas that request them, plus
   * an optional fill of those areas.
   */
  public final static class OutlineBuffers {

    /** Vertex buffer object to use for vertices */
    private final com.google.android.m4b.maps.cb.k vertices;
    private final com.google.android.m4b.maps.cb.g_2 colors;
    /** Vertex buffer object to use for indices */
    private final com.google.android.m4b.maps.cb.c_2 normals;
    private final com.google.android.m4b.maps.cb.k fillVertices;
    private final com.google.android.m4b.maps.cb.g_2 fillColors;
    /**
     * Comes from the options' zIndex and is passed to ca.c_2.a when drawing.
     */
    private final int lineWidth;

    /**
     * The vertex and color buffers are sized by ca.e_2.a(outlines) and the normals buffer by
     * ca.e_2.b(outlines). Each contour is then written into all three through ca.e_2.a().a(...).
     */
    public OutlineBuffers(al bounds, List<aj> outlines,
        List<com.google.android.m4b.maps.bo.d_2> fill, DrawOptions options) {

      int vertexCount = com.google.android.m4b.maps.ca.e_2.a(outlines);
      vertices = new com.google.android.m4b.maps.cb.m(vertexCount);
      colors = new com.google.android.m4b.maps.cb.i(vertexCount);
      normals = new com.google.android.m4b.maps.cb.e_2(
          com.google.android.m4b.maps.ca.e_2.b(outlines));
      for (aj contour : outlines) {
        // The corner and factor depend only on bounds and options, so they come out the same for
        // every contour.
        int resX = bounds.d().f() + (int) options.getOffsetX();
        int resY = bounds.d().g() + (int) options.getOffsetY();
        af baseCorner = new af(resX, resY);
        int factor = bounds.g();
        int textureYOffset = 0;
        int textureXOffset = 0;
        // Mirroring puts the 1 << 16 offset on X and swaps origin X and Y in the call below.
        // Otherwise the offset goes on Y.
        if (options.isMirrored()) {
          textureXOffset = 1 << 16;
        } else {
          textureYOffset = 1 << 16;
        }

        if (options.getRotation() > 0) {
          contour = contour.c(options.getRotation());
        }
        com.google.android.m4b.maps.ca.e_2.a().a(contour,
          options.isMirrored() ? options.getOriginY() : options.getOriginX(),
              options.isMirrored() ? options.getOriginX() : options.getOriginY(),
                  baseCorner, factor, textureXOffset,
                  textureYOffset, vertices, normals, colors);
      }

      // Uses the same three-per-triangle rule as vertexCount, so areas without fill colors add 0.
      int fillCount = 0;
      for (com.google.android.m4b.maps.bo.d_2 feature : fill) {
        fillCount += vertexCount(feature);
      }

      // Fill buffers exist only when centered is set and some fill area has a fill color.
      // Otherwise both stay null and draw skips the fill.
      if (options.isCentered() && fillCount > 0) {
        fillVertices = new com.google.android.m4b.maps.cb.m(fillCount);
        fillColors = new com.google.android.m4b.maps.cb.i(fillCount);
        for (com.google.android.m4b.maps.bo.d_2 feature : fill) {
          addFill(bounds, feature, options);
        }
      } else {
        fillVertices = null;
        fillColors = null;
      }
      lineWidth = options.getZIndex();
    }

    /**
     * Writes three vertices per triangle of the area into fillVertices, then gives all of them a
     * single color value.
     */
    private void addFill(al bounds, com.google.android.m4b.maps.bo.d_2 buildingFill,
        DrawOptions options) {
      as style = buildingFill.e();
      int fillColorCount = style.c();

      // don't draw if the area doesn't define a Fill color
      if (fillColorCount == 0) {
        return;
      }

      bj triangles = buildingFill.b();
      int triangleCount = triangles.a();

      if (triangleCount == 0) {
        return;
      }

      // Unlike addFeature, this applies the options' offsets to the base corner.
      int resX = bounds.d().f() + (int) options.getOffsetX();
      int resY = bounds.d().g() + (int) options.getOffsetY();
      af baseCorner = new af(resX, resY);
      int factor = bounds.g();
      af p1 = ((af[]) AreaGroup.getScratchPoints().get())[0];
      af p2 = ((af[]) AreaGroup.getScratchPoints().get())[1];
      af p3 = ((af[]) AreaGroup.getScratchPoints().get())[2];
      int vertexCount = 0;

      for (int i = 0; i < triangleCount; ++i) {
        triangles.a(i, baseCorner, p1, p2, p3);
        fillVertices.a(p1, factor);
        fillVertices.a(p2, factor);
        fillVertices.a(p3, factor);
        vertexCount += 3;
      }

      // Uses 1 << 16 when mirrored and 0 otherwise, and passes it with 0 and the number of
      // vertices just written for this area.
      int fillColor = options.isMirrored() ? 1 << 16 : 0;
      fillColors.a(fillColor, 0, vertexCount);
    }

    public void detach(com.google.android.m4b.maps.ca.d_2 gl) {
      vertices.b(gl);
      normals.b(gl);
      colors.b(gl);
      if (fillVertices != null) {
        fillVertices.b(gl);
      }
      if (fillColors != null) {
        fillColors.b(gl);
      }
    }

    public void release(com.google.android.m4b.maps.ca.d_2 gl) {
      vertices.c(gl);
      normals.c(gl);
      colors.c(gl);
      if (fillVertices != null) {
        fillVertices.c(gl);
      }
      if (fillColors != null) {
        fillColors.c(gl);
      }
    }

    public int byteSize() {
      return 156 + vertices.d() + normals.d() + colors.c()
          + ((fillVertices == null) ? 0 : fillVertices.d())
          + ((fillColors == null) ? 0 : fillColors.c());
    }

    /**
     * Sets the line width and calls a(gl) on the object glContext.a().a(23) returns. It binds
     * vertices and colors, draws normals as triangles, and then draws the optional fill.
     */
    public void draw(com.google.android.m4b.maps.ca.d_2 glContext) {
      GL10 gl = glContext.x();
      com.google.android.m4b.maps.ca.c_2.a(gl, lineWidth);
      glContext.a().a(23).a(gl);

      vertices.d(glContext);
      colors.d(glContext);
      normals.a(glContext, GL10.GL_TRIANGLES);

      if (fillVertices != null && fillColors != null) {
        fillVertices.d(glContext);
        fillColors.d(glContext);
        gl.glDrawArrays(GL10.GL_TRIANGLES, 0, fillVertices.a());
      }

      // Puts the current color back to the same opaque white that setupGlState sets.
      gl.glColor4x(0x10000, 0x10000, 0x10000, 0x10000);
    }

    /**
     * Adds up the reported counts, adding the fill buffers' counts only when they exist.
     */
    public int elementCount() {
      return vertices.c() + normals.c() + colors.b()
          + ((fillVertices == null) ? 0 : fillVertices.c())
          + ((fillColors == null) ? 0 : fillColors.b());
    }
  }

  /**
   * Returns the number of vertices needed to draw the specified area as a
   * solid fill, or 0 if the area has no fill.
   */
  public static int vertexCount(com.google.android.m4b.maps.bo.d_2 area) {
    if (area.e().c() == 0) {
      return 0;
    }
    // For example, an area with 10 triangles and a fill color needs 30 vertices.
    return area.b().a() * 3;
  }

  /**
   * Appends this area's fill triangles and edge lines to the group's buffers, then records one
   * color for each kind over the vertices just written.
   */
  private void addFeature(al bounds, com.google.android.m4b.maps.bo.d_2 area) {
    as areaStyle = area.e();
    bj triangles = area.b();
    int triangleCount = triangles.a();

    if (triangleCount == 0) {
      return;
    }

    // Using fillColor to decide if a fill actually needs to get rendered
    boolean useFill = areaStyle.c() > 0;
    // Using useStroke var to decide if a stroke actually needs to get rendered
    boolean useStroke = isSimpleArea(area);
    if (!useFill && !useStroke) {
      return;
    }
    // No option offsets are applied here, unlike in addFill.
    af baseCorner = bounds.d();
    int factor = bounds.g();

    // Only the first fill color and the first stroke's b() are used for the whole area.
    int fillColor = useFill ? areaStyle.a(0) : 0;
    int strokeColor = useStroke ? areaStyle.b(0).b() : 0;

    byte[] states = area.d();

    af p1 = scratchPoints.get()[0];
    af p2 = scratchPoints.get()[1];
    af p3 = scratchPoints.get()[2];
    int fillVertexCount = 0;
    int strokeVertexCount = 0;
    for (int i = 0; i < triangleCount; ++i) {
      triangles.a(i, baseCorner, p1, p2, p3);
      if (useFill) { // actually only draw fill if needed
        triangleVertices.a(p1, factor);
        triangleVertices.a(p2, factor);
        triangleVertices.a(p3, factor);
        fillVertexCount += 3;
      }
      if (useStroke) { // actually only draw stroke if needed
        // Bit 1 is edge p1-p2, bit 2 is p2-p3 and bit 4 is p3-p1. For example, states[i] = 6
        // writes p2,p3 and then p3,p1.
        if ((states[i] & 1) != 0) {
          lineVertices.a(p1, factor);
          lineVertices.a(p2, factor);
          strokeVertexCount += 2;
        }
        if ((states[i] & 2) != 0) {
          lineVertices.a(p2, factor);
          lineVertices.a(p3, factor);
          strokeVertexCount += 2;
        }
        if ((states[i] & 4) != 0) {
          lineVertices.a(p3, factor);
          lineVertices.a(p1, factor);
          strokeVertexCount += 2;
        }
      }
    }

    // Both calls run with the counts actually written, even when a count is 0.
    triangleStates.a(fillColor, fillVertexCount);
    lineStates.a(strokeColor, strokeVertexCount);
  }
}
