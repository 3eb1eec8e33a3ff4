/*
 * Handles the server's cancellation-reason list during login. It builds CancellationReason objects
 * from the JSON array, stores the list on the shared CallState and then calls completeLogin on the
 * activity. Request errors go to the activity's handleError instead.
 */
package app.dispatch.ui;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.activities.LoginActivity;
import com.pelrilio.torreren.model.entities.misc.CancellationReason;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.dispatch.CallState;
import app.net.chain.ChainableCallback;

public class CancellationReasonCallback extends ChainableCallback
{
    public final LoginActivity activity;
    
    public CancellationReasonCallback(final LoginActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void _onError(final Exception ex) {
        this.activity.handleError(ex);
    }
    
    @Override
    public void _onResponse(final Object o) {
        final JSONArray jsonArray = (JSONArray)o;
        final CallState state = MdtApplication.instance.mdtState;
        final ArrayList<CancellationReason> list = new ArrayList<CancellationReason>();
        // A null array still replaces the stored list with an empty one and completes login.
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); ++i) {
                try {
                    CancellationReason cancellationReason = null;
                    final JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Entries without a cancellation_reason key are skipped. The opt getters fill
                    // missing fields with 0, an empty string or false rather than throwing.
                    if (jsonObject != null && jsonObject.has("cancellation_reason")) {
                        final JSONObject reasonJson = jsonObject.optJSONObject("cancellation_reason");
                        cancellationReason = new CancellationReason();
                        cancellationReason.setId(reasonJson.optInt("id"));
                        cancellationReason.setCadId(reasonJson.optString("cad_id"));
                        cancellationReason.setUserId(reasonJson.optInt("user_id"));
                        cancellationReason.setFeActive(reasonJson.optBoolean("fe_active"));
                        cancellationReason.setStatus(reasonJson.optString("status"));
                        cancellationReason.setDescription(reasonJson.optString("description"));
                    }
                    if (cancellationReason != null) {
                        list.add(cancellationReason);
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        // This replaces the list rather than appending to it, so reasons from an earlier login do
        // not remain. completeLogin runs only after the new list is in place.
        state.cancellationReasons = list;
        this.activity.completeLogin();
    }
}
