package com.torreren.mobile.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.pelrilio.torreren.model.User;
import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;

import app.callinfo.CallInfoFragment;
import app.dialog.CrewInfoDialog;
import app.history.HistoryFragment;
import app.ui.monitor.panel.CallActivePanel;

/**
 * The crew terminal's main screen: the monitor screen with the call screen shown (the menu
 * controller decides by the user's MDT access). It hosts the call info, the status buttons and
 * the call history; the monitor screen shows the queued dialogs and hands dialog results to the
 * call result handlers.
 */
public class MdtActivity extends MonitorActivity {
    /**
     * Menu item that opens the crew of the signed-in user.
     */
    public static final int MENU_CREW_INFO = 0x4d445401;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.call_screen_pane_holder).setVisibility(View.VISIBLE);
        // Recreated fragments come back by themselves after a configuration change.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.call_info_pane, new CallInfoFragment(), "CallInfoFragment")
                    .add(R.id.call_active_pane, new CallActivePanel(), "CallActivePanel")
                    .add(R.id.history_pane, new HistoryFragment(), "HistoryFragment")
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MdtApplication.instance.statusComponents.screen.lifecycle.background = false;
    }

    @Override
    protected void onPause() {
        MdtApplication.instance.statusComponents.screen.lifecycle.background = true;
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean shown = super.onCreateOptionsMenu(menu);
        menu.add(Menu.NONE, MENU_CREW_INFO, Menu.NONE, R.string.crew_info_header);
        return shown;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_CREW_INFO) {
            User user = MdtApplication.instance.component.fleet.getUser();
            if (user != null) {
                Bundle arguments = new Bundle();
                arguments.putSerializable(User.class.getName(), user);
                CrewInfoDialog dialog = new CrewInfoDialog();
                dialog.setArguments(arguments);
                showDialog(dialog, dialog.getLabel());
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
