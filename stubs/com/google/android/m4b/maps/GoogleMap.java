/*
 * Imitates the maps SDK's GoogleMap with plain state: marker, shape and overlay lists, a
 * CameraPosition and padding, drawn by the inner MapView through a Projection built from camera,
 * view size and density. Every camera change passes through moveCamera and cameraChanged, which
 * redraw, request missing tiles and reposition the info window.
 */
package com.google.android.m4b.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.m4b.maps.model.BitmapDescriptor;
import com.google.android.m4b.maps.model.CameraPosition;
import com.google.android.m4b.maps.model.Circle;
import com.google.android.m4b.maps.model.CircleOptions;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.LatLngBounds;
import com.google.android.m4b.maps.model.MapShape;
import com.google.android.m4b.maps.model.Marker;
import com.google.android.m4b.maps.model.MarkerOptions;
import com.google.android.m4b.maps.model.Polygon;
import com.google.android.m4b.maps.model.PolygonOptions;
import com.google.android.m4b.maps.model.Polyline;
import com.google.android.m4b.maps.model.PolylineOptions;
import com.google.android.m4b.maps.model.Tile;
import com.google.android.m4b.maps.model.TileOverlay;
import com.google.android.m4b.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the maps SDK's GoogleMap (the SDK's renderer is not rebuilt; there is no base map).
 * It keeps the markers, shapes, tile overlays, camera and listeners, draws them plainly on its
 * view, fires the camera-change listener (posted) after layout and after every camera move, and
 * turns taps into marker clicks (the marker under the tap) or map clicks, a long press on a
 * draggable marker into a drag, and other drags into pans. Camera moves are not animated. Tiles of
 * visible overlays are asked of their providers on worker threads.
 */
public class GoogleMap implements MapShape.Host {

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDrag(Marker marker);

