/*
 * Lays out map labels for a viewport, tracking collisions and a label budget, within a time limit
 * per call. layout() must run first: it takes the new viewport, filter and feature sources, swaps
 * the two label lists, re-checks the previous frame's labels and then places new features until
 * about 20 ms pass. updateLabels() resumes from the same cursors when isPartial() reports
 * unfinished work, and applyFilter() queues a re-check for its next call. The two lists swap in
 * swapBuffers(); labels holds the current frame, labelIndexById maps keys to indices in it, and
 * removed entries leave null slots so those indices stay valid.
 */
package com.google.android.m4b.maps.label;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.SystemClock;

import common.math.outline.support.LabelMath;
import com.google.android.m4b.maps.cache.ZoomTableManager;
import com.google.android.m4b.maps.camera.Projection2;
import com.google.android.m4b.maps.collect.MapUtils;
import com.google.android.m4b.maps.data.DataSource;
import com.google.android.m4b.maps.geometry.CompositeShape;
import com.google.android.m4b.maps.geometry.Contour;
import com.google.android.m4b.maps.geometry.Coordinate;
import com.google.android.m4b.maps.geometry.Filter2;
import com.google.android.m4b.maps.geometry.FilterBounds;
import com.google.android.m4b.maps.geometry.LabelText;
import com.google.android.m4b.maps.geometry.MapFeature;
import com.google.android.m4b.maps.geometry.MapPoint3;
import com.google.android.m4b.maps.geometry.Place2;
import com.google.android.m4b.maps.geometry.ShapeNode;
import com.google.android.m4b.maps.geometry.ShapeSplitter;
import com.google.android.m4b.maps.geometry.StyledTile;
import com.google.android.m4b.maps.geometry.Style;
import com.google.android.m4b.maps.geometry.Tile2;
import com.google.android.m4b.maps.geometry.TileConstants;
import com.google.android.m4b.maps.geometry.WorldRect;
import com.google.android.m4b.maps.overlay.LabelRenderer;
import com.google.android.m4b.maps.overlay.RankMergingFeatureIterator;
import com.google.android.m4b.maps.overlay.ZoomTable;
import com.google.android.m4b.maps.render.GlContext;
import com.google.android.m4b.maps.render.TextBatch;
import com.google.android.m4b.maps.resource.IconSource;
import com.google.android.m4b.maps.gl.IconKey;
import com.google.android.m4b.maps.gl.LabelBase;
import com.google.android.m4b.maps.gl.PathLabel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LabelPlacer {

  /**
   * Used only by layout() to get the zoom table whose last zoom decides lowZoom.
   */
  private final ZoomTableManager layoutProvider;

  /** Style parameters. */
  private volatile LabelStyle style;

  /** Context used when releasing labels. */
  private final GlContext resourceCache;

  /** Maximum number of cached bitmaps. */
  private static final int BITMAP_CACHE_SIZE = 16;

  /** Memory cache for recently used label bitmaps. */
  private final TextBatch.BitmapCache<Bitmap> bitmapPool;

  /**
   * Passed to the PathLabel and IconKey factories; layout() sets its capacity to twice the label
   * budget, release() and setEnabled(true) clear it, and setEnabled(false) pauses it.
   */
  private final LabelRenderer collisionTable;
  /**
   * Current frame's labels; slots hold null after removeLabel() so indices stored in
   * labelIndexById stay correct.
   */
  private ArrayList<LabelBase> labels;
  /**
   * After swapBuffers() this holds the previous frame's labels while they are re-checked; it must
   * be empty before runLayoutUntil() runs.
   */
  private ArrayList<LabelBase> newLabels;

  /**
   * Index in labels of the showable label with the smallest getPriority(), or -1 when none; this
   * label is the one evicted once labelCount passes maxLabels.
   */
  private int bestIndex;
  /**
   * Paired with newLabels and swapped along with it.
   */
  private int newBestIndex;

  /** If true, flush old labels on next call to updateLabels/swapBuffers. */
  private volatile boolean needsRebuild;

  /** Map of label key to index in |labels| array list. */
  private final Map<String, Integer> labelIndexById = MapUtils.newHashMap();

  /** Number of visible labels. */
  private int labelCount;

  /** Maximum visible labels. */
  private int maxLabels;

  /** Minimum label pixel size. */
  private float minSize;

  /**
   * One batch of candidates sharing a single level, sorted by priorityOrder; it survives across
   * calls when the deadline cuts a batch short.
   */
  private final List<LabelKey> pendingCandidates = new ArrayList<LabelKey>();
  /**
   * Orders each batch by estimated text width, widest first.
   */
  private final Comparator<LabelKey> priorityOrder = new PriorityComparator();

  /** Viewport updated by layout(). */
  private Projection2 viewport;

  /** Feature source cursor. */
  private Iterator<MapFeature> featureIterator;

  /** Candidate source cursor. */
  private RankMergingFeatureIterator candidateQueue;

  /** Candidate source cursor for a single rank. */
  private Iterator<LabelKey> candidateIterator;

  /** Filter of the current layout. */
  private Filter2 filter;

  /** True if the previous labels must be re-added on the next update. */
  private boolean hasQueued;

  /** True if re-added labels must pass the filter. */
  private boolean swapPending;

  private volatile boolean isDirty;

  /** True if layout could not complete in allotted time. */
  private boolean hasMore;

  /** True if the current zoom is less than the max zoom. */
  private boolean lowZoom;

  /**
   * Zoom of the current layout, compared against a tile origin's zoom in isInCurrentZoom().
   */
  private int zoom;
  /**
   * Viewport tilt, compared against label ranks, tilt limits, zoom levels and label scales when
   * deciding what to show.
   */
  private float tilt;
  private Set<LabelGroup> visibleGroups;
  /**
   * Key for group filters used by labels whose group is null or has no filter of its own; its
   * filter holds every group's shape.
   */
  private static LabelGroup defaultGroup = new LabelGroup();
  /**
   * For each group, a composite of the shapes of all other groups; a label inside it is blocked.
   */
  private final Map<LabelGroup, ShapeNode> groupFilters = MapUtils.newHashMap();
  /**
   * Rebuilt in each layout() from the filter's tiles and used to split contours into candidate
   * pieces.
   */
  private ShapeSplitter positionFinder;
  /**
   * Passed to IconKey.createIcon for point labels.
   */
  private IconSource iconProvider;

  /**
   * Display density sizes the collision table; both label lists start empty with no best index.
   */
  public LabelPlacer(LabelStyle labelStyle, GlContext resources,
      Resources resources2, ZoomTableManager layoutProvider) {
    this.collisionTable = new LabelRenderer(resources2.getDisplayMetrics().density);
    this.style = labelStyle;
    this.resourceCache = resources;
    this.bitmapPool = new TextBatch.BitmapCache<Bitmap>(BITMAP_CACHE_SIZE);
    this.labels = new ArrayList<LabelBase>();
    this.bestIndex = -1;
    this.newLabels = new ArrayList<LabelBase>();
    this.newBestIndex = -1;
    this.layoutProvider = layoutProvider;
  }

  /**
   * Under a pending rebuild, destroys every current label first so none carry over. Then swaps the
   * lists, leaving the previous frame in newLabels and the list callers cleared into labels.
   */
  private void swapBuffers() {
    if (needsRebuild) {
      int size = labels.size();
      for (int i = 0; i < size; ++i) {
        LabelBase iconKey = labels.get(i);
        if (iconKey != null) {
          iconKey.destroy(resourceCache);
        }
      }
      labels.clear();
      bestIndex = -1;

      // Clear the needsRebuild flag only AFTER we have cleared old labels.
      needsRebuild = false;
      // Queued re-checks are dropped because the labels they would re-add were just destroyed.
      hasQueued = false;
      swapPending = false;
    }

    // Swap new labels back to old array.
    ArrayList<LabelBase> old = this.newLabels;
    // Callers clear newLabels after each pass, so labels is empty after this swap.
    this.newLabels = labels;
    labels = old;

    // Swap new best back to old value.
    int swap = this.newBestIndex;
    this.newBestIndex = bestIndex;
    bestIndex = swap;

    // Reset label count and clear.
    labelCount = 0;
    // Count and key map refer to the old list's indices, so both start over.
    labelIndexById.clear();
  }

  /** Called to ask labeler to release any unneeded resources. */
  public void release() {
    // Destroys each label's resources; the collision table and bitmap cache are then emptied too.
    for (int i = 0; i < labels.size(); ++i) {
      LabelBase l = labels.get(i);
      if (l != null) {
        l.destroy(resourceCache);
      }
    }
    collisionTable.clear();
    bitmapPool.clear();
  }

  /** Flushes the old labels on the next update. */
  public void invalidate() {
    needsRebuild = true;
  }

  /**
   * True when the last layout pass hit its deadline, so updateLabels() has more to place.
   */
  public boolean isPartial() {
    return hasMore;
  }

  /**
   * Walks the current list, skipping null slots.
   */
  public LabelIterator labelIterator() {
    return new LabelIterator(labels);
  }

  /**
   * Every label is stored and indexed, but only showable ones count toward the budget and compete
   * for bestIndex. Example: best has priority 5 and a showable label with priority 3 arrives, so
   * bestIndex moves to the new label's index.
   */
  private void addLabel(LabelBase label) {
    if (isShowable(label)) {
      labelCount++;
      if (bestIndex < 0 || label.getPriority() < labels.get(bestIndex).getPriority()) {
        bestIndex = labels.size();
      }
    }

    labels.add(label);
    labelIndexById.put(label.getKey(), labels.size() - 1);
  }

  /**
   * Labels smaller than minSize, or in a group that allows overlap, are kept but never counted or
   * evicted as best.
   */
  private boolean isShowable(LabelBase b) {
    if (b.getSize() < minSize) {
      return false;
    }

    LabelGroup source = b.getSource();
    return !(source != null && source.isAllowOverlap());
  }

  /**
   * Continues the layout started by layout(). This must be
   * called after layout().
   *
   * @see #layout
   */
  public void updateLabels(int labelDrawTimeMs) {
    // Deadline of 20 ms from now on the elapsed-realtime clock.
    long t = SystemClock.elapsedRealtime() + 20;

    // Set by applyFilter(): swap once more and re-check the kept labels before placing new ones.
    if (hasQueued || swapPending) {
      // Read before swapBuffers() because a pending rebuild resets swapPending there; after a
      // rebuild newLabels is empty and nothing is re-added.
      boolean hasFilter = swapPending;
      swapBuffers();

      // Swap occurred. Add back all labels that fit filter window and are
      // not occluded by some other label.
      int size = newLabels.size();
      for (int i = 0; i < size; ++i) {
        LabelBase old = newLabels.get(i);
        if (old != null) {
          // Without a filter change, only occlusion is checked; otherwise the label must also pass
          // the filter and not sit inside another group's shape.
          if (!hasFilter || (old.passesFilter(filter) && !isBlockedByGroup(old))) {
            if (isOccluded(old)) {
              old.destroy(resourceCache);
            } else {
              addLabel(old);
            }
          } else {
            old.destroy(resourceCache);
          }
        }
      }
      // Clearing satisfies the empty-newLabels precondition of runLayoutUntil().
      newLabels.clear();
      newBestIndex = -1;

      hasQueued = false;
      swapPending = false;
    }

    hasMore = runLayoutUntil(t);
  }

  /**
   * Compares by identity, so only a different style object triggers a rebuild.
   */
  public void setStyle(LabelStyle ls) {
    if (ls != style) {
      style = ls;
      needsRebuild = true;
    }
  }

  /**
   * Nulls the slot instead of shrinking the list so other stored indices stay valid. When the best
   * label goes, a linear scan picks the showable label with the smallest priority; if none
   * remains, bestIndex becomes -1.
   */
  private void removeLabel(int index) {
    LabelBase b = labels.get(index);
    if (isShowable(b)) {
      labelCount--;
    }
    b.destroy(resourceCache);
    labels.set(index, null);
    labelIndexById.remove(b.getKey());

    if (index == bestIndex) {
      int best = Integer.MAX_VALUE;
      bestIndex = -1;
      for (int i = 0; i < labels.size(); ++i) {
        LabelBase l = labels.get(i);
        if ((l != null) && (l.getPriority() < best) && isShowable(l)) {
          best = l.getPriority();
          bestIndex = i;
        }
      }
    }
  }

  /** Set whether the labeler is enabled or disabled. */
  public void setEnabled(boolean enabled) {
    // Enabling empties the collision table and bitmap cache; disabling only pauses the collision
    // table.
    if (enabled) {
      collisionTable.clear();
      bitmapPool.clear();
    } else {
      collisionTable.pause();
    }
  }

  /** Re-filters the current labels against a new filter. */
  public void applyFilter(Filter2 filter) {
    // Swaps, then keeps labels that still fit the viewport and whose bounds the filter set
    // accepts; no occlusion check here. Both flags make the next updateLabels() swap again and
    // apply the full filter, group and occlusion checks.
    this.filter = filter;
    swapBuffers();

    FilterBounds frustum = filter.getFilterSet();
    int size = newLabels.size();
    for (int i = 0; i < size; ++i) {
      LabelBase iconKey = newLabels.get(i);
      if (iconKey != null) {
        if (iconKey.fitsViewport(viewport, resourceCache) &&
            frustum.accepts(iconKey.getCoord().getBounds())) {
          addLabel(iconKey);
        } else {
          iconKey.destroy(resourceCache);
        }
      }
    }

    newLabels.clear();
    newBestIndex = -1;
    hasQueued = true;
    swapPending = true;
    hasMore = false;
  }

  /**
   * True if label is occluded by another in this frame. If new label is of
   * higher rank than a label from the same source, the old label is removed.
   */
  private boolean isOccluded(LabelBase label) {
    // Higher priority values win collisions, so the check may remove existing labels as a side
    // effect.
    int level = label.getPriority();
    // Check if overlapping anything already in the array list.
    int onTop = label.isOnTop() ? 1 : 0;
    Coordinate coord = label.getCoord();
    WorldRect envelope = coord.getBounds();

    // Size is read once; removeLabel() only nulls slots, so the bound stays valid while removing.
    int size = labels.size();
    for (int i = 0; i < size; ++i) {
      LabelBase old = labels.get(i);
      if (old != null) {
        // Labels from the same tagged data source replace each other by rank: higher rank evicts
        // the old one, lower rank is rejected, equal rank falls through to the overlap test.
        DataSource source = label.getSourceKey().getDataSource();
        DataSource oldSource = old.getSourceKey().getDataSource();
        if (source != null && oldSource != null &&
            source instanceof DataSource.Tagged &&
            oldSource instanceof DataSource.Tagged &&
            !DataSource.NONE.equals(source) &&
            source.equals(oldSource)) {
          if (label.getRank() > old.getRank()) {
            removeLabel(i);
            continue;
          } else if (label.getRank() < old.getRank()) {
            return true;
          }
        }
        Coordinate oldCoord = old.getCoord();
        // Cheap bounds test first, then the exact collision test.
        if (oldCoord.getBounds().intersects((Coordinate) envelope) && oldCoord.collidesWith(coord)) {
          // Example: new on top and old not gives 1 > 0, so the old label goes. Both not on top
          // with priorities 7 new and 4 old, the old goes; 4 new against 7 old, the new label is
          // occluded. Ties keep the old label.
          int oldOnTop = old.isOnTop() ? 1 : 0;
          if (onTop > oldOnTop) {
            // New label is on top. Remove the old one.
            removeLabel(i);
          } else if (onTop == oldOnTop && level > old.getPriority()) {
            // New label is more important.
            removeLabel(i);
          } else {
            return true;
          }
        }
      }
    }
    return false;
  }

  private boolean isBlockedByGroup(LabelBase label) {
    // Blocked when the group's filter, made of the other groups' shapes, contains the label's
    // coordinate.
    ShapeNode filter = getGroupFilter(label.getSource());
    return (filter != null) &&
        filter.contains(label.getCoord());
  }

  private boolean isInCurrentZoom(StyledTile label) {
    // True only for tiles from exactly the current zoom, and only while that zoom is below the
    // zoom table's last zoom.
    return label.getOrigin().getZoom() == zoom && lowZoom;
  }

  public void setAlpha(int alpha) {
    if (labels != null) {
      for (LabelBase labelBase : labels) {
        if (labelBase != null) {
          labelBase.setAlpha(alpha);
        }
      }
    }
  }

  /**
   * Initiate layout for a new viewport state.
   */
  public void layout(Projection2 viewport, Filter2 filter, int zoom,
      Iterator<MapFeature> featureIterator, RankMergingFeatureIterator iterator,
      Set<DataSource> visibleTiles, Set<LabelGroup> visibleGroups,
      Map<LabelGroup, ShapeNode> groupFilters, int groupCount,
      TileConstants tileConstants) {
    // Same 20 ms budget as updateLabels().
    long t = SystemClock.elapsedRealtime() + 20;

    // Update the viewport.
    this.viewport = viewport;
    this.featureIterator = featureIterator;
    this.candidateQueue = iterator;
    this.filter = filter;
    this.zoom = zoom;
    this.visibleGroups = visibleGroups;
    this.positionFinder = new ShapeSplitter(filter.getTiles());
    this.groupFilters.clear();
    // Builds each group's blocking shape from every other group's shape. Example: groups A, B, C
    // give A the shapes of B and C, while the default group receives all three.
    if (!groupFilters.isEmpty()) {
      int groupSize = groupFilters.size();
      this.groupFilters.put(defaultGroup, new CompositeShape(groupSize));
      for (LabelGroup src : groupFilters.keySet()) {
        this.groupFilters.put(src, new CompositeShape(groupSize - 1));
      }
      for (LabelGroup src : groupFilters.keySet()) {
        ShapeNode shape = groupFilters.get(src);
        for (LabelGroup s : this.groupFilters.keySet()) {
          if (!s.equals(src)) {
            ((CompositeShape) this.groupFilters.get(s)).add(shape);
          }
        }
      }
    }

    float targetConfig = viewport.getScale();
    int density = viewport.getDensity();
    // Pixel area against squared scale. Example: width 1080, density 2, scale 0.2 gives 2160 /
    // 0.04 = 54000, below 200000, so the budget is 54000 × 0.00022 ≈ 11.9, truncated to 11.
    float targetResolution = viewport.getWidth() * density / (targetConfig * targetConfig);

    // The label budget grows more slowly above the switch point.
    float switchMinZoom = 200000;
    float targetLabels = targetResolution > switchMinZoom ?
        LabelMath.scaleAbove(targetResolution, switchMinZoom, 0.0001f, 44) :
        (targetResolution * 0.00022f);

    int maxCount = (int) targetLabels;
    // Collision capacity changes only when the budget does.
    if (maxCount != this.maxLabels) {
      this.maxLabels = maxCount;
      collisionTable.setCapacity(maxCount * 2);
    }

    // Minimum size scales with the square of the viewport scale.
    minSize =
        this.viewport.getScale() * this.viewport.getScale() * 200;

    // Start over with fresh container arrays.
    swapBuffers();
    // Candidate batches from the previous layout are dropped; layout restarts from the new
    // cursors.
    pendingCandidates.clear();
    candidateIterator = null;

    // Re-check the labels of the previous frame before running the layout
    // loop below.
    int size = newLabels.size();
    ArrayList<LabelBase> waitingLabels = new ArrayList<LabelBase>(size);
    tilt = viewport.getTilt();
    ZoomTable zoomTable = layoutProvider.awaitZoomTables().getZoomTable(viewport.getZoomKey(), tileConstants);
    // Obtains the zoom table for the viewport's zoom key; lowZoom holds while the current zoom is
    // below its last zoom.
    lowZoom = this.zoom < zoomTable.getLastZoom();
    for (int i = 0; i < size; ++i) {
      LabelBase old = newLabels.get(i);
      if (old != null) {
        // Drop labels of hidden sources and labels not shown at this tilt and zoom.
        boolean hideLabel = tilt < old.getRank() ||
            !isGroupVisible(old.getSource()) ||
            (!(old.getSourceKey() instanceof StyledTile) ||
                !isInCurrentZoom((StyledTile) old.getSourceKey())) &&
            old.getTiltLimit() > 0 && tilt >= old.getTiltLimit();
        // Labels whose data source is in visibleTiles are destroyed along with hidden ones.
        if (visibleTiles.contains(old.getSourceKey().getDataSource()) || hideLabel) {
          old.destroy(resourceCache);
          continue;
        }
        // With showText only the bounds rectangle is tested against the filter; otherwise the
        // label's own filter check is used.
        if (old.fitsViewport(viewport, resourceCache) &&
            (style.showText ?
                this.filter.acceptsRect(old.getCoord().getBounds()) : old.passesFilter(this.filter) ) &&
           !isBlockedByGroup(old)) {
          if (!isOccluded(old)) {
            addLabel(old);
          } else {
            // Cancel silently.
            old.destroy(resourceCache);
          }
        } else {
          // Placed again below.
          waitingLabels.add(old);
          old.destroy(resourceCache);
        }
      }
    }

    // Run previously not visible labels.
    size = waitingLabels.size();
    for (int i = 0; i < size; ++i) {
      LabelBase old = waitingLabels.get(i);
      // Re-placed with the old containment flag and without forcing visibility.
      placeFeature(old.getSourceKey(), old.getSource(), old.isOnTop(), false);
    }
    // Clearing satisfies the empty-newLabels precondition of runLayoutUntil().
    newLabels.clear();
    newBestIndex = -1;

    hasQueued = false;
    swapPending = false;

    hasMore = runLayoutUntil(t);
  }

  private ShapeNode getGroupFilter(LabelGroup source) {
    // No group filters means nothing is blocked; a null or unknown group falls back to the default
    // group's composite.
    if (groupFilters.isEmpty()) {
      return null;
    }
    if (source == null) {
      source = defaultGroup;
    }
    ShapeNode node = groupFilters.get(source);
    if (node == null) {
      node = groupFilters.get(defaultGroup);
    }
    return node;
  }

  /**
   * Compares o2 against o1, so wider estimated text sorts first.
   */
  public static final class PriorityComparator implements Comparator<LabelKey> {
    @Override
    public int compare(LabelKey o1, LabelKey o2) {
      int p1 = measureFeature(o2.getCoord());
      int p2 = measureFeature(o1.getCoord());
      return p1 - p2;
    }
  }

  /**
   * Each type code is matched to the class it is cast to; styled tiles sum primary and secondary
   * widths, the others take the widest label, and any other type measures 0.
   */
  public static int measureFeature(MapFeature b) {
    switch (b.getType()) {
      case 7:
        StyledTile t = (StyledTile) b;
        int aspl = measureText(t.getPrimaryLines(), t.getStyle());
        int ssl = measureText(t.getSecondaryLines(), t.getStyle());
        return aspl + ssl;

      case 2:
        Tile2 t2 = (Tile2) b;
        int max = 0;
        for (int i = 0; i < t2.getLabelCount(); ++i) {
          max = Math.max(max, measureText(t2.getLabelSource(i), t2.getStyle()));
        }
        return max;

      case 11:
      case 8:
        Place2 place = (Place2) b;
        int w = 0;
        for (int i = 0; i < place.getContourCount(); ++i) {
          w = Math.max(w, measureText(place.getLabelSource(i), place.getStyle()));
        }
        return w;
    }
    return 0;
  }

  /**
   * Rough width: characters times font size, plus 8 per icon and any offset. Example: 7 characters
   * at size 10 with an icon gives 70 + 8 = 78.
   */
  private static int measureText(LabelText segment, Style style) {
    if (segment == null) {
      return 0;
    }
    int width = 0;
    // Used when neither the style nor a segment override gives a text size.
    int fontSize = 10;
    if (style != null && style.hasTextSize()) {
      fontSize = style.getFont().getSize();
    }
    for (int i = 0; i < segment.getCount(); ++i) {
      LabelText.Segment s = segment.getLine(i);
      if (s.hasText()) {
        int charWidth = fontSize;
        if (s.hasOverrideStyle()) {
          Style override = s.getStyle();
          charWidth = (override.hasTextSize()) ? override.getFont().getSize() : fontSize;
        }
        width += s.getText().length() * charWidth;
      }
      if (s.hasIcon()) {
        width += 8;
      }
      if (s.hasOffset()) {
        width += s.getOffset();
      }
    }
    return width;
  }

  private void placeFeature(
      MapFeature feature, LabelGroup source, boolean isFullyContained, boolean visible) {
    if (!isGroupVisible(source)) {
      return;
    }

    // Icons and shields
    if (feature instanceof Tile2) {
      Tile2 t = (Tile2) feature;

      // Disqualify if outside filter window.
      Contour outline = t.getContour();
      WorldRect r = outline.getBounds();
      // Rejects the whole line before splitting when its bounds fall outside the filter.
      if (!filter.acceptsRect(r)) {
        return;
      }

      outline = pickBestCandidate(outline);
      if (outline == null) {
        return;
      }

      // Skip contours that are too short on screen.
      float screenLength = outline.getLength();
      // Example: pixel scale 2 and scale 0.5 give a 40-unit minimum, so a 40-unit contour is
      // skipped.
      if (screenLength <= 40 * viewport.getPixelScale() * viewport.getScale()) {
        return;
      }

      for (int i = 0; i < t.getLabelCount(); ++i) {
        LabelBase label;
        // A shield is tried first, anchored at points 70% and 30% along the contour; a null result
        // falls back to a text label along the path.
        label = IconKey.createShield(
            t, i, source,
            outline.getPoint(0.7f),
            outline.getPoint(0.3f),
            isFullyContained,
            style, viewport, bitmapPool);
        if (label == null) {
          // Add text label
          float fontSize = style.textSize;
          // Beyond zoom 14.5 the zoomed size applies, and at the top zoom it grows by the excess.
          // Example: zoom 16.5 with zoomedTextSize 12 gives 14.
          float deltaZoom = viewport.getZoomLevel() - 14.5f;

          if (deltaZoom > 0) {
            fontSize = style.zoomedTextSize;
            if (!lowZoom) {
              fontSize += deltaZoom;
            }
          }
          float recommendScale = fontSize * viewport.getScale();

          // A dense halo uses opacity 10, otherwise 0.
          int opacity = style.denseHalo ? 10 : 0;
          label = PathLabel.create(t, source, t.getLabelSource(i), outline, opacity, isFullyContained,
              recommendScale, style.labelColor, style.shieldColor, viewport, collisionTable,
              style.renderOptions);
        }
        if (addIfValid(label)) {
          if (visible) {
            label.setVisible(true);
          }
        }
      }
      return;
    }

    if (feature instanceof Place2) {
      LabelBase label = null;
      Place2 aPlace = (Place2) feature;
      // A place without contours leaves label null, which addIfValid() rejects.
      if (aPlace.getContourCount() != 0) {
        Contour line = aPlace.getContour();
        WorldRect r = line.getBounds();
        if (!filter.acceptsRect(r)) {
          return;
        }
        line = pickBestCandidate(line);
        if (line != null) {
          float currentSize = LabelBase.computeScale(
              aPlace.getStyle(), style.scaleMin, style.scaleMax, style.scaleStep, viewport.getScale());
          label = PathLabel.createAtStart(
              aPlace, source, aPlace.getLabelSource(0),
              line, isFullyContained, currentSize, style.lineTextSize, style.labelColor, viewport,
              collisionTable, style.renderOptions);
        }
      }
      if (addIfValid(label)) {
        if (visible) {
          label.setVisible(true);
        }
      }
      return;
    }

    if (feature instanceof StyledTile) {
      StyledTile styledTile = (StyledTile) feature;

      // Do not add labels that are out of label zoom range.
      MapPoint3 worldPoint = styledTile.getAnchor();
      boolean hasGroup = false;
      // The point must pass the filter, then must not fall in another group's shape; with no group
      // filters any accepted point qualifies.
      if (filter.acceptsPoint(worldPoint)) {
        ShapeNode group = getGroupFilter(source);
        hasGroup = (group != null) ? (!group.contains(worldPoint)) : true;
      }

      LabelBase label = null;
      // Needs zoom level at most the tilt, and a label scale of at most -1, above the tilt, or a
      // current-zoom tile. The negated comparisons also let NaN values pass.
      if (hasGroup &&
          (!(styledTile.getZoomLevel() > tilt) &&
              (!(styledTile.getLabelScale() > -1)
                  || !(styledTile.getLabelScale() <= tilt)
                  || isInCurrentZoom(styledTile)))) {
        label = IconKey.createIcon(styledTile, source, isFullyContained,
          viewport, bitmapPool, collisionTable, style, iconProvider);
      }
      if (addIfValid(label)) {
        if (visible) {
          label.setVisible(true);
        }
      }
    }
  }

  private Contour pickBestCandidate(Contour bounds) {
    // Try to get different position within loop.
    ArrayList<Contour> subdiv = new ArrayList<Contour>();
    // Splits the contour along the filter tiles; no pieces means no placement, otherwise the
    // longest piece wins and ties keep the earliest.
    positionFinder.split(bounds, subdiv);
    int lineCount = subdiv.size();
    if (lineCount == 0) {
      return null;
    }
    if (lineCount == 1) {
      // Only one possibility.
      return subdiv.get(0);
    }

    // Multiple candidates, find the longest segment.
    Contour candidate = subdiv.get(0);
    float len = candidate.getLength();
    for (int i = 1; i < lineCount; ++i) {
      float ilen = subdiv.get(i).getLength();
      if (ilen > len) {
        candidate = subdiv.get(i);
        len = ilen;
      }
    }
    return candidate;
  }

  private boolean addIfValid(LabelBase label) {
    if (label != null) {
      // A repeated key is accepted only when an anchored icon replaces a non-anchored one; any
      // other duplicate is destroyed.
      if (labelIndexById.containsKey(label.getKey())) {
        int i = labelIndexById.get(label.getKey());
        LabelBase exist = labels.get(i);

        // Replace icon label with fixed position icon label.
        if ((exist == null) ||
            !((exist instanceof IconKey) &&
              (label instanceof IconKey) &&
              ((IconKey)label).isAnchored() &&
              !((IconKey)exist).isAnchored())) {
          label.destroy(resourceCache);
          return false;
        }
        removeLabel(i);
      }

      label.fitsViewport(viewport, resourceCache);
      // Shrink the label until it fits or cannot shrink any more.
      int m = 0;
      while (isBlockedByGroup(label) || isOccluded(label)) {
        m = 1;
        if (!label.shrink(viewport, resourceCache)) {
          break;
        }
        m = 0;
      }

      if (m == 0) {
        addLabel(label);
        return true;
      }
      label.destroy(resourceCache);
    }
    return false;
  }

  /**
   * True if group is currently visible.
   */
  private boolean isGroupVisible(LabelGroup group) {
    // Labels without a group are always visible.
    return group == null || visibleGroups.contains(group);
  }

  /**
   * Runs layout until done or until the deadline passes. Returns true if
   * time ran out.
   */
  private boolean runLayoutUntil(long t) {
    // Any RuntimeException, including the precondition failure, ends the pass and reports no
    // remaining work.
    try {
      if (newLabels.size() > 0) {
        throw new IllegalStateException("Cannot run labeler loop until all previous labels have either been copied into new label table or destroyed.");
      }
      while (true) {

        // Start with tile labels.
        if (featureIterator != null && featureIterator.hasNext() && labelCount < maxLabels) {
          MapFeature b = featureIterator.next();
          placeFeature(b, null, true, true);
          continue;
        }

        int nCandidates = 0;
        // Runs while under budget, or while the next level is at least the priority of the least
        // important label, so stronger candidates can still evict.
        while (((candidateIterator != null) || candidateQueue.hasNext()) &&
            (labelCount < maxLabels || (candidateQueue.hasNext() &&
                labels.get(bestIndex).getPriority() <= candidateQueue.peek().getLevel()))) {
          // If it is time expired, we are done.
          if (nCandidates > 0 && SystemClock.elapsedRealtime() >= t) {
            return true;
          }

          // Pulls every candidate at the next level into one batch before sorting it.
          if (candidateIterator == null) {
            LabelKey rankFeature = candidateQueue.nextFeature();
            pendingCandidates.add(rankFeature);
            while (candidateQueue.hasNext() &&
                   (candidateQueue.peek().getLevel() == rankFeature.getLevel())) {
              LabelKey sameRank = candidateQueue.nextFeature();
              pendingCandidates.add(sameRank);
            }
            Collections.sort(pendingCandidates, priorityOrder);
            candidateIterator = pendingCandidates.listIterator();
          }

          // Try adding each label at a superior rank until we fill the
          // viewport or all rank-superior labels have been examined.
          while (candidateIterator.hasNext()) {
            // The first candidate is always tried, so each call makes progress.
            if (nCandidates++ > 0 && SystemClock.elapsedRealtime() >= t) {
              return true;
            }

            LabelKey c = candidateIterator.next();
            // Once full, a candidate not above the least important label ends its batch; the rest
            // of the batch is dropped.
            if (labelCount >= maxLabels &&
                labels.get(bestIndex).getPriority() >= c.getLevel()) {
              break;
            }
            placeFeature(c.getCoord(), c.getSource(), false, true);
            // Overfilling by one evicts the least important showable label.
            if (labelCount > maxLabels) {
              removeLabel(bestIndex);
            }
          }
          pendingCandidates.clear();
          candidateIterator = null;
        }
        return false;
      }
    } catch (RuntimeException e) {
    }
    return false;
  }

  /**
   * Skips null slots; the size is fixed at construction, and the constructor advances to the first
   * non-null entry so hasNext() is accurate.
   */
  public static final class LabelIterator implements Iterator {
    private final ArrayList<LabelBase> labels;
    private int index;
    private final int size;

    public LabelIterator(ArrayList<LabelBase> labels) {
      this.labels = labels;
      this.size = labels.size();
      this.index = 0;
      while ((index < size) && labels.get(index) == null) {
        ++index;
      }
    }

    public LabelBase nextLabel() {
      // Returns the current entry, then advances past any nulls to the next one.
      LabelBase label = labels.get(index++);
      while ((index < size) && labels.get(index) == null) {
        ++index;
      }
      return label;
    }

    @Override
    public boolean hasNext() {
      return index < size;
    }

    @Override
    public Object next() {
      return nextLabel();
    }

    @Override
    public void remove() {
      throw new UnsupportedOperationException();
    }
  }
}
