/*
 * A ListView that shows the levels of a LevelSet obtained from a FloorController, one row per
 * level plus an optional header row at position 0. It highlights the selected row, shows a
 * my-location icon on one row and an active icon on rows whose level id is in activeMarkers.
 * Controller changes arrive through refreshLevels and onLevelChanged, both posted to the view's
 * thread and funnelled into applyLevels, which swaps the adapter when the level set id changes,
 * fades the view in or out, and computes the selected row. The adapter reads selectedPosition,
 * myLocationPosition and activeMarkers through static accessors when it builds rows.
 */
package com.google.android.m4b.maps.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.m4b.maps.R;
import com.google.android.m4b.maps.indoor.Marker;
import com.google.android.m4b.maps.util.Log2;
import com.google.android.m4b.maps.util.Tracer;
import com.google.android.m4b.maps.util.Tracers;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.Set;

public final class FloorPickerView extends ListView implements LevelListener {
    private FloorAdapter adapter;
    private FloorController floorController;
    private LevelSet levelSet;
    /**
     * Row index including the header row, or -1 when no row is selected.
     */
    private int selectedPosition = -1;
    private final Tracer tracer;
    /**
     * Rows whose level id is found in this set show the active icon.
     */
    private final Set<Marker> activeMarkers;
    /**
     * Row that shows the my-location icon, or -1 for none; applyLevels resets it to -1 whenever
     * the level set changes.
     */
    private int myLocationPosition = -1;
    private volatile Marker selectedMarker;
    private final Resources resources;

    /**
     * Cached child views stored as the row's tag, so a recycled row skips rebuilding its children.
     */
    public static final class FloorViewHolder {
        public final View activeIndicator;
        public final TextView label;
        public final View myLocationIndicator;

        public FloorViewHolder(TextView textView, View mine, View active) {
            this.label = textView;
            this.myLocationIndicator = mine;
            this.activeIndicator = active;
        }
    }

    /**
     * Builds the rows of one LevelSet; a new adapter is created each time the shown level set id
     * changes.
     */
    public final class FloorAdapter extends ArrayAdapter<FloorItem> {
        private FloorPickerView pickerView;

        public FloorAdapter(Context context, LevelSet levels) {
            // Resource id -1 is passed because getView builds every row itself instead of
            // inflating a layout.
            super(context, -1);
            pickerView = FloorPickerView.this;
            // The header row is a FloorItem with a null level placed first, which shifts every
            // level's row by one; applyLevels adds that one when it maps a marker to a row.
            if (levels.hasHeader()) {
                add(new FloorItem(null));
            }
            for (Level level : levels.getLevels()) {
                add(new FloorItem(level));
            }
        }

        /**
         * Appends an icon 16dp high with wrap-content width (-2) and 1dp of side padding; the call
         * order in getView puts the my-location icon left of the active icon.
         */
        private ImageView addIconView(ViewGroup group, Drawable icon) {
            ImageView view = new ImageView(getContext());
            view.setLayoutParams(new AbsListView.LayoutParams(-2, dpToPx(16)));
            view.setPadding(dpToPx(1), 0, dpToPx(1), 0);
            view.setImageDrawable(icon);
            group.addView(view);
            return view;
        }

