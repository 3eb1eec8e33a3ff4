// Compile stand-in for the bundled maps SDK's resource ids (its resources are not in the tree).
package com.google.android.m4b.maps;

public final class R {
  public static final class color {
    public static final int maps_accuracy_circle_fill_color = 0x7f030000;
    public static final int maps_accuracy_circle_line_color = 0x7f030001;
    public static final int maps_bubble_highlight = 0x7f030002;
    public static final int maps_floorpicker_black = 0x7f030003;
    public static final int maps_floorpicker_text = 0x7f030004;
  }
  public static final class dimen {
    public static final int maps_dav_my_location_bubble_y_offset = 0x7f040000;
    public static final int maps_vm_mylocation_dot_size = 0x7f040001;
  }
  public static final class drawable {
    public static final int maps_blue_dot = 0x7f020000;
    public static final int maps_chevron = 0x7f020001;
    public static final int maps_floorpicker_bg_selected = 0x7f020002;
    public static final int maps_floorpicker_mylocation = 0x7f020003;
    public static final int maps_floorpicker_search = 0x7f020004;
  }
  public static final class integer {
    public static final int maps_vm_mylocation_chevron_opaque_percent = 0x7f060000;
    public static final int maps_vm_mylocation_dot_opaque_percent = 0x7f060001;
  }
  public static final class string {
    public static final int maps_LEVEL_ALT_TEXT = 0x7f050000;
    public static final int maps_YOUR_LOCATION = 0x7f050001;
    public static final int maps_dav_map_copyrights_full = 0x7f050002;
    public static final int maps_dav_map_copyrights_google_only = 0x7f050003;
    public static final int maps_dav_map_copyrights_imagery_only = 0x7f050004;
    public static final int maps_dav_map_copyrights_map_data_only = 0x7f050005;
  }
}
