/*
 * Plain holder for the call info fragment, the history fragment and the active-call panel, with no
 * logic of its own.
 */
package app.dispatch.ui;

import app.ui.monitor.panel.CallActivePanel;
import app.callinfo.CallInfoFragment;
import app.history.HistoryFragment;

public class ScreenHelpers
{
    public CallInfoFragment callInfoFragment;
    public HistoryFragment historyFragment;
    public CallActivePanel callActivePanel;
}