        @Override
        public final boolean hasStableIds() {
            return true;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows come from this adapter, so a non-null convertView is always one of the
            // RelativeLayouts built below.
            RelativeLayout result = (RelativeLayout) convertView;
            if (result == null) {
                result = new RelativeLayout(getContext());
                // Full width (-1) and 44dp high.
                result.setLayoutParams(new AbsListView.LayoutParams(-1, dpToPx(44)));
            }
            FloorViewHolder holder = (FloorViewHolder) result.getTag();
            // Children are built once per row view; a recycled row reuses its holder and only its
            // content is rebound below.
            if (holder == null) {
                TextView text = new TextView(getContext());
                text.setPadding(0, 0, 0, 0);
                text.setClickable(false);
                // Unit 2 is scaled pixels, so the 18 follows the user's font size setting.
                text.setTextSize(2, 18.0f);
                text.setTextColor(FloorPickerView.getResources(pickerView).getColor(R.color.maps_floorpicker_text));
                // Gravity 17 centres the text both ways.
                text.setGravity(17);
                RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(-1, dpToPx(36));
                // Rule 10 aligns the 36dp label to the top of the row.
                textParams.addRule(10);
                result.addView(text, textParams);
                LinearLayout iconLayout = new LinearLayout(getContext());
                RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(-2, -2);
                // Rules 12 and 14 pin the icon strip to the bottom centre, below the label.
                iconParams.addRule(12);
                iconParams.addRule(14);
                result.addView(iconLayout, iconParams);
                View mine = addIconView(iconLayout, FloorPickerView.getResources(pickerView).getDrawable(R.drawable.maps_floorpicker_mylocation));
                View active = addIconView(iconLayout, FloorPickerView.getResources(pickerView).getDrawable(R.drawable.maps_floorpicker_search));
                holder = new FloorViewHolder(text, mine, active);
                result.setTag(holder);
            }
            // The header row shows the fixed text "1"; level rows show the level name.
            String s = ((FloorItem) getItem(position)).toString();
            holder.label.setText(s);
            // The alt text string is formatted with the label as its first argument.
            holder.label.setContentDescription(MessageFormat.format(FloorPickerView.getResources(pickerView).getString(R.string.maps_LEVEL_ALT_TEXT), new Object[]{s}));
            if (position == FloorPickerView.getSelectedPosition(pickerView)) {
                holder.label.setTextColor(FloorPickerView.getResources(pickerView).getColor(R.color.maps_floorpicker_black));
                result.setBackgroundDrawable(FloorPickerView.getResources(pickerView).getDrawable(R.drawable.maps_floorpicker_bg_selected));
                // The cached drawing is dropped so the new background is redrawn instead of the
                // old bitmap.
                result.destroyDrawingCache();
            } else {
                holder.label.setTextColor(FloorPickerView.getResources(pickerView).getColor(R.color.maps_floorpicker_text));
                // The background is only cleared when one is set, so rows that were never selected
                // skip the cache rebuild.
                if (result.getBackground() != null) {
                    result.setBackgroundDrawable(null);
                    result.destroyDrawingCache();
                }
            }
            if (position == FloorPickerView.getMyLocationPosition(pickerView)) {
                // Visibility 0 shows the icon; 8 removes it from layout, so a hidden icon takes no
                // space in the strip.
                holder.myLocationIndicator.setVisibility(0);
            } else {
                holder.myLocationIndicator.setVisibility(8);
            }
            Level floor = ((FloorItem) getItem(position)).getFloor();
            // The header row has a null level and so never shows the active icon.
            boolean isActive = floor != null && FloorPickerView.getActiveMarkers(pickerView).contains(floor.getId());
            holder.activeIndicator.setVisibility(isActive ? 0 : 8);
            return result;
        }

        /**
         * Unit 1 is density-independent pixels, using the view's own display metrics; for example
         * 16dp at density 2.0 gives 32px.
         */
        private int dpToPx(int dp) {
            return Math.round(TypedValue.applyDimension(1, (float) dp, pickerView.getResources().getDisplayMetrics()));
        }
    }

    /**
     * One list row; a null level marks the header row.
     */
    public static final class FloorItem {
        private final Level floor;

        public FloorItem(Level floor) {
            this.floor = floor;
        }

        public final Level getFloor() {
            return this.floor;
        }

        @Override
        public final String toString() {
            return this.floor == null ? "1" : this.floor.getName();
        }
    }

    /**
     * Colors, drawables and strings for the rows come from this Resources object, while dpToPx
     * uses the view's own getResources().
     */
    private FloorPickerView(Context context, AttributeSet attrs, Resources resources) {
        super(context, null);
        this.activeMarkers = new HashSet();
        this.tracer = Tracers.create();
        this.resources = resources;
    }

    public FloorPickerView(Context context, Resources resources) {
        this(context, null, resources);
    }

    public static Resources getResources(FloorPickerView view) {
        return view.resources;
    }

    public static int getSelectedPosition(FloorPickerView view) {
        return view.selectedPosition;
    }

    public static int getMyLocationPosition(FloorPickerView view) {
        return view.myLocationPosition;
    }

    public static Set getActiveMarkers(FloorPickerView view) {
        return view.activeMarkers;
    }

