/*
 * Caches the app's named color resources as ints in a map with plain-name keys. The map is filled
 * on construction and refilled by loadColors from any later context. getColor reads the map and,
 * for an unknown name, falls back to the gray resource from the last stored Resources.
 */
package app.ui.colors;

import android.content.Context;
import android.content.res.Resources;

import com.torreren.mobile.R;

import java.util.HashMap;

/**
 * Holder class for resource based color objects which may be reloaded on demand.
 */
public class ColorPalette {

    /**
     * Keys are the lowercase names set in loadColors; values are resolved color ints.
     */
    public HashMap<String, Integer> colors = new HashMap<>();

    public Resources resources;

    public ColorPalette(Context context) {
        loadColors(context);
    }

    /**
     * @param colorName color name
     * @return integer value of color, or gray if the name is unknown
     */
    public int getColor(String colorName) {
        Integer color = colors.get(colorName);
        if (color == null) {
            // The fallback reads gray from resources again instead of from the map; it gives the
            // same value as the "gray" entry.
            return resources.getColor(R.color.gray);
        } else {
            return color;
        }
    }

    /**
     * Reload the colors from the given context's resources
     */
    public void loadColors(Context context) {
        // Clearing first ensures the map holds exactly the names below after every reload.
        colors.clear();
        // Resources are kept for getColor's fallback; the constructor sets them before any lookup
        // can run.
        resources = context.getResources();
        colors.put("black", resources.getColor(R.color.black));
        colors.put("blue", resources.getColor(R.color.blue));
        colors.put("brown", resources.getColor(R.color.brown));
        colors.put("cyan", resources.getColor(R.color.cyan));
        colors.put("gray", resources.getColor(R.color.gray));
        colors.put("light_gray", resources.getColor(R.color.light_gray));
        colors.put("green", resources.getColor(R.color.green));
        colors.put("light_blue", resources.getColor(R.color.light_blue));
        colors.put("light_green", resources.getColor(R.color.light_green));
        colors.put("maroon", resources.getColor(R.color.maroon));
        colors.put("orange", resources.getColor(R.color.orange));
        colors.put("pink", resources.getColor(R.color.pink));
        colors.put("light_pink", resources.getColor(R.color.light_pink));
        colors.put("red", resources.getColor(R.color.red));
        colors.put("teal", resources.getColor(R.color.teal));
        colors.put("yellow", resources.getColor(R.color.yellow));
        colors.put("white", resources.getColor(R.color.white));

    }
}
