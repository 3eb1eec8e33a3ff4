/*
 * Displays weather alerts passed in the arguments as one scrollable block of HTML. Each alert
 * becomes a link line showing its title, followed by its summary in white, and the links are made
 * tappable.
 */
package app.map.info;

import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torreren.mobile.R;
import com.pelrilio.fe_android_fleet_library.networking.requests.WeatherAlertsResponse;

import java.util.List;

@SuppressWarnings("CanBeFinal")
public class WeatherAlertsFragment extends MapInfoBaseFragment {

    public List<WeatherAlertsResponse.WeatherAlert> alerts;

    @Override
    public View createInsetView(LayoutInflater inflater, ViewGroup container) {

        WeatherAlertsResponse response = getArguments().getParcelable(WeatherAlertsResponse.class.getName());
        // Expects the arguments to hold the response parcel under its class name; with an empty
        // alert list, the text view is added with no text.
        alerts = response.alerts;

        View layout = inflater.inflate(R.layout.scrollable_info_inset, container, false);
        ViewGroup scrollArea = (ViewGroup) layout.findViewById(R.id.linearContainer);

        TextView textView = new TextView(inflater.getContext());

        StringBuilder builder = new StringBuilder();
        for (WeatherAlertsResponse.WeatherAlert alert : alerts) {
            // Link, title and summary are HTML-escaped before going into the markup, so their
            // characters cannot change the tags that Html.fromHtml parses.
            builder.append(new StringBuilder("<a href='").append(encode(alert.link)).append("'>").append(encode(alert.title)).append("</a><br/><br/>").toString());

            builder.append("<font color=\"#FFFFFF\">" + encode(alert.summary) + "</font><br/><br/><br/>");
        }

        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        textView.setText(Html.fromHtml(builder.toString()), TextView.BufferType.SPANNABLE);
        // Without LinkMovementMethod, the anchor spans would be drawn but would not respond to
        // taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        scrollArea.addView(textView);

        return layout;
    }

    @Override
    public String getTitle() {
        return getString(R.string.map_overlay_weather_alerts_title);
    }

    private static String encode(Object value) {
        // A null field is rendered as the literal text "null" instead of throwing.
        return value == null ? "null" : TextUtils.htmlEncode(value.toString());
    }

}
