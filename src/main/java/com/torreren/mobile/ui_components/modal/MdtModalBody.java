/*
 * Adds no behavior to LinearLayout: both constructors only forward their arguments, so children
 * are laid out exactly as the superclass does.
 */
package com.torreren.mobile.ui_components.modal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MdtModalBody extends LinearLayout {

    public MdtModalBody(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public MdtModalBody(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
    }

}
