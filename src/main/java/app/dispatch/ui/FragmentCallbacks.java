/*
 * Host contract for fragments: take a string, int and Bundle result, or show a tagged
 * DialogFragment.
 */
package app.dispatch.ui;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public interface FragmentCallbacks
{
    void onResult(final String p0, final int p1, final Bundle p2);
    
    boolean showDialog(final DialogFragment p0, final String p1);
}
