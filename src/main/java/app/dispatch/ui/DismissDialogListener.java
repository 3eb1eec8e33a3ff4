/*
 * Stateless click handler that closes whichever dialog fired it; one static instance serves every
 * caller.
 */
package app.dispatch.ui;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener
{
    public static final DismissDialogListener instance;
    
    static {
        instance = new DismissDialogListener();
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.dismiss();
    }
}
