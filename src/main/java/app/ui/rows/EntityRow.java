/*
 * A list row view for fleet entities. The constructor inflates a layout into the row and looks up
 * its icon and four text views, and bind loads the entity's icon. Subclasses override bind to pull
 * fields from one entity type and pass them to fillFields. fillFields sets or hides each text and,
 * in portrait, gives the description whatever lines header and secondary leave free.
 */
package app.ui.rows;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.pelrilio.torreren.model.entities.FleetEntity;

import app.ui.colors.ColorPalette;
import app.map.cluster.IconResolver;

public class EntityRow<T extends FleetEntity> extends LinearLayout {
    public TextView header;
    public TextView secondary;
    public TextView description;
    public TextView status;
    public ImageView icon;
    public final ColorPalette colorFormatter;
    public boolean inflated = false;

    public EntityRow(Context context) {
        super(context);
        colorFormatter = MdtApplication.instance.component.preferences;
        // Called directly because the row is built in code. The inflated flag stops a later call
        // from inflating the layout a second time.
        onFinishInflate();
    }

    public void bind(T entity) {
        IconResolver.loadIconInto(entity, icon);
    }

    public void fillFields(String headerText, String secondaryText, String descriptionText, String statusText, int statusColor) {
        // Starts at 1 for the header, is lowered when the header is empty and raised when
        // secondary text is present.
        int detailsFieldCount = 1;
        boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        if (TextUtils.isEmpty(headerText)) {
            detailsFieldCount--;
            header.setVisibility(View.GONE);
        } else {
            header.setText(headerText);
            header.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(secondaryText)) {
            secondary.setVisibility(View.GONE);
        } else {
            detailsFieldCount++;
            secondary.setText(secondaryText);
            secondary.setVisibility(View.VISIBLE);
        }

        // in portrait the description takes the lines the other text fields leave free
        if (portrait) {
            // Example: header and secondary both present give a count of 2 and a 2-line
            // description, header only gives 3 lines, and neither gives 4.
            int lines = 4 - detailsFieldCount;
            description.setLines(lines);
            description.setMaxLines(lines);
            // INVISIBLE keeps the reserved lines in the layout even when there is no description,
            // whereas landscape uses GONE and takes no space.
            description.setVisibility(View.INVISIBLE);
        } else {
            description.setLines(1);
            description.setMaxLines(2);
            description.setVisibility(GONE);
        }


        if (!TextUtils.isEmpty(descriptionText)) {
            description.setText(descriptionText);
            description.setVisibility(VISIBLE);
        }

        // The status color is applied only together with non-empty status text.
        if (!TextUtils.isEmpty(statusText)) {
            status.setText(statusText);
            status.setBackgroundColor(statusColor);
            status.setVisibility(VISIBLE);
        } else {
            status.setVisibility(GONE);
        }
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.supervisor_list_item_row, this);
            this.icon = (ImageView) findViewById(R.id.icon_view);
            this.header = (TextView) findViewById(R.id.header_view);
            this.secondary = (TextView) findViewById(R.id.secondary_view);
            this.description = (TextView) findViewById(R.id.description_view);
            this.status = (TextView) findViewById(R.id.status_view);
        }
        super.onFinishInflate();
    }
}