    public static void scrollToSelectedNow(FloorPickerView view) {
        view.scrollToSelected();
    }

    public static FloorController getFloorController(FloorPickerView view) {
        return view.floorController;
    }

    public static LevelSet getLevelSet(FloorPickerView view) {
        return view.levelSet;
    }

    public static void applyLevels(FloorPickerView view, LevelSet levels, Marker marker) {
        view.applyLevels(levels, marker);
    }

    /**
     * True when both are the same reference, including both null; false when only one is null;
     * otherwise compares ids, so two distinct sets with equal ids count as the same.
     */
    private static boolean haveEqualIds(LevelSet levelSet1, LevelSet levelSet2) {
        if (levelSet1 == levelSet2) {
            return true;
        }
        if (levelSet1 == null || levelSet2 == null) {
            return false;
        }
        return levelSet1.getId().equals(levelSet2.getId());
    }

    public static boolean areSameLevels(LevelSet level1, LevelSet level2) {
        return haveEqualIds(level1, level2);
    }

    @Override
    public final void refreshLevels() {
        // Posted so the controller is read on the view's thread; if the controller was cleared
        // before the post runs, nothing happens.
        post(new Runnable() {
            @Override
            public final void run() {
                if (FloorPickerView.getFloorController(FloorPickerView.this) != null) {
                    FloorPickerView.this.onControllerUpdated(FloorPickerView.getFloorController(FloorPickerView.this));
                }
            }
        });
    }

    public final void onControllerUpdated(FloorController controller) {
        LevelSet selectedLevels = controller.getLevelSet();
        // The marker is looked up by the level set id; with no level set the marker is null and
        // applyLevels hides the picker.
        final Marker selectedMarker = selectedLevels == null ? null : controller.getMarker(selectedLevels.getId());
        if (Log2.isLoggable("INDOOR", 3)) {
            String levelsText = String.valueOf(selectedLevels);
            String markerText = String.valueOf(selectedMarker);
            levelsText.length();
            markerText.length();
        }
        applyLevels(selectedLevels, selectedMarker);
    }

    public final void setFloorController(FloorController controller) {
        // The old controller stops notifying this view before the new one is attached.
        if (this.floorController != null) {
            this.floorController.removeListener(this);
        }
        if (controller != null) {
            // The posted refresh runs later; when called on the view's thread it reads the field
            // after it is assigned below.
            refreshLevels();
            controller.addListener(this);
        }
        this.floorController = controller;
    }

    private void scrollToSelected() {
        // A no-op while no row is selected.
        if (this.selectedPosition != -1) {
            smoothScrollToPosition(this.selectedPosition);
        }
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Posted so the scroll runs after layout at the new size.
        post(new Runnable() {
            @Override
            public final void run() {
                FloorPickerView.scrollToSelectedNow(FloorPickerView.this);
            }
        });
    }

