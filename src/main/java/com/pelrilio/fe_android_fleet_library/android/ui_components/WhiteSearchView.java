/*
 * Restyles the platform SearchView with white icons and a white edit-plate background by swapping
 * drawables on the framework's own child views, which it finds by resource name. The constructor
 * first reads an optional textColor from the XML attributes. It then replaces the search and close
 * icons, builds a hint that shows only a faded search icon, applies the color if one was given,
 * and sets the plate background. Every child is looked up with getIdentifier, so the inflated
 * SearchView layout must contain those ids.
 */
package com.pelrilio.fe_android_fleet_library.android.ui_components;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.SearchView;

import com.torreren.mobile.R;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class WhiteSearchView extends SearchView {
  /**
   * Integer.MIN_VALUE means no color was given; any other value is applied to the query text when
   * the constructor runs.
   */
  public int textColor = Integer.MIN_VALUE;

  public WhiteSearchView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setAttributes(attrs);

    ImageView searchButton = (ImageView) findViewById(getContext().getResources()
        .getIdentifier("android:id/search_button", null, null));
    searchButton.setImageResource(R.drawable.ic_action_white_search);

    AutoCompleteTextView src =
        (AutoCompleteTextView) findViewById(getContext().getResources()
            .getIdentifier("android:id/search_src_text", null, null));

    // The icon span covers index 1 to 2, the middle of three spaces, so the hint shows one icon
    // with a space on each side.
    SpannableStringBuilder hintSp = new SpannableStringBuilder("   ");
    hintSp.append("");

    Drawable d = getContext().getResources().getDrawable(R.drawable.ic_action_white_search_faded);
    // The icon is 25% larger than the text, e.g. a 32 px text size gives 40 by 40 px bounds.
    double textSize = 1.25 * ((double) src.getTextSize());
    d.setBounds(0, 0, (int) textSize, (int) textSize);
    ImageSpan is = new ImageSpan(d);
    hintSp.setSpan(is, 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    src.setHint(hintSp);

    if (textColor != Integer.MIN_VALUE) {
      src.setTextColor(textColor);
    }

    ImageView closeImage = (ImageView) findViewById(getContext().getResources()
        .getIdentifier("android:id/search_close_btn", null, null));
    closeImage.setImageResource(R.drawable.ic_action_white_remove);

    final View searchPlate = findViewById(getContext().getResources()
        .getIdentifier("android:id/search_plate", null, null));

    searchPlate.setBackgroundResource(R.drawable.white_plate_edit_text_holo_light);
  }

  private void setAttributes(AttributeSet attrs) {
    int[] attrsArray = new int[] {
        android.R.attr.textColor
    };
    TypedArray ta = getContext().obtainStyledAttributes(attrs, attrsArray);
    textColor = ta.getColor(0, Integer.MIN_VALUE);
    ta.recycle();
  }

  public void setTextColor(int color) {
    textColor = color;
  }
}
