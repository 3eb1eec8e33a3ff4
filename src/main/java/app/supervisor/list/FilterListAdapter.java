/*
 * Feeds the group list, where each row is either a String drawn as a sub-header or an EntityFilter
 * drawn as a group row. A group row gets an icon or colour swatch and a label holding the filter
 * value and the number of entities it matches. setData stores the entity set and the rows as given
 * and redraws; getView recounts each visible filter row against that set on every bind. Only
 * filter rows are enabled, so only they take clicks.
 */
package app.supervisor.list;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torreren.mobile.R;
import com.torreren.mobile.ui_components.supervisor_list.FilterItemView;
import com.torreren.mobile.ui_components.supervisor_list.SubHeaderView;
import com.pelrilio.torreren.model.entities.FleetEntity;

import java.util.Collections;
import java.util.List;

import app.filter.EntityFilter;
import app.map.cluster.IconResolver;

public class FilterListAdapter extends BaseAdapter
{
    public Context context;
    /**
     * The full, unfiltered set; each filter row counts its own matches from it.
     */
    public List<? extends FleetEntity> entities = Collections.emptyList();
    /**
     * Every element must be a String or an EntityFilter; any other type makes getView throw.
     */
    public List<Object> rows = Collections.emptyList();

    public FilterListAdapter(Context context)
    {
        this.context = context;
    }

    public void setData(List<? extends FleetEntity> entities, List<Object> filters)
    {
        this.entities = entities;
        this.rows = filters;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return rows.size();
    }

    @Override
    public Object getItem(final int position)
    {
        return rows.get(position);
    }

    @Override
    public long getItemId(final int position)
    {
        // Ids are not used; every row reports 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent)
    {
        // convertView is never reused; a fresh view is built for each row, so a recycled
        // sub-header can never be mistaken for a filter row.
        Object object = rows.get(position);

        if(object instanceof String)
        {
            SubHeaderView subHeaderView = new SubHeaderView(context);
            subHeaderView.setText((String) object);
            convertView = subHeaderView;

        }
        else if(object instanceof EntityFilter)
        {
            FrameLayout filterItemView = new FilterItemView(context);

            EntityFilter filter = (EntityFilter) object;

            // Runs the filter over every entity on each bind, so cost grows with the entity count
            // times the rows drawn.
            List<? extends FleetEntity> filteredEntities = filter.filter(entities);

            String groupName = filter.filterValue;
            int groupCount = filteredEntities.size();
            // color is an ARGB color. -1 means "no color", which also rules out
            // opaque white (0xFFFFFFFF == -1).
            int groupColor = filter.color;
            String icon = filter.icon;

            ImageView specialImageView = (ImageView) filterItemView.findViewById(R.id.sub_group_image);

            // An icon wins over a colour. Without one, a colour such as 0xFF2196F3 fills the image
            // with a swatch, while -1 hides it.
            if(icon == null)
            {
                // -1 means the filter has no color
                if(groupColor == -1)
                {
                    specialImageView.setVisibility(View.GONE);
                }
                else
                {
                    specialImageView.setVisibility(View.VISIBLE);
                    specialImageView.setImageDrawable(new ColorDrawable(groupColor));
                }
            }
            else
            {
                // A known icon name maps to a bundled drawable; an unknown name, or a 0 entry,
                // which is no valid resource id, falls back to loading iconBaseUrl plus the name.
                Integer resId = IconResolver.iconIds.get(icon);

                if(resId != null && resId != 0)
                {
                    IconResolver.picasso.load(resId).into(specialImageView, null);
                }
                else
                {
                    IconResolver.picasso.load(IconResolver.iconBaseUrl + icon).into(specialImageView, null);
                }
                specialImageView.setVisibility(View.VISIBLE);
            }

            TextView groupText = (TextView) filterItemView.findViewById(R.id.sub_group_text);

            groupText.setText(filterItemView.getContext().getString(R.string.header_count, groupName, groupCount));

            convertView = filterItemView;
        }
        else
        {
            throw new RuntimeException("Error: bad implementation.");
        }
        return convertView;
    }

    @Override
    public boolean areAllItemsEnabled()
    {
        // false makes ListView ask isEnabled for each row instead of treating all rows as
        // clickable.
        return false;
    }

    @Override
    public boolean isEnabled(int position)
    {
        // A position past the end reports disabled rather than throwing.
        if(position >= rows.size())
        {
            return false;
        }

        return rows.get(position) instanceof EntityFilter;
    }


}