    /**
     * Only a level set with a different id rebuilds rows and animates; a set with the same id
     * keeps the adapter and only updates the selection below.
     */
    private void applyLevels(LevelSet newLevels, Marker selectedMarker) {
        boolean changed;
        this.tracer.reset();
        boolean sameLevels = haveEqualIds(newLevels, this.levelSet);
        if (!sameLevels) {
            AlphaAnimation appearAnimation;
            // Stops any running fade and forgets the old set and positions, so a set that cannot
            // be shown leaves the picker empty.
            clearAnimation();
            this.levelSet = null;
            this.myLocationPosition = -1;
            this.selectedPosition = -1;
            if (newLevels != null) {
                // Without a header row the picker needs at least two levels.
                int minLevels = newLevels.hasHeader() ? 1 : 2;
                boolean paintLevels;
                // For example a set with a header and one level shows two rows, while a set with
                // no header and one level is not shown.
                if (newLevels.getLevels().size() >= minLevels) {
                    paintLevels = true;
                } else {
                    paintLevels = false;
                }
                if (paintLevels) {
                    this.levelSet = newLevels;
                    setVisibility(0);
                    // Fades in over 500 ms and keeps full opacity after the end; the selected row
                    // is scrolled into view again when the fade ends.
                    appearAnimation = new AlphaAnimation(0.0f, 1.0f);
                    appearAnimation.setFillAfter(true);
                    appearAnimation.setDuration(500);
                    appearAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public final void onAnimationEnd(Animation animation) {
                            FloorPickerView.scrollToSelectedNow(FloorPickerView.this);
                        }

                        @Override
                        public final void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public final void onAnimationStart(Animation animation) {
                        }
                    });
                    startAnimation(appearAnimation);
                    this.adapter = new FloorAdapter(getContext(), this.levelSet);
                    setAdapter(this.adapter);
                    this.tracer.reset();
                    if (this.levelSet == null || -1 == this.myLocationPosition) {
                        changed = false;
                    } else {
                        changed = true;
                    }
                    if (changed) {
                        this.myLocationPosition = -1;
                        this.adapter.notifyDataSetChanged();
                    }
                }
            }
            // Hides the picker when no usable set remains; the fade-out listener shows the view
            // while fading and hides it again at the end.
            if (this.levelSet == null && getVisibility() == 0) {
                setVisibility(8);
                appearAnimation = new AlphaAnimation(1.0f, 0.0f);
                appearAnimation.setDuration(500);
                appearAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public final void onAnimationEnd(Animation animation) {
                        FloorPickerView.this.setVisibility(8);
                    }

                    @Override
                    public final void onAnimationStart(Animation animation) {
                        FloorPickerView.this.setVisibility(0);
                    }

                    @Override
                    public final void onAnimationRepeat(Animation animation) {
                    }
                });
                startAnimation(appearAnimation);
            }
        }
        // Selection: with no marker, the header row (0) if there is one, else nothing; with a
        // marker, its index in the level set plus one for a header. For example with a header and
        // the marker at index 2, row 3 is selected.
        if (this.levelSet != null) {
            int selectionPosition = -1;
            if (selectedMarker == null) {
                if (this.levelSet.hasHeader()) {
                    selectionPosition = 0;
                }
            } else {
                selectionPosition = this.levelSet.indexOf(selectedMarker);
                if (selectionPosition >= 0 && this.levelSet.hasHeader()) {
                    selectionPosition++;
                }
            }
            // A marker not found in the set gives a negative index, normalized to -1.
            if (selectionPosition < 0) {
                selectionPosition = -1;
            }
            setSelectedPosition(selectionPosition);
            scrollToSelected();
        }
    }

    @Override
    public final void onLevelChanged(final LevelSet levels) {
        // Posted so the controller is read on the view's thread.
        post(new Runnable() {
            @Override
            public final void run() {
                if (FloorPickerView.getFloorController(FloorPickerView.this) != null) {
                    Marker marker = FloorPickerView.getFloorController(FloorPickerView.this).getMarker(levels.getId());
                    if (Log2.isLoggable("INDOOR", 3)) {
                        String levelsText = String.valueOf(levels);
                        String markerText = String.valueOf(marker);
                        levelsText.length();
                        markerText.length();
                    }
                    // Changes to a set other than the one shown are ignored; for the shown set the
                    // current level set is passed, so applyLevels keeps the adapter and only moves
                    // the selection.
                    if (FloorPickerView.areSameLevels(FloorPickerView.getLevelSet(FloorPickerView.this), levels)) {
                        FloorPickerView.this.applyLevels(FloorPickerView.getLevelSet(FloorPickerView.this), marker);
                    }
                }
            }
        });
    }

    /**
     * Setting the same position again does nothing; a new position redraws every row so the old
     * highlight is removed.
     */
    public final void setSelectedPosition(int position) {
        if (position != this.selectedPosition) {
            this.selectedPosition = position;
            this.adapter.notifyDataSetChanged();
            if (this.selectedPosition != -1) {
                FloorItem item = (FloorItem) getItemAtPosition(this.selectedPosition);
                // A position beyond the adapter returns no item; the new position is already
                // stored, and the controller is not told.
                if (item == null) {
                    Log2.isLoggable("INDOOR", 3);
                    return;
                }
                Level level = item.getFloor();
                if (this.floorController != null) {
                    // Choosing the header row selects the whole level set on the controller.
                    if (level == null) {
                        this.floorController.selectLevelSet(this.levelSet);
                    } else {
                        this.floorController.getMarker(level.getId());
                    }
                }
            }
        }
    }
}
