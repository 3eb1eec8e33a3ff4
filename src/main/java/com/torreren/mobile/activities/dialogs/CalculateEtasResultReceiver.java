/*
 * Takes the ETA result for a DropoffDialog on the handler's thread and writes it into the dialog's
 * facility list. Each ETA replaces the second element of the pair at the matching index. The list
 * is then sorted by ETA and filtered again. A nonzero code shows the RESULT_ERROR text in an
 * ErrorDialog instead.
 */
package com.torreren.mobile.activities.dialogs;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Pair;
import android.view.View;

import com.torreren.mobile.R;

import app.dialog.DropoffDialog;
import app.dialog.ErrorDialog;

import java.util.List;
import java.util.Set;

public class CalculateEtasResultReceiver extends ResultReceiver {
    public final DropoffDialog dialog;
    /**
     * Indices into dialog.allFacilityPairs of the points whose ETAs were asked for, taken in the
     * set's iteration order.
     */
    public final Set facilityIndices;

    public CalculateEtasResultReceiver(DropoffDialog dropoffDialog, Handler handler, Set facilityIndices) {
        super(handler);
        this.dialog = dropoffDialog;
        this.facilityIndices = facilityIndices;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        // The loading view hides on both success and error.
        this.dialog.sortProgressBar.setVisibility(View.GONE);
        if (resultCode == 0) {
            List<Long> etas = (List) resultData.getSerializable("RESULT_DATA");
            // With null data the list is still refreshed, but etaReady stays false.
            if (etas != null) {
                int etaIndex = 0;
                // The nth index in iteration order gets the nth ETA, so the list must come in the
                // same order the points were sent in. For example, indices {3, 5} with ETAs [120,
                // 600] give pair 3 the value 120 and pair 5 the value 600.
                for (int i : (Set<Integer>) this.facilityIndices) {
                    this.dialog.allFacilityPairs.set(i, new Pair(this.dialog.allFacilityPairs.get(i).first, etas.get(etaIndex)));
                    etaIndex++;
                }
                this.dialog.etaReady = true;
            }
            DropoffDialog.sortByEta(this.dialog);
            DropoffDialog.applyFilter(this.dialog);
            return;
        }
        ErrorDialog.newInstance(this.dialog.getString(R.string.error), resultData.getString("RESULT_ERROR")).show(this.dialog.getChildFragmentManager(), "ErrorDialog");
    }
}
