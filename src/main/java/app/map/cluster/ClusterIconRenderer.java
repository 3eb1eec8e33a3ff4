/*
 * Draws the marker bitmap for a FleetGroup and keeps the map's markers keyed by group. A single
 * entity gets its resolved icon, with an optional colored name label above it. A group of several
 * entities gets a round badge split into three colored wedges, with the entity count in the
 * middle. Finished bitmaps go into the shared BitmapCache under keys built from the drawing
 * inputs, so a later call with the same key reuses the bitmap. The markers map is filled by
 * MarkerUpdater and emptied by clearMarkers, and both lock on the map itself.
 */
package app.map.cluster;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.TextUtils;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.model.Marker;
import com.pelrilio.fe_android_fleet_library.android.TorrerenApplication;
import com.pelrilio.torreren.model.entities.FleetEntity;
import com.pelrilio.torreren.model.entities.vehicles.Vehicle;

import app.fleet.group.ClusterBase;
import app.fleet.group.FleetGroup;
import app.map.cache.BitmapCache;
import app.map.cache.ClusterSize;
import app.model.base.BaseRecord;
import app.settings.AppSettings;
import app.ui.colors.ColorPalette;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Отрисовка кластеров маркеров класса FleetGroup на GoogleMap
 */

public class ClusterIconRenderer extends ClusterBase {

    /**
     * Group drawn as selected: renderIcon checks each group against this one with sameCluster and
     * adds a highlight ring on a match. It is static, so every renderer shares it.
     */
    public static FleetGroup lastCluster;
    /**
     * Markers now on the map, one per group. Code that reads or changes this map locks on the map
     * itself, as MarkerUpdater and clearMarkers do.
     */
    public HashMap<FleetGroup, Marker> markers = new HashMap<>();

    public GoogleMap googleMap;
    public Activity activity;
    /**
     * One paint is reused for every drawing step and changed along the way (color, shader, text
     * size), so each step sets the color it needs before it draws.
     */
    public Paint paint = new Paint();
    public ColorPalette colorMapper;

    public BaseRecord settings;

    public ClusterIconRenderer(GoogleMap googleMap, Activity activity){
        this.activity = activity;
        this.googleMap = googleMap;
        // Both values come from the application's component. The application context must be of
        // that application type, or these casts throw ClassCastException.
        this.colorMapper = ((MdtApplication)(TorrerenApplication) activity.getApplicationContext()).component.preferences;
        settings = (AppSettings) ((MdtApplication)(TorrerenApplication) activity.getApplicationContext()).component.remote;

        paint.setAntiAlias(true);
    }

    public ClusterPainter painter;

    {
        // Instance initializer: it runs before the constructor body, so every renderer has a
        // painter.
        painter = new ClusterPainter();
    }

    /**
     * Two groups match when neither is null, they hold the same number of entities and their
     * hashEntities values compare equal. A null on either side, including an unset lastCluster,
     * means the group is not selected.
     */
    public final boolean sameCluster(FleetGroup cluster, FleetGroup cluster2){

        return (cluster != null && cluster2 != null && cluster.entities.size() == cluster2.entities.size())
                && (cluster.hashEntities() == cluster2.hashEntities());
    }

