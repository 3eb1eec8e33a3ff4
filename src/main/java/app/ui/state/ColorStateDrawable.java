/*
 * A StateListDrawable that tints each state's drawable with its own ColorFilter. Filters are keyed
 * by the state's insertion index. stateCount is advanced by both add methods, so these keys match
 * the indices the superclass passes to selectDrawable. selectDrawable applies the requested
 * index's filter, delegates, and then restores the current state's filter or clears it.
 */
package app.ui.state;

import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.SparseArray;

public class ColorStateDrawable extends StateListDrawable {

    public int currentState = -1;
    public int stateCount   = 0;

    public SparseArray<ColorFilter> colorFilters = new SparseArray<ColorFilter>();

    //**********************************************************************************************
    // Define filter.

    public void addStateWithFilter(int[] stateSet, Drawable drawable, ColorFilter colorFilter) {
        // The index is read before super.addState. The parent numbers children from 0, so the
        // first state added gets key 0.
        int stateIndex = stateCount;

        super.addState(stateSet, drawable);

        stateCount++;

        colorFilters.put(stateIndex, colorFilter);
    }

    @Override
    public void addState(int[] stateSet, Drawable drawable) {
        super.addState(stateSet, drawable);

        // Unfiltered states are counted too, so later filtered states keep matching indices; their
        // lookup returns null, which clears the tint.
        stateCount++;
    }

    //**********************************************************************************************
    // Selecting the drawable.

    @Override
    public boolean selectDrawable(int index) {
        ColorFilter colorFilter = null;

        // set color filter
        if (currentState != index) {
            if (colorFilters != null)
                colorFilter = colorFilters.get(index);

            // Skipped when the index is unchanged, so reselecting the same state does not reset
            // the filter.
            setColorFilter(colorFilter);
        }

        // super
        boolean changed = super.selectDrawable(index);

        // fix color filter if needed
        if (getCurrent() != null) {
            if (changed)
                currentState = index;
            else
                currentState = currentState;

            // if selection failed, reapply the filter of the current state
            if (changed == false) {
                if (colorFilters != null)
                    colorFilter = colorFilters.get(currentState);

                setColorFilter(colorFilter);
            }
        }
        // no background drawable, remove color filter and index
        else if (getCurrent() == null) {
            // -1 matches no index, so the next selection of any state reapplies its filter.
            currentState = -1;

            setColorFilter(null);
        }

        return changed;
    }
}
