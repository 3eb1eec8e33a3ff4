package app.alerts;

import android.text.TextUtils;
import android.util.Pair;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.activities.MdtActivity;

import app.dialog.BaseDialogFragment;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A queue of dialogs in the order they were added
 *
 */
public class MessageQueue {

    /**
     * Keyed by label: a later dialog with the same label replaces the entry here, while both stay
     * in pending.
     */
    public HashMap<String, BaseDialogFragment> byName = new HashMap<>();

    public List<Pair<String, BaseDialogFragment>> pending = new ArrayList<>();

    public boolean silent = false;

    /**
     * Enqueues the specified dialog
     *
     * @param dialog            The dialog to enqueue
     * @param notificationLabel The notification title
     * @param message           The notification text
     * @param alertId           The notification id
     */
    public void enqueue(BaseDialogFragment dialog, String notificationLabel, String message, int alertId) {
        pending.add(new Pair<String, BaseDialogFragment>(dialog.getLabel(), dialog));
        byName.put(dialog.getLabel(), dialog);
        AppUtils.sendNewDialogBroadcast();
        // No notification is shown while silent or when the label is null or empty, as for the
        // dialogs StatusUpdater queues with null.
        if (!silent && !TextUtils.isEmpty(notificationLabel)) {
            NotificationHelper.getInstance(MdtApplication.instance).showNotification(notificationLabel, message, alertId, MdtActivity.class);
        }
    }
}
