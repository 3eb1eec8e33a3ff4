/*
 * Chat dialog over a list of messages. newInstance stores the list in the arguments and can start
 * a message sound. onCreateView builds a MessageListAdapter over that list and shows it in a
 * ListView anchored at the bottom. The send button and the Enter key both run sendClickListener,
 * which appends a pending entry and starts a SendMessageRequest. Its SendMessageCallback then
 * marks the entry failed, or stores it and re-adds it with the reply time.
 */
package app.dialog;

import android.content.ContentValues;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.torreren.mobile.ui_components.modal.MdtModalView;

import app.alerts.SoundPlayer;
import app.fleet.request.FleetDataRequest;
import app.fleet.schedule.TimedEntry;
import app.net.chain.ChainableCallback;
import app.net.messaging.SendMessageRequest;
import app.settings.AppSettings;
import app.util2.ServerClock;

import java.util.ArrayList;

public class MessagingDialog extends BaseDialogFragment {

    public MessageListAdapter adapter;
    public ListView messageList;
    public EditText messageInput;
    public FleetDataRequest messagingService;

    public static MessagingDialog newInstance(ArrayList<TimedEntry> messages, boolean soundOnShow) {
        final Bundle arguments = new Bundle();
        // Stored under the TimedEntry class name, the key onCreateView reads back.
        arguments.putSerializable(TimedEntry.class.getName(), messages);

        final MessagingDialog instance = new MessagingDialog();
        instance.setArguments(arguments);

        if (soundOnShow) {
            // The sound starts when the instance is built, before it is shown; a touch on the view
            // or onDestroy stops it.
            SoundPlayer.getInstance().playRaw(R.raw.message);
        }

        return instance;
    }

    public final View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final String text = messageInput.getText().toString();
            // isEmpty only rejects zero-length text, so a message of spaces is still sent.
            if (!TextUtils.isEmpty(text)) {
                // optimistically push to UI, marked as pending
                final long sentTime = ServerClock.instance.now();
                // Priority 0 and the current server time; the same object goes into both the list
                // and the pending set.
                final TimedEntry item = new TimedEntry(((AppSettings) adapter.session).session.getUserName(),
                        text, 0, sentTime);
                adapter.messages.add(item);
                adapter.pendingMessages.add(item);
                adapter.notifyDataSetChanged();

                final SendMessageRequest request = new SendMessageRequest(messagingService.config);
                // All three ids come from the controller's last response, so it must hold one
                // before a send.
                request.userId = String.valueOf(messagingService.response.companyId);
                request.vehicleId = String.valueOf(messagingService.response.vehicleId);
                request.subUserId = String.valueOf(messagingService.response.userId);
                request.messageText = text;
                // The callback marks this entry when the reply arrives.
                request.chainResponseCallbackLast(new SendMessageCallback(item), null);
                request.execute();

                // The field is cleared right after the request starts, before its reply arrives.
                messageInput.setText("");
                scrollToEnd();
            }
        }
    };

    @Override
    public void onSubmit() {
        // The send listener ignores its view argument, so passing null is fine.
        sendClickListener.onClick(null);
    }

    public void scrollToEnd() {
        // count - 1 is the last row's position, so the newest message is brought into view.
        messageList.setSelection(adapter.getCount() - 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        @SuppressWarnings("unchecked")
        final ArrayList<TimedEntry> messages = (ArrayList<TimedEntry>) getArguments().getSerializable(TimedEntry.class.getName());
        adapter = new MessageListAdapter(messages, inflater.getContext());
        // The controller's config and response supply the settings and ids for every send request.
        messagingService = MdtApplication.instance.component.controller;

        MdtModalView v = (MdtModalView) inflater.inflate(R.layout.dialog_messaging, null);
        v.setTouchListener(new MdtModalView.TouchListener() {
            @Override
            public void onTouch() {
                SoundPlayer.getInstance().stopPlayback();
            }
        });

        messageList = (ListView) v.findViewById(R.id.messaging_list);
        messageList.setAdapter(adapter);
        // Rows are laid out from the bottom, so a short conversation sits next to the input field.
        messageList.setStackFromBottom(true);

        Button sendButton = (Button) v.findViewById(R.id.send_message_button);
        sendButton.setOnClickListener(sendClickListener);

        messageInput = (EditText) v.findViewById(R.id.messaging_text_input);
        bindSubmitOnEnter(messageInput);

        return v;
    }

    @Override
    public void onDestroy() {
        // stop the sound when the user dismisses the dialog
        SoundPlayer.getInstance().stopPlayback();

        super.onDestroy();
    }

    public class SendMessageCallback extends ChainableCallback {
        /**
         * Kept so the callback can find the optimistic entry in the adapter's list and sets.
         */
        public TimedEntry pending;

        public SendMessageCallback(TimedEntry pending) {
            this.pending = pending;
        }

        @Override
        public void _onError(Exception e) {
            // The entry moves from pending to failed, so its row reads "Failed" and has no delete
            // button.
            adapter.pendingMessages.remove(pending);
            adapter.failedMessages.add(pending);
            adapter.notifyDataSetChanged();
            scrollToEnd();
        }

        @Override
        public void _onResponse(Object object) {
            // The reply body is cast to String; an object of another type would throw
            // ClassCastException here.
            final String result = (String)object;

            // move the sent message to the end of the list with the current time and store it
            final long sentTime = ServerClock.instance.now();
            adapter.messages.remove(pending);
            final TimedEntry sent = new TimedEntry(pending.name, pending.message, 0, sentTime);
            synchronized (adapter.database) {
                ContentValues values = new ContentValues();
                values.put("message", sent.message);
                values.put("sender", sent.name);
                // The recipients column gets a fixed JSON value and unread is stored as the text
                // "false".
                values.put("recipients", "[{\"name\":\"me\"}]");
                // This is the timestamp the adapter's delete query matches on, so the new row can
                // be deleted from the list later.
                values.put("timestamp", Long.valueOf(sent.time));
                values.put("unread", "false");
                values.put("message_type", Integer.valueOf(sent.priority));
                adapter.database.db.insert("messages", null, values);
            }
            adapter.messages.add(sent);
            // The pending entry was already removed from the list; dropping it from the set here
            // means the new copy shows its time and a delete icon.
            adapter.pendingMessages.remove(pending);
            adapter.notifyDataSetChanged();
            scrollToEnd();
        }
    }

    @Override
    public String getLabel() {
        // Key under which BaseDialogFragment.onDestroy removes this dialog from the dialog queue.
        return "messaging_dialog";
    }
}
