/*
 * Draws one ShapeModel, a polygon or polyline, as an Android Path, and hit-tests taps against the
 * screen contours recorded by the last draw. The constructor registers the overlay with the
 * CompositeShape, onOverlayChanged asks it to invalidate, and detach unregisters it. draw projects
 * every vertex through the MapViewport, repeats the shape once for each horizontal world copy
 * needed to cover the view, and rebuilds outerShapes and holeShapes. onTap reads only those lists,
 * so before the first draw they are empty and every tap returns false.
 */
package com.google.android.m4b.maps.tiles2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.google.android.m4b.maps.collect.ReadOnlyList;
import com.google.android.m4b.maps.geometry.Contour;
import com.google.android.m4b.maps.geometry.Frame;
import com.google.android.m4b.maps.geometry.MapPoint3;
import com.google.android.m4b.maps.core.ShapeModel;
import com.google.android.m4b.maps.core.PolygonModel;
import com.google.android.m4b.maps.core.PolylineModel;
import com.google.android.m4b.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The overlay for vector shapes.
 */
public final class ShapeOverlay implements ShapeModel.Listener, Quadrilateral {
    private final ShapeModel overlay;
    /**
     * The composite that draws this shape; it is told to redraw on changes and drops the shape on
     * detach.
     */
    private CompositeShape listener;
    private final boolean filled;
    private Paint paint = new Paint();
    /**
     * Screen-space rings from the most recent draw, replaced on each draw and read by onTap and
     * hitsShapeNear.
     */
    private List<Contour> outerShapes;
    private List<Contour> holeShapes;

    public ShapeOverlay(ShapeModel overlay, boolean filled, CompositeShape listener) {
        this.overlay = overlay;
        this.listener = listener;
        this.filled = filled;
        // Registration happens inside the constructor, before the contour lists exist, so the
        // composite must not draw or tap the shape during addShape.
        listener.addShape(this);
        outerShapes = new ArrayList<Contour>();
        holeShapes = new ArrayList<Contour>();
    }

    @Override
    public void onOverlayChanged(int change) {
        // The change code is ignored, so any change triggers a full redraw.
        listener.invalidate();
    }

    @Override
    public float getZIndex() {
        return overlay.getZIndex();
    }

    @Override
    public void detach() {
        listener.removeShape(this);
    }

    private static void addWrappedPaths(Path path, List<LatLng> vertices, MapViewport viewport,
            List<Contour> into) {
        // One world width in screen pixels, used as the horizontal step between copies of the
        // shape.
        float tileSize = viewport.getWorldSize();
        // This is the number of extra copies on each side. For a view 1080 wide and a world 256
        // wide, ceil(824 / 512) = 2, so tiles -2 to 2 draw five copies. When the world is wider
        // than the view the value is 0 and one copy is drawn.
        int extraTiles = (int) Math.ceil((viewport.width - tileSize) / (2 * tileSize));

        for (int tile = -extraTiles; tile <= extraTiles; tile++) {
            // latLngToPoint wraps each vertex to the copy nearest the camera, so adjust counts the
            // seam crossings needed to keep consecutive vertices on one continuous copy.
            int adjust = 0;

            // Vertex 0 is read without a check, so each ring needs at least one vertex.
            Point firstPoint = viewport.latLngToPoint(vertices.get(0));
            Point worldPoint = firstPoint;
            List<Point> tilePoints = new ArrayList<Point>();
            // Each copy starts its own subpath with moveTo, so the copies are not joined by stray
            // edges.
            path.moveTo(worldPoint.x + tile * tileSize, worldPoint.y);
            tilePoints.add(new Point((int) (worldPoint.x + tile * tileSize), worldPoint.y));

            for (int i = 1; i < vertices.size(); i++) {
                Point lastPoint = worldPoint;
                worldPoint = viewport.latLngToPoint(vertices.get(i));
                // With a world 256 wide, a step from x 250 to x 10 jumps -240, which is below
                // -128. adjust goes up by one, and the vertex is drawn at 266, just past the seam,
                // instead of back across the screen.
                if (worldPoint.x - lastPoint.x > tileSize / 2) {
                    adjust--;
                } else if (worldPoint.x - lastPoint.x < -tileSize / 2) {
                    adjust++;
                }
                path.lineTo(worldPoint.x + (tile + adjust) * tileSize, worldPoint.y);
                tilePoints.add(new Point((int) (worldPoint.x + (tile + adjust) * tileSize), worldPoint.y));
            }

            // Close the path when the last vertex, unwrapped, meets the first one
            if (firstPoint.x == worldPoint.x + adjust * tileSize
                    && firstPoint.y == worldPoint.y) {
                path.close();
            }
            // The contour is recorded whether or not the path was closed, and each ring adds one
            // contour per copy.
            into.add(toPolygon(tilePoints));
        }
    }

