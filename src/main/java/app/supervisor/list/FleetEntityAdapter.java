/*
 * Draws a list of fleet entities, picking the row view class from listType: vehicle rows for 1 and
 * 7, incident rows for 2 and 6, place rows for 3, 4 and 5. The owning fragment assigns items
 * directly and calls notifyDataSetChanged. Each bind reuses a recycled row when one is offered and
 * binds the current entity into it.
 */
package app.supervisor.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelrilio.torreren.model.entities.FleetEntity;

import java.util.ArrayList;
import java.util.List;

import app.ui.rows.EntityRow;
import app.ui.rows.IncidentRow;
import app.ui.rows.PlaceRow;
import app.ui.rows.VehicleRow;

public class FleetEntityAdapter extends BaseAdapter
{
    public Context context;

    /**
     * Replaced wholesale by the owner rather than copied; sorts done on that list show after the
     * next notifyDataSetChanged.
     */
    public List<? extends FleetEntity> items = new ArrayList<>();

    /**
     * Fixed at construction, so every row in one list has the same class and recycled views always
     * match.
     */
    public int listType;

    public FleetEntityAdapter(Context context, int listType)
    {
        this.context = context;
        this.listType = listType;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(final int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(final int position)
    {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent)
    {
        EntityRow row = (EntityRow) convertView;
        final FleetEntity fleetEntity = items.get(position);

        // A new row is built only when nothing was recycled, and only for listType 1 to 7.
        switch(listType)
        {
            // vehicles
            case 1:
            {
                if(row == null)
                {
                    row = new VehicleRow(context);
                }

                break;
            }
            // incidents
            case 2:
            {
                if(row == null)
                {
                    row = new IncidentRow(context);
                }

                break;
            }
            // facilities
            case 3:
            {
                if(row == null)
                {
                    row = new PlaceRow(context);
                }

                break;
            }
            // landmarks
            case 4:
            {
                if(row == null)
                {
                    row = new PlaceRow(context);
                }

                break;
            }
            // posts
            case 5:
            {
                if(row == null)
                {
                    row = new PlaceRow(context);
                }

                break;
            }
            // partner incidents
            case 6:
            {
                if(row == null)
                {
                    row = new IncidentRow(context);
                }

                break;
            }
            // partner vehicles
            case 7:
            {
                if(row == null)
                {
                    row = new VehicleRow(context);
                }

                break;
            }
        }

        // Bound on every call, so a recycled row always shows the entity at this position.
        row.bind(fleetEntity);

        return row;
    }
}
