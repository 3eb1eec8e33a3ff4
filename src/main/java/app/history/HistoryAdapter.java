/*
 * Feeds the history list from the fragment's call list, reading it through getCalls on every
 * count, item and view request so it follows loadCalls without a copy. Each row shows the
 * incident's run number, nature and the time of the call's last timestamp. The row at the
 * fragment's selected position gets a different background. A call with no incident produces the
 * no-calls placeholder row instead.
 */
package app.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.util2.AppUtils;

import com.torreren.mobile.R;
import com.pelrilio.torreren.model.entities.incidents.Call;
import com.pelrilio.torreren.model.entities.incidents.Incident;
import com.pelrilio.torreren.model.util.TimestampFormatting;

public class HistoryAdapter extends BaseAdapter
{
    public LayoutInflater inflater;
    public HistoryFragment fragment;
    public Context context;

    public HistoryAdapter(final Context c, HistoryFragment fragment) {
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.fragment = fragment;
        this.context = c;
    }

    @Override
    public int getCount() { return fragment.getCalls().size(); }

    @Override
    public long getItemId(int position) {
        // Positions double as ids.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return fragment.getCalls().get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Call c = fragment.getCalls().get(position);
        Incident i = c.getIncident();

        // A call without an incident is the placeholder shown when there are no calls.
        if(i == null) {
            return inflater.inflate(R.layout.history_no_calls_item, null, false);
        }

        // A recycled view carrying the placeholder's id lacks the item fields, so it is replaced
        // by a fresh item layout like a missing one.
        if(convertView == null || convertView.getId() == R.id.history_no_calls_item) {
            convertView = inflater.inflate(R.layout.history_item, null);
        }

        // selectedPosition counts calls without the list header, the same index the adapter
        // receives, since the click listener subtracts the header count.
        if(position == fragment.selectedPosition) {
            convertView.setBackgroundResource(AppUtils.resolveThemeAttr(context, R.attr.backgroundHistorySelected));
        } else {
            convertView.setBackgroundResource(AppUtils.resolveThemeAttr(context, R.attr.backgroundHistory));
        }

        // Padding is set after the background, which can otherwise replace it with the drawable's
        // own padding.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.spacing_large);
        convertView.setPadding(padding, padding, padding, padding);

        ((TextView)convertView.findViewById(R.id.history_item_run_number_text)).setText(i.getRunNumber());
        ((TextView)convertView.findViewById(R.id.history_item_nature_text)).setText(i.getNature());
        // The time of the last timestamp is shown as the completion time. It is skipped when there
        // are no timestamps or the time is missing, and the text is cleared.
        if(c.getTimestamps() != null && c.getTimestamps().size() > 0 && c.getTimestamps().getLast().getTime() != null)
        ((TextView)convertView.findViewById(R.id.history_item_completed_time)).setText(TimestampFormatting.historyFormat(c.getTimestamps().getLast().getTime()));
        else
        ((TextView)convertView.findViewById(R.id.history_item_completed_time)).setText("");

        return convertView;
    }
}