    /**
     * Flattens the points into x0, y0, x1, y1 and so on, the pair layout passed to
     * Contour.fromPairs.
     */
    private static Contour toPolygon(List<Point> points) {
        int[] array = new int[points.size() * 2];
        int index = 0;
        for (Point p : points) {
            array[index * 2] = p.x;
            array[index * 2 + 1] = p.y;
            index++;
        }
        return Contour.fromPairs(array);
    }

    @Override
    public void draw(Canvas canvas, MapViewport viewport) {
        if (!overlay.isVisible()) {
            return;
        }
        Path path = new Path();
        // Fresh lists replace the old ones, so taps never see contours from earlier frames.
        outerShapes = new ArrayList<Contour>();
        holeShapes = new ArrayList<Contour>();
        addWrappedPaths(path, overlay.getPoints(), viewport, outerShapes);
        // Hole rings go into the same Path as the outer ring, which lets the even-odd fill below
        // cut them out.
        Iterator iter = overlay.getHoles().iterator();
        while (iter.hasNext()) {
            addWrappedPaths(path, (ReadOnlyList) iter.next(), viewport, holeShapes);
        }
        paint.setAntiAlias(true);
        // With EVEN_ODD, areas covered by an odd number of rings are filled. A hole inside the
        // outline is therefore left empty, and so is any overlap between two outer copies.
        path.setFillType(Path.FillType.EVEN_ODD);
        // A color of 0 is fully transparent in Android's ARGB ints, so that pass is skipped. The
        // fill is drawn before the stroke so the outline stays on top.
        if (filled && overlay.getFillColor() != 0) {
            paint.setColor(overlay.getFillColor());
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, paint);
        }
        if (overlay.getStrokeColor() != 0) {
            paint.setColor(overlay.getStrokeColor());
            paint.setStrokeWidth(overlay.getStrokeWidth());
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
        }
    }

    private boolean hitsShapeNear(float x, float y) {
        int tx = (int) x, ty = (int) y;
        // This is a half-width in screen pixels, so the search square is 60 by 60 around the tap.
        int offset = 30;
        Frame search =
            Frame.of(new MapPoint3(tx - offset, ty - offset),
                     new MapPoint3(tx + offset, ty - offset),
                     new MapPoint3(tx - offset, ty + offset),
                     new MapPoint3(tx + offset, ty + offset));
        // Only outer contours are tested, so a tap near a hole's edge counts only if an outer
        // contour also crosses the square.
        for (Contour shape : outerShapes) {
            if (shape.crosses(search)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTap(float x, float y) {
        // A polygon counts as hit when the tap lies inside some outer contour and outside every
        // hole, or when an outer edge passes near the tap.
        if (overlay instanceof PolygonModel) {
            PolygonModel pgon = (PolygonModel) overlay;
            if (pgon.isClickable()) {
                MapPoint3 mapPoint = new MapPoint3((int) x, (int) y);
                boolean hitTest = false;
                for (Contour shape : outerShapes) {
                    if (shape.contains(mapPoint)) {
                        hitTest = true;
                        break;
                    }
                }
                if (hitTest) {
                    for (Contour shape : holeShapes) {
                        if (shape.contains(mapPoint)) {
                            hitTest = false;
                            break;
                        }
                    }
                }
                // The proximity test also covers taps on the stroke just outside the filled area.
                if (hitTest || hitsShapeNear(x, y)) {
                    pgon.performClick();
                    return true;
                }
            }
        } else if (overlay instanceof PolylineModel) {
            // A polyline has no inside, so only the proximity test applies.
            PolylineModel poly = (PolylineModel) overlay;
            if (poly.isClickable() && hitsShapeNear(x, y)) {
                poly.performClick();
                return true;
            }
        }
        // Overlays that are neither polygons nor polylines, and taps that miss, are not consumed.
        return false;
    }
}