    /**
     * Отрисовка маркера
     */
    public final Bitmap renderIcon(final FleetGroup cluster) {

        // Pixel width is twice size.size in both branches below.
        ClusterSize size = cluster.getSummary();

        boolean selected = sameCluster(lastCluster, cluster);


        Bitmap bitmap = null;
        Canvas canvas;

        BitmapCache cache;

        String cacheKey = null;

        // Counts indexed 0 to 4. The multi-entity branch picks its wedge colors from them and
        // builds its cache key from them.
        int count[] = cluster.getCounts();

        if(cluster.entities.size() == 1){

            boolean hasSquare = count[1] > 0
                    || count[4] > 0
                    || count[3] > 0
                    || count[2] > 0;

            // Example for a size of 30: width 60, labelHeight 22.2 and iconHeight 57. Height is
            // 60, or 82.2 once a label is added.
            double width = size.size*2;

            double labelHeight = width * 0.37;
            double iconHeight = width * 0.95;

            double height = width;

            FleetEntity entity = cluster.entities.get(0);

            boolean isVehicle = entity.getEntityType() == FleetEntity.VEHICLE_TYPE;
            // A label is drawn only for vehicles, and only when containsSetValue reports
            // VehicleLabels in settings_supervisor_filters_v2. The vehicle's name must also be
            // non-empty for hasLabel to be set.
            boolean drawLabel = isVehicle && ((AppSettings) settings).containsSetValue(
                    "settings_supervisor_filters_v2", "VehicleLabels", true);

            boolean hasLabel = false;
            String label = null;

            if(drawLabel){

                label = ((Vehicle)entity).getName();
                hasLabel = !TextUtils.isEmpty(label);
            }

            if(hasLabel){

                height = height + labelHeight;
            }

            int resId = IconResolver.getIconResource(entity);

            // The label background takes the parent group's color through the palette. With no
            // parent group it is 0, which is fully transparent.
            int color = entity.getParentGroup() != null ? colorMapper.getColor(entity.getParentGroup().getColor()) : 0 ;

            cache = BitmapCache.getInstance();

            // Only bundled icons (nonzero resId) get a cache key. For URL icons cacheKey stays
            // null, put ignores it, and the bitmap is redrawn on every call. An unlabeled icon of
            // height 60 gets a key that starts with null_60.0_.
            if(resId != 0){
                cacheKey = label + "_" + height + "_" + resId + "_" + color;

                bitmap = cache.get(cacheKey);

                if(bitmap != null){

                    return bitmap;
                }
            }

            // Reset to opaque black, because the shared paint may still hold a color from an
            // earlier badge. drawBitmap uses only its alpha here.
            paint.setColor(Color.argb(255, 0, 0, 0));

            if(hasLabel){

                // label: white ellipsized text on a rounded rect in the group color
                int labelMaxWidth = (int)(width*2);
                // With labelHeight 22.2 the strip is 22 px tall and the text size is 17. Text
                // longer than labelMaxWidth, which is twice the icon width (120 for width 60), is
                // cut with an ellipsis.
                int labelPixelHeight = (int)labelHeight;

                Paint textPaint = new Paint();
                textPaint.setColor(Color.rgb(255, 255, 255));
                float labelTextSize = (int)(labelHeight * 0.8);
                textPaint.setTextSize(labelTextSize);
                textPaint.setAntiAlias(true);
                textPaint.setTextAlign(Paint.Align.CENTER);

                CharSequence text = TextUtils.ellipsize(label, new TextPaint(textPaint), labelMaxWidth, TextUtils.TruncateAt.END);

                // Strip width is the measured text plus 10 px, but never less than a third of
                // labelMaxWidth (40 for width 60).
                int labelWidth = Math.max((int) textPaint.measureText(text.toString()) + 10, labelMaxWidth / 3);

                Bitmap labelBg = Bitmap.createBitmap(labelWidth, labelPixelHeight, Bitmap.Config.ARGB_8888);

                Canvas labelCanvas = new Canvas(labelBg);

                Paint bgPaint = new Paint();
                bgPaint.setColor(color);

                labelCanvas.drawRoundRect(new RectF(0, 0, labelWidth, labelPixelHeight), 4f, 4f, bgPaint);
                // The text is centered horizontally. Its baseline sits at half the strip height
                // plus 0.4 of the text size: 11 + 6.8 = 17.8 for a 22 px strip.
                labelCanvas.drawText(text.toString(), labelWidth * 0.5f,
                        labelTextSize * 0.4f + labelPixelHeight * 0.5f, textPaint);

                // The bitmap is as wide as the wider of the label and the icon. Its height is 0.9
                // of the combined height, 73 px for 82.2, so the label overlaps the top of the
                // icon.
                bitmap = Bitmap.createBitmap(
                        (int)Math.max(labelBg.getWidth(), width), (int)(height*0.9), Bitmap.Config.ARGB_8888);

                canvas = new Canvas(bitmap);

                Bitmap img = IconResolver.getIconBitmap(entity);

                if(img != null){


                    img = Bitmap.createScaledBitmap(img, (int) iconHeight, (int) iconHeight, false);

                    // The icon is centered horizontally and sits on the bottom edge; the label is
                    // then drawn over it at the top. With height 73 and iconHeight 57 the icon
                    // starts at y 16, under the 22 px label.
                    int x = (int)(bitmap.getWidth() - iconHeight)/2;
                    int y = (int)(bitmap.getHeight() - iconHeight);

                    canvas.drawBitmap(img, x, y, paint);
                    canvas.drawBitmap(labelBg, (bitmap.getWidth() - labelBg.getWidth())/2, 0, paint);

                    // The bitmap is cached only when an icon was loaded. If getIconBitmap returned
                    // null, the label-only bitmap is returned but not stored, so the next call
                    // tries again.
                    cache.put(cacheKey, bitmap);
                }

            } else {
                // Without a label, the icon is scaled with no filtering to fill the whole square,
                // 60 by 60 for size 30.
                bitmap = Bitmap.createBitmap((int)width, (int)height, Bitmap.Config.ARGB_8888);

                canvas = new Canvas(bitmap);

                Bitmap img = IconResolver.getIconBitmap(entity);

                if(img != null){

                    img = Bitmap.createScaledBitmap(img, (int) width, (int) height, false);

                    canvas.drawBitmap(img, 0, 0, paint);

                    cache.put(cacheKey, bitmap);
                }
            }

        } else {

            final float lineWidth = 1f;
            final float width = (float)(size.size*2);
            // extra ring around a selected cluster
            final float ringWidth = selected ? 0.2f * width : 0f;
            // Example: size 25 gives width 50. Selection adds a 10 px ring on each side, so
            // outerWidth is 70; otherwise it is 50.
            final float outerWidth = width + 2 * ringWidth;

            boolean hasVehicles = count[0] > 0;
            boolean hasSquare = count[2] > 0 || count[3] > 0 || count[4] > 0;

            // The key covers the five counts, the selection flag and outerWidth. The flag and the
            // width join with no separator, as in 3_0_1_0_0_true70.0.
            String hashCode = count[0]+"_"+count[1]+"_"+count[2]+"_"+
                count[3]+"_"+count[4]+"_"+selected+outerWidth;


            cache = BitmapCache.getInstance();

            bitmap = cache.get(hashCode);

            if(bitmap == null) {

                bitmap = Bitmap.createBitmap((int) (outerWidth), (int) (outerWidth), Bitmap.Config.ARGB_8888);

                canvas = new Canvas(bitmap);

                // For outerWidth 70 with a ring: radius 35, hole radius 50 × 0.34 = 17, wedge
                // margin 2.1. The wedges span 12.1 to 57.9, inside the ring.
                final float totalRadius = outerWidth * 0.5f;

                final float radius = (float) Math.floor(totalRadius);

                final float selectedRadius = (outerWidth - 2 * ringWidth) * 0.34f;

                final float arcMargin = outerWidth * 0.03f;

                final RectF bounds = new RectF(arcMargin + ringWidth, arcMargin + ringWidth,
                        outerWidth - arcMargin - ringWidth, outerWidth - arcMargin - ringWidth);

                if(selected) {

                    // A white-to-transparent gradient starts at (radius - ringWidth) / radius,
                    // 25/35 ≈ 0.71 in the example, so only the outer ring glows. The shader is
                    // cleared right after, so later fills draw in solid color.
                    Shader mShader = new RadialGradient(totalRadius, totalRadius, radius, new int[]{
                            Color.WHITE, activity.getResources().getColor(R.color.transparent)}, new float[]{
                            (radius-ringWidth) / radius, 1}, Shader.TileMode.REPEAT);

                    paint.setShader(mShader);


                    canvas.drawCircle(totalRadius, totalRadius, radius - lineWidth, paint);

                    paint.setShader(null);

                    paint.setColor(activity.getApplicationContext().getResources().getColor(R.color.cluster_inner_selected));
                } else {

                    paint.setColor(activity.getApplicationContext().getResources().getColor(R.color.cluster_inner));
                }

                // Base disc inside the ring, drawn under the wedges.
                canvas.drawCircle(totalRadius, totalRadius, radius - ringWidth, paint);

                        if (hasVehicles) {

                            paint.setColor(activity.getApplicationContext().getResources().getColor(R.color.cluster_vehicles));

                        } else {
                            paint.setColor(activity.getApplicationContext().getResources().getColor(R.color.cluster_empty));
                        }

                        // Three 120° wedges cover the whole circle. Android measures angles
                        // clockwise from 3 o'clock, so this wedge runs from 12 to 4 o'clock and
                        // takes its color from hasVehicles.
                        canvas.drawArc(bounds, 270f, 120f, true, paint);

                        if (count[1] > 0) {

                            paint.setColor(activity.getApplicationContext().getResources().getColor(R.color.cluster_incidents));

                        } else {
                            paint.setColor(activity.getApplicationContext().getResources().getColor(R.color.cluster_empty));
                        }

                        // From 8 to 12 o'clock, in the cluster_incidents color when count[1] is
                        // nonzero.
                        canvas.drawArc(bounds, 150f, 120f, true, paint);


                if (hasSquare) {
                    paint.setColor(activity.getApplicationContext().getResources().getColor(R.color.cluster_places));
                } else {
                    paint.setColor(activity.getApplicationContext().getResources().getColor(R.color.cluster_empty));
                }

                // Bottom wedge from 4 to 8 o'clock, colored when count[2], count[3] or count[4] is
                // nonzero. Any wedge whose counts are zero gets the cluster_empty color.
                canvas.drawArc(bounds, 30f, 120f, true, paint);

                if(selected){
                    paint.setColor(activity.getApplicationContext().getResources().getColor(R.color.cluster_inner_selected));
                    } else {
                        paint.setColor(activity.getApplicationContext().getResources().getColor(R.color.cluster_inner));
                    }

                // This disc covers the wedge centers, which turns them into a ring and leaves room
                // for the count.
                canvas.drawCircle(totalRadius, totalRadius, selectedRadius, paint);

                float textSize = outerWidth * 0.25f;
                paint.setTextSize(textSize);

                float sw = paint.measureText("" + cluster.entities.size());

                paint.setColor(Color.WHITE);

                // The count is centered by its measured width. Its baseline is at 0.45 of
                // outerWidth plus half the text size: 22.5 + 6.25 = 28.75 for outerWidth 50.
                canvas.drawText("" + cluster.entities.size(), (outerWidth - sw) * 0.5f, textSize * 0.5f + outerWidth * 0.45f, paint);

                // A badge is cached on every call that draws it, since it needs no loaded icon.
                cache.put(hashCode, bitmap);

            }
        }

        return bitmap;
    }

    public void clearMarkers(){

        // Markers are copied and the map is cleared under the lock. They are then removed on the
        // UI thread, where map objects must be changed, so the UI work runs without holding the
        // lock.
        final List toRemove = new ArrayList();

        synchronized (markers){
            toRemove.addAll(markers.values());
            markers.clear();
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (Marker marker: (List<Marker>)toRemove) {
                    marker.remove();
                }
            }
        });
    }
}
