/*
 * Opens the app's shared preferences in multi-process mode and keeps them and one editor in static
 * fields, so each new instance replaces both for every caller.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;
    public Holder holder;

    public AppPreferences(Context context) {
        prefs = context.getSharedPreferences("com.torreren.mobile.prefs", Context.MODE_MULTI_PROCESS);
        editor = prefs.edit();
        holder = new Holder();
    }

    public class Holder {

    }
}
