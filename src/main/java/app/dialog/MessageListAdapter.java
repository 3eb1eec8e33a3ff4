/*
 * Adapter that backs a chat ListView with a list of TimedEntry records shared with
 * MessagingDialog. getView inflates or reuses a row and colours it by comparing the sender name
 * with the session user. It then resets the timestamp view and sets the status or delete control.
 * MessagingDialog adds and removes entries in the list and in the pending and failed sets, then
 * calls notifyDataSetChanged. The delete listener removes a row from the messages table, holding
 * the cache's lock, and from the list.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.pelrilio.torreren.model.util.TimestampFormatting;

import app.cache.tables.MessageCache;
import app.fleet.schedule.TimedEntry;
import app.model.base.BaseRecord;
import app.session.FleetSession;
import app.settings.AppSettings;
import app.util2.AppUtils;

import java.util.HashSet;
import java.util.List;

/**
 * Lists chat messages, coloured by sender. Rows are marked pending or failed by entry, and only
 * rows that are neither get a delete button.
 */
public class MessageListAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public List<TimedEntry> messages;
    public Context context;
    public BaseRecord session;
    public MessageCache database;

    /**
     * Lookups use TimedEntry's equals and hashCode; the dialog adds the same object here that it
     * appends to messages.
     */
    public HashSet<TimedEntry> pendingMessages = new HashSet<TimedEntry>();
    public HashSet<TimedEntry> failedMessages = new HashSet<TimedEntry>();

    public MessageListAdapter(List<TimedEntry> messages, Context context) {
        super();
        this.messages = messages;
        this.context = context;
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The session and the message cache are taken once, at construction, from the application
        // component.
        FleetSession component = MdtApplication.instance.component;
        this.session = component.remote;
        this.database = component.storage.messageCache;
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows; getItem and getView still expect a non-null list.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int i) {
        return messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when a row above is deleted.
        return i;
    }

    public final View.OnClickListener deleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is set only on rows that show the delete icon, so every click here carries a
            // TimedEntry.
            final TimedEntry entry = (TimedEntry) v.getTag();
            // Locking on the cache object makes this delete and MessagingDialog's insert into the
            // same table take turns.
            synchronized (database) {
                // Rows are matched on both timestamp and text, so every stored row with that time
                // and text is removed.
                database.db.delete("messages", "timestamp = " + entry.time + " AND message = ?",
                        new String[] {entry.message});
            }

            // List.remove(Object) drops the first element equal to the entry.
            messages.remove(entry);
            MessageListAdapter.this.notifyDataSetChanged();
        }
    };

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused as is; everything below must reset any state a previous row
        // left on it.
        if (view == null) {
            view = inflater.inflate(R.layout.dialog_messaging_row, null);
        }

        TextView sender = (TextView) view.findViewById(R.id.messaging_row_sender);
        TextView messageText = (TextView) view.findViewById(R.id.messaging_row_text);
        TextView timestamp = (TextView) view.findViewById(R.id.messaging_row_timestamp);

        TimedEntry message = messages.get(i);
        sender.setText(message.name + ":");
        messageText.setText(message.message);

        // Differentiate messages sent by me and messages sent by others
        if (message.name.equals(((AppSettings) session).session.getUserName())) {
            view.setBackgroundResource(AppUtils.resolveThemeAttr(context, R.attr.backgroundTextBlue));
        }
        else {
            view.setBackgroundResource(AppUtils.resolveThemeAttr(context, R.attr.backgroundTextGreen));
        }

        // remove any trace of former deletion state, if present
        timestamp.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // Without this reset, a recycled row could keep a previous row's delete icon, listener and
        // tag, and its click would delete the wrong message.
        timestamp.setOnClickListener(null);
        timestamp.setTag(null);

        // Pending takes precedence over failed.
        if (pendingMessages.contains(message)) {
            timestamp.setText("Sending...");
        }
        else if (failedMessages.contains(message)) {
            timestamp.setText("Failed");
        }
        else {
            timestamp.setText(TimestampFormatting.historyFormat(message.time));
            // The third slot is the right-hand drawable, so the delete icon sits to the right of
            // the time and a click anywhere on the timestamp view deletes the row.
            timestamp.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.ic_delete, 0);
            timestamp.setOnClickListener(deleteListener);
            timestamp.setTag(message);
        }

        return view;
    }
}
