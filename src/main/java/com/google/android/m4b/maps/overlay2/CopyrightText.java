package com.google.android.m4b.maps.overlay2;

import android.content.res.Resources;
import android.widget.TextView;

import com.google.android.m4b.maps.R;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Helper class to update the map copyright text view.
 */
public final class CopyrightText {

  private final TextView textView;
  private final Resources resources;

  /**
   * Construct a CopyRightText object.
   * 
   * @param resources The resources to use to get strings when updating the text.
   * @param textView The TextView whose text will be updated.
   */
  public CopyrightText(Resources resources, TextView textView) {
    this.resources = resources;
    this.textView = textView;
  }
  /**
   * Returns the CopyrightText object's TextView.
   */
  public static TextView getTextView(CopyrightText copyrightText) {
    return copyrightText.textView;
  }
  /**
   * Returns a string containing the vendor names separated by ", "
   */
  private static String joinNames(HashSet<String> names) {
    // An empty set gives "". The order of names follows HashSet iteration, so it is not sorted or
    // stable.
    if (names.size() == 0) {
      return "";
    }
    final Iterator<String> iterator = names.iterator();
    StringBuilder result = new StringBuilder();
    boolean first = true;
    while (iterator.hasNext()) {
      if (!first) {
        result.append(", ");
      } else {
        first = false;
      }
      result.append(iterator.next());
    }
    return result.toString();
  }

  /**
   * Updates the copyright text.
   *
   * @param dataEntries Data vendor names.
   * @param imeryEntries Imagery vendor names.
   * @param year The report date. -1 to use the current year.
   */
  public void updateText(HashSet<String> dataEntries,
                         HashSet<String> imeryEntries,
                         int year) {
    // -1 means "now". The year then comes from the default calendar and time zone.
    if (year == -1) {
      Calendar calendar = Calendar.getInstance();
      year = calendar.get(Calendar.YEAR);
    }
    String dataEntriesString = joinNames(dataEntries);
    String imageryEntriesString = joinNames(imeryEntries);
    String strId;
    // Both sets must be non-null, since joinNames would already have thrown. Which sets are empty
    // picks one of four formats.
    if (!dataEntries.isEmpty() && !imeryEntries.isEmpty()) {
      // Both data and imagery text
      strId = resources.getString(
          R.string.maps_dav_map_copyrights_full, year, year, imageryEntriesString, year,
          dataEntriesString);
    } else if (dataEntries.isEmpty() && imeryEntries.isEmpty()) {
      // No data or imagery. I.e., just google
      strId = resources.getString(R.string.maps_dav_map_copyrights_google_only, year);
    } else if (imeryEntries.isEmpty()) {
      // Data only
      strId = resources.getString(
          R.string.maps_dav_map_copyrights_map_data_only, year, year, dataEntriesString);
    } else {
      // Imagery only
      strId = resources.getString(
          R.string.maps_dav_map_copyrights_imagery_only, year, year, imageryEntriesString);
    }

    final String text = strId.replaceAll("&copy;", "\u00a9");
    // Posting runs setText on the view's thread, so updateText may be called from any thread.
    textView.post(new Runnable() {
      @Override
      public void run() {
        CopyrightText.getTextView(CopyrightText.this).setText(text);
      }
    });
  }
}