        void onMarkerDragStart(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    static final ExecutorService TILE_EXECUTOR = Executors.newFixedThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "tiles");
        thread.setDaemon(true);
        return thread;
    });
    static final float MAX_ZOOM = 21;

    final Context context;
    final MapView view;
    final UiSettings uiSettings = new UiSettings(this);
    CameraPosition camera = new CameraPosition.Builder().target(new LatLng(0, 0)).zoom(2).build();
    final int[] padding = new int[4];
    int mapType = 1;
    boolean myLocationEnabled;

    final List<Marker> markers = new ArrayList<>();
    final List<Object> shapes = new ArrayList<>();
    final List<TileOverlay> tileOverlays = new ArrayList<>();

    OnCameraChangeListener cameraChangeListener;
    OnMarkerClickListener markerClickListener;
    OnMarkerDragListener markerDragListener;
    OnMapClickListener mapClickListener;
    InfoWindowAdapter infoWindowAdapter;
    Marker infoWindowMarker;
    View infoWindow;

    GoogleMap(Context context) {
        this.context = context;
        view = new MapView(context);
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void moveCamera(CameraUpdate update) {
        float zoom = camera.zoom;
        LatLng target = camera.target;
        if (update.position != null) {
            target = update.position.target;
            zoom = update.position.zoom;
        } else if (update.bounds != null) {
            LatLngBounds bounds = update.bounds;
            double width = (Projection.worldX(bounds.northeast.longitude) - Projection.worldX(bounds.southwest.longitude)) * 256 * density();
            double height = (Projection.worldY(bounds.southwest.latitude) - Projection.worldY(bounds.northeast.latitude)) * 256 * density();
            // Before layout the view's size is 0, so width() and height() fall back to the screen
            // size and a zoom is still computed; the SDK instead throws IllegalStateException for
            // newLatLngBounds with a padding until the map has been laid out.
            double fitWidth = Math.max(1, width() - padding[0] - padding[2] - 2 * update.padding);
            double fitHeight = Math.max(1, height() - padding[1] - padding[3] - 2 * update.padding);
            zoom = (float) (Math.log(Math.min(fitWidth / Math.max(width, 1e-9), fitHeight / Math.max(height, 1e-9))) / Math.log(2));
            double centerY = (Projection.worldY(bounds.southwest.latitude) + Projection.worldY(bounds.northeast.latitude)) / 2;
            target = new LatLng(Projection.latitude(centerY), (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
        } else {
            target = update.target;
            if (!Float.isNaN(update.zoom)) {
                zoom = update.zoom;
            }
        }
        // Zoom is always clamped to 0..21 here, whereas the SDK's maximum zoom depends on the map
        // type and the place shown.
        camera = new CameraPosition.Builder().target(target).zoom(Math.max(0, Math.min(MAX_ZOOM, zoom))).build();
        cameraChanged();
    }

    void cameraChanged() {
        view.post(cameraChangeRunnable);
        invalidate();
        positionInfoWindow();
    }

    final Runnable cameraChangeRunnable = new Runnable() {
        @Override
        public void run() {
            if (cameraChangeListener != null) {
                cameraChangeListener.onCameraChange(camera);
            }
        }
    };

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(this, options);
        tileOverlays.add(overlay);
        // Tiles are asked for on a later pass, as the SDK's renderer does, so an overlay hidden
        // right after it is added asks for none.
        view.post(this::invalidate);
        return overlay;
    }

    public Polyline addPolyline(PolylineOptions options) {
        return addShape(new Polyline(this, options));
    }

    public Polygon addPolygon(PolygonOptions options) {
        return addShape(new Polygon(this, options));
    }

    public Circle addCircle(CircleOptions options) {
        return addShape(new Circle(this, options));
    }

    <T> T addShape(T shape) {
        shapes.add(shape);
        view.invalidate();
        return shape;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public Projection getProjection() {
        return new Projection(camera.target, camera.zoom, width(), height(), padding, density());
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /**
     * The last fix the device knows while my-location is on; null without one or without the
     * permission.
     */
    public Location getMyLocation() {
        if (!myLocationEnabled) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
        mapType = type;
        view.invalidate();
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
        cameraChanged();
    }

    void setZoomControlsVisible(boolean visible) {
        view.zoomControls.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    float density() {
        return context.getResources().getDisplayMetrics().density;
    }

    int width() {
        return view.getWidth() > 0 ? view.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
    }

    int height() {
        return view.getHeight() > 0 ? view.getHeight() : context.getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public void remove(Object shape) {
        markers.remove(shape);
        shapes.remove(shape);
        if (shape == infoWindowMarker) {
            hideInfoWindow(infoWindowMarker);
        }
        view.invalidate();
    }

    /**
     * Redraws, first asking for the tiles of the visible overlays that are still missing.
     */
    @Override
    public void invalidate() {
        Projection projection = getProjection();
        for (TileOverlay overlay : tileOverlays) {
            if (overlay.visible) {
                requestTiles(overlay, tileZoom(), projection);
            }
        }
        view.invalidate();
    }

    int tileZoom() {
        return (int) Math.max(0, Math.min(MAX_ZOOM, Math.floor(camera.zoom)));
    }

    /**
     * Asks the adapter again on every call: its window, else its contents in a plain frame.
     */
    @Override
    public void showInfoWindow(Marker marker) {
        hideInfoWindow(infoWindowMarker);
        View window = infoWindowAdapter != null ? infoWindowAdapter.getInfoWindow(marker) : null;
        if (window == null && infoWindowAdapter != null) {
            View contents = infoWindowAdapter.getInfoContents(marker);
            if (contents != null) {
                FrameLayout frame = new FrameLayout(context);
                frame.setBackgroundColor(Color.WHITE);
                int spacing = (int) (8 * density());
                frame.setPadding(spacing, spacing, spacing, spacing);
                frame.addView(contents);
                window = frame;
            }
        }
        // With no adapter, or with both adapter methods returning null, no window shows in this
        // stub; the SDK then shows its default window with the marker's title and snippet.
        if (window == null) {
            return;
        }
        infoWindowMarker = marker;
        infoWindow = window;
        // The adapter's view is added live, so later changes to it show on screen; the SDK renders
        // the returned view once as an image.
        view.addView(window, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        positionInfoWindow();
    }

    @Override
    public void hideInfoWindow(Marker marker) {
        if (marker != null && marker == infoWindowMarker) {
            view.removeView(infoWindow);
            infoWindowMarker = null;
            infoWindow = null;
        }
    }

    @Override
    public boolean isInfoWindowShown(Marker marker) {
        return marker != null && marker == infoWindowMarker;
    }

    void positionInfoWindow() {
        if (infoWindow == null) {
            return;
        }
        Point point = getProjection().toScreenLocation(infoWindowMarker.getPosition());
        infoWindow.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        infoWindow.setTranslationX(point.x - infoWindow.getMeasuredWidth() / 2f);
        infoWindow.setTranslationY(point.y - iconRect(infoWindowMarker, point).height() - infoWindow.getMeasuredHeight());
    }

    Rect iconRect(Marker marker, Point point) {
        BitmapDescriptor icon = marker.getIcon();
        Bitmap bitmap = icon != null ? icon.getBitmap(context.getResources()) : null;
        int width = bitmap != null ? bitmap.getWidth() : (int) (24 * density());
        int height = bitmap != null ? bitmap.getHeight() : (int) (24 * density());
        int left = (int) (point.x - marker.anchorU * width);
        int top = (int) (point.y - marker.anchorV * height);
        return new Rect(left, top, left + width, top + height);
    }

    /**
     * The topmost marker whose icon covers the screen point, or null.
     */
    Marker markerAt(float x, float y) {
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (iconRect(marker, projection.toScreenLocation(marker.getPosition())).contains((int) x, (int) y)) {
                return marker;
            }
        }
        return null;
    }

    void onMarkerTapped(Marker marker) {
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) {
            return;
        }
        marker.showInfoWindow();
        moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
    }

    void requestTiles(final TileOverlay overlay, int zoom, Projection projection) {
        int count = 1 << zoom;
        double scale = count / projection.worldSize;
        int minX = (int) Math.floor((projection.centerX - projection.screenCenterX) * scale);
        int maxX = (int) Math.floor((projection.centerX - projection.screenCenterX + projection.width) * scale);
        int minY = Math.max(0, (int) Math.floor((projection.centerY - projection.screenCenterY) * scale));
        int maxY = Math.min(count - 1, (int) Math.floor((projection.centerY - projection.screenCenterY + projection.height) * scale));
        for (int x = Math.max(0, minX); x <= Math.min(count - 1, maxX); x++) {
            for (int y = minY; y <= maxY; y++) {
                final int tileX = x;
                final int tileY = y;
                final String key = zoom + "/" + x + "/" + y;
                if (overlay.requested.putIfAbsent(key, true) == null) {
                    TILE_EXECUTOR.execute(() -> {
                        Tile tile = overlay.provider.getTile(tileX, tileY, zoom);
                        if (tile != null && tile.data != null) {
                            Bitmap bitmap = BitmapFactory.decodeByteArray(tile.data, 0, tile.data.length);
                            if (bitmap != null) {
                                overlay.tiles.put(key, bitmap);
                                view.postInvalidate();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * The map's view: draws tiles, shapes and markers, holds the info window and zoom buttons.
     */
    class MapView extends FrameLayout {
        final LinearLayout zoomControls;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float downX;
        float downY;
        boolean moved;
        Marker pressedMarker;
        Marker draggedMarker;

        final Runnable longPress = new Runnable() {
            @Override
            public void run() {
                if (pressedMarker != null && pressedMarker.isDraggable()) {
                    draggedMarker = pressedMarker;
                    if (markerDragListener != null) {
                        markerDragListener.onMarkerDragStart(draggedMarker);
                    }
                }
            }
        };

        MapView(Context context) {
            super(context);
            setWillNotDraw(false);
            setBackgroundColor(Color.rgb(0xe8, 0xe4, 0xd8));
            zoomControls = new LinearLayout(context);
            zoomControls.setOrientation(LinearLayout.VERTICAL);
            zoomControls.setVisibility(View.GONE);
            zoomControls.addView(zoomButton("+", 1));
            zoomControls.addView(zoomButton("-", -1));
            addView(zoomControls, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
        }

        Button zoomButton(String text, final int step) {
            Button button = new Button(getContext());
            button.setText(text);
            button.setOnClickListener(v -> moveCamera(CameraUpdateFactory.newLatLngZoom(camera.target, camera.zoom + step)));
            return button;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            cameraChanged();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            Projection projection = getProjection();
            int tileZoom = tileZoom();
            double tileSize = projection.worldSize / (1 << tileZoom);
            for (TileOverlay overlay : tileOverlays) {
                if (!overlay.visible) {
                    continue;
                }
                for (java.util.Map.Entry<String, Bitmap> tile : overlay.tiles.entrySet()) {
                    String[] key = tile.getKey().split("/");
                    if (Integer.parseInt(key[0]) != tileZoom) {
                        continue;
                    }
                    float left = (float) (Integer.parseInt(key[1]) * tileSize - projection.centerX + projection.screenCenterX);
                    float top = (float) (Integer.parseInt(key[2]) * tileSize - projection.centerY + projection.screenCenterY);
                    canvas.drawBitmap(tile.getValue(), null, new android.graphics.RectF(left, top, left + (float) tileSize, top + (float) tileSize), paint);
                }
            }
            for (Object shape : shapes) {
                if (shape instanceof Polygon) {
                    PolygonOptions options = ((Polygon) shape).options;
                    drawPath(canvas, projection, options.points, true, options.fillColor, options.strokeColor, options.strokeWidth);
                } else if (shape instanceof Polyline) {
                    PolylineOptions options = ((Polyline) shape).options;
                    drawPath(canvas, projection, options.points, false, 0, options.color, options.width);
                } else if (shape instanceof Circle) {
                    CircleOptions options = ((Circle) shape).options;
                    Point center = projection.toScreenLocation(options.center);
                    // metres per pixel at this latitude
                    double metresPerPixel = 40075016.686 * Math.cos(Math.toRadians(options.center.latitude)) / projection.worldSize;
                    float radius = (float) (options.radius / metresPerPixel);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(options.fillColor);
                    canvas.drawCircle(center.x, center.y, radius, paint);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(options.strokeColor);
                    paint.setStrokeWidth(options.strokeWidth);
                    canvas.drawCircle(center.x, center.y, radius, paint);
                }
            }
            for (Marker marker : markers) {
                Bitmap bitmap = marker.getIcon() != null ? marker.getIcon().getBitmap(getResources()) : null;
                Point point = projection.toScreenLocation(marker.getPosition());
                Rect rect = iconRect(marker, point);
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, null, rect, null);
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.RED);
                    canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 2f, paint);
                }
            }
        }

        void drawPath(Canvas canvas, Projection projection, List<LatLng> points, boolean closed, int fill, int stroke, float width) {
            if (points.isEmpty()) {
                return;
            }
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                Point point = projection.toScreenLocation(points.get(i));
                if (i == 0) {
                    path.moveTo(point.x, point.y);
                } else {
                    path.lineTo(point.x, point.y);
                }
            }
            if (closed) {
                path.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(fill);
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(stroke);
            paint.setStrokeWidth(width);
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only single-pointer down, move, up and cancel act here, and every other action is
            // consumed and ignored, so pinch zoom, tilt and rotation never happen, unlike the
            // SDK's default gestures.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    moved = false;
                    pressedMarker = markerAt(downX, downY);
                    postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (draggedMarker != null) {
                        draggedMarker.setPosition(getProjection().fromScreen(event.getX(), event.getY()));
                        if (markerDragListener != null) {
                            markerDragListener.onMarkerDrag(draggedMarker);
                        }
                    } else if (moved || Math.hypot(event.getX() - downX, event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        moved = true;
                        removeCallbacks(longPress);
                        Projection projection = getProjection();
                        LatLng target = projection.fromScreen(projection.screenCenterX - (event.getX() - downX), projection.screenCenterY - (event.getY() - downY));
                        downX = event.getX();
                        downY = event.getY();
                        moveCamera(CameraUpdateFactory.newLatLng(target));
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    removeCallbacks(longPress);
                    if (draggedMarker != null) {
                        if (markerDragListener != null) {
                            markerDragListener.onMarkerDragEnd(draggedMarker);
                        }
                        draggedMarker = null;
                    } else if (!moved) {
                        if (pressedMarker != null) {
                            onMarkerTapped(pressedMarker);
                        } else if (mapClickListener != null) {
                            mapClickListener.onMapClick(getProjection().fromScreen(event.getX(), event.getY()));
                        }
                    }
                    pressedMarker = null;
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    removeCallbacks(longPress);
                    pressedMarker = null;
                    draggedMarker = null;
                    return true;
                default:
                    return true;
            }
        }
    }
}
