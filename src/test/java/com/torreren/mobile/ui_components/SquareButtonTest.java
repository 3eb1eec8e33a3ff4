/*
 * Robolectric test that measures a SquareButton with an exact 100-pixel width and a height of at
 * most 200 pixels, and expects 100 by 100: the smaller bound on both sides.
 */
package com.torreren.mobile.ui_components;

import static org.junit.Assert.assertEquals;

import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SquareButtonTest {

    @Test
    public void exactWidthAndAtMostHeightMeasureToTheSmallerSizeOnBothSides() {
        SquareButton button = new SquareButton(RuntimeEnvironment.getApplication(), null);
        button.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(200, MeasureSpec.AT_MOST));

        assertEquals(100, button.getMeasuredWidth());
        assertEquals(100, button.getMeasuredHeight());
    }
}
