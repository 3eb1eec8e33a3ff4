/*
 * Signs a user in to the fleet service and then opens the crew or the monitor screen. onCreate
 * builds the form and asks for location permissions. If the stored session is already logged in,
 * it binds ForegroundService, which either re-authenticates with the saved token or jumps straight
 * to the main screen. A manual submit goes through login(); loginCallback then saves the returned
 * session values, prunes the call and message caches, and either prompts about the password or
 * calls attemptLogin. attemptLogin leads to vehicle selection, a vehicle-status fetch or
 * completeLogin, and dialog results come back through onResult to login or attemptLogin. While a
 * request is pending, disableForm locks the form, and scheduleFormReset unlocks it one second
 * after a dialog or error appears.
 */
package com.torreren.mobile.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.TimeoutError;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.torreren.mobile.util.ForegroundService;
import com.torreren.mobile.util.RootActivity;
import com.pelrilio.torreren.model.entities.vehicles.Vehicle;

import app.alerts.LayoutWatcher;
import app.cache.tables.CallCache;
import app.cache.tables.MessageCache;
import app.dialog.ChangePasswordDialog;
import app.dialog.ConfirmDialog;
import app.dialog.DialogResultListener;
import app.dialog.ErrorDialog;
import app.dialog.VehicleSelectionDialog;
import app.dispatch.ui.BackgroundLocationRequester;
import app.dispatch.ui.CancellationReasonCallback;
import app.dispatch.ui.DismissAlertListener;
import app.dispatch.ui.DismissDialogListener;
import app.dispatch.ui.FragmentCallbacks;
import app.dispatch.ui.SettingsLauncher;
import app.dispatch.ui.VehicleStatusCallback;
import app.error.FilterException;
import app.fleet.json.FleetJsonArrayConverter;
import app.fleet.request.FleetDataRequest;
import app.fleet.requests.CancellationReasonsRequest;
import app.fleet.requests.EventTypesRequest;
import app.model.base.UserSettings;
import app.net.chain.ChainableCallback;
import app.net.json.JsonArrayConverter;
import app.net.wsusers.AuthenticateRequest;
import app.net.wsusers.AvailableVehiclesRequest;
import app.net.wsusers.UserSession;
import app.network.vehiclestatus.AllVehicleStatusesRequest;
import app.session.FleetSession;
import app.settings.AppSettings;
import app.settings.SessionPrefs;
import app.storage.FleetDatabase;
import app.util2.ServerClock;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives results from the dialogs it shows through onResult, and serves the LayoutWatcher and
 * dialogs through showLogo, hideLogo and showDialog.
 */
public class LoginActivity extends RootActivity implements DialogResultListener, FragmentCallbacks {

	/**
	 * onResult compares against this as the result code for the password reminder's cancel button;
	 * it has the same value as Activity.RESULT_CANCELED.
	 */
	public static final int DEFAULT_RESULT = 0;
	/**
	 * Request code for every location permission request made here, in both onCreate and
	 * completeLogin, so one branch of onRequestPermissionsResult handles them all.
	 */
	private static final int PERMISSION_ACCESS_BACKGROUND_LOCATION = 124;
	/**
	 * Second request code handled by onRequestPermissionsResult; when everything is granted it
	 * resumes attemptLogin.
	 */
	private static final int PERMISSION_DIALOG_INTERACTION = 125;

	public EditText companyInput;
	public EditText usernameInput;
	public EditText passwordInput;
	public Button loginButton;

	public FleetDataRequest services;
	public AppSettings session;
	/**
	 * Snapshot of the form taken by login(), or taken from the stored session on a token re-login;
	 * loginCallback, attemptLogin and completeLogin read these fields rather than the live inputs.
	 */
	public String companyName;
	public String username;
	public String password;
	public View screenView;
	public View logoView;

	/**
	 * Bound only from onCreate, and only when the session is already logged in. Both branches
	 * unbind at the end, so the connection acts once per bind.
	 */
	public ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName componentName) {}

		@Override
		public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
			// Service state 1 means the stored session is checked against the server with its
			// saved token. Any other state trusts the session and opens the main screen at once.
			if (((ForegroundService.LocalBinder) iBinder).getService().state == 1) {
				final MdtApplication app = MdtApplication.instance;
				app.initMdtState();
				// The stored session fills username and companyName, which loginCallback later
				// uses to prune caches, exactly as if they had been typed.
				UserSettings acc = session.session;
				LoginActivity.this.usernameInput.setText(acc.getUserName());
				LoginActivity.this.companyName = acc.getCompanyName();
				LoginActivity.this.username = acc.getUserName();
				LoginActivity.this.disableForm();
				FleetDataRequest controller = app.component.controller;
				AuthenticateRequest request = new AuthenticateRequest(controller.config, controller.fleet, "Android", "");
				// The app-wide controller callback is chained first and loginCallback last, so the
				// shared session handling runs before this activity reacts.
				request.sessionCallback.chainResponseCallbackFirst(controller.responseCallback, null);
				request.sessionCallback.chainResponseCallbackLast(LoginActivity.this.loginCallback, null);
				// set vehicle id if a real one exists
				if (acc.getVehicleId() != -1) {
					request.vehicleId = Integer.toString(acc.getVehicleId());
				}
				String company = acc.getCompanyName();
				String user = acc.getUserName();
				// This is the token that loginCallback saved under the same key after an earlier
				// successful login.
				String authToken = ((SessionPrefs) acc).prefs.getString("auth_token_", "");
				request.company = company;
				request.login = user;
				// A null password with a token makes this a token-only login, the mirror image of
				// login(), which sends a password and a null token.
				request.password = null;
				request.authToken = authToken;
				request.execute();
			} else {
				startMainScreen();
				LoginActivity.this.finish();
			}
			// Unbinding here stops further callbacks; if the first branch runs, the login
			// continues through loginCallback.
			LoginActivity.this.unbindService(LoginActivity.this.serviceConnection);
		}
	};
	/**
	 * Handles the DONE action set on the password field in onCreate. It hides the keyboard and
	 * submits with no vehicle id, and returns false for any other action so normal handling
	 * proceeds.
	 */
	public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Pressing enter should submit the form
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(v.getWindowToken(), 0);
				login(null);
				return true;
			}
			return false;
		}
	};
	public View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			login(null);
		}
	};
	/**
	 * Result of each AuthenticateRequest, from both the form path and the token path. Errors go to
	 * handleError. A success persists the session, trims local caches and decides the next step.
	 */
	public ChainableCallback<UserSession> loginCallback = new ChainableCallback<UserSession>() {
		@Override
		public void _onError(Exception error) {
			LoginActivity.this.handleError(error);
		}

		@Override
		public void _onResponse(UserSession response) {
			final MdtApplication app = MdtApplication.instance;
			final FleetDatabase db = app.component.storage;
			// Delete all cache data if user changed company
			if (!companyName.equalsIgnoreCase(session.session.getCompanyName())) {
				db.pendingTable.db.delete("unsentData", null, null);
			}
			// update time
			ServerClock time = ServerClock.instance;
			// Records the server's UTC time together with the device's elapsed-since-boot clock at
			// the same moment. elapsedRealtime does not move when the user changes the wall clock.
			time.elapsedBaseMillis = SystemClock.elapsedRealtime();
			time.serverTimeMillis = response.serverTimeUtc;
			// Save everything that came in with the user session
			SessionPrefs acc = (SessionPrefs) session.session;
			// save Auth Token for later token-only logins
			acc.editor.putString("auth_token_", response.authToken).commit();
			
			acc.editor.putInt("fleet_id_", response.companyId).commit();
			// save user and vehicle information
			acc.editor.putInt("sub_user_id_", response.userId).commit();
			acc.editor.putInt("vehicle_id_", response.vehicleId).commit();
			acc.editor.putBoolean("vehicle_has_gps_", response.hasGps).commit();
			// Is this vehicle a One Way MDT?
			acc.editor.putBoolean("one_way_mdt_", response.oneWayMdt).commit();
			// MDT features and restrictions
			acc.editor.putInt("days_until_password_change", response.daysUntilPasswordChange).commit();
			acc.editor.putBoolean("show_emergency_button", response.allowCrewEmergency).commit();
			acc.editor.putBoolean("show_cancel_button", response.allowCrewCancel).commit();
			acc.editor.putBoolean("crew_supplied_mileage", response.crewSuppliedMileage).commit();
			acc.editor.putBoolean("access_mdt_", response.mdtCrewAccess).commit();
			// Monitor access is granted when the user has either mobile monitor access or
			// supervisor access.
			acc.editor.putBoolean("access_monitor_", response.mobileMonitorAccess || response.mdtSupervisorAccess).commit();
			acc.editor.putBoolean("force_password_change", response.forcePasswordChange).commit();
			acc.editor.putBoolean("show_job_summary", response.showJobSummary).commit();
			acc.editor.putBoolean("allow_override_destination", response.allowCrewOverrideDestination).commit();
			acc.editor.putBoolean("allow_set_destination_unless_set", response.allowCrewSetDestinationUnlessSet).commit();

			// drop all calls that aren't for this user/company
			CallCache calls = db.callCache;
			String callUser = LoginActivity.this.username;
			String callCompany = LoginActivity.this.companyName;
			// Holding the cache object's lock keeps this delete from interleaving with other code
			// that synchronizes on the same cache. Every row whose username column differs from
			// userKey(user, company) is removed.
			synchronized (calls) {
				calls.db.delete("calls", "username != ?", new String[]{calls.userKey(callUser, callCompany)});
			}

			// delete messages this user takes no part in
			MessageCache messages = db.messageCache;
			String messageUser = LoginActivity.this.username;
			// The scan and the delete run under the cache's lock and inside one database
			// transaction.
			synchronized (messages) {
				messages.db.beginTransaction();
				HashSet<String> staleRecipients = new HashSet<>();
				// Reads every message with all cache columns: column 1 holds the sender and column
				// 2 the recipients as a JSON array string.
				Cursor cursor = messages.db.query("messages", messages.getColumnNames(), null, null, null, null, null);
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					String sender = cursor.getString(1);
					try {
						String recipientsJson = cursor.getString(2);
						JSONArray recipients = new JSONArray(recipientsJson);
						// Slot 0 holds the sender and slots 1..n hold the recipients' "name"
						// values. For example, sender "s" with recipients
						// [{"name":"a"},{"name":"b"}] gives ["s","a","b"].
						String[] names = new String[recipients.length() + 1];
						names[0] = sender;
						int next;
						for (int index = 0; index < recipients.length(); index = next) {
							next = index + 1;
							names[next] = recipients.optJSONObject(index).optString("name");
						}
						// When the user appears nowhere in names, the raw recipients JSON string
						// is marked for deletion. Because a HashSet is used, messages with
						// identical recipient lists share a single argument.
						if (!messages.containsRecipient(messageUser, names)) {
							staleRecipients.add(recipientsJson);
						}
					} catch (JSONException e) {}
					cursor.moveToNext();
				}
				cursor.close();
				// Deletion matches on the whole recipients string, so every message whose
				// recipients column equals a marked string is removed.
				if (staleRecipients.size() > 0) {
					StringBuilder where = new StringBuilder().append("recipients").append(" IN (");
					int size = staleRecipients.size();
					if (size < 1) {
						throw new RuntimeException("No placeholders");
					}
					// Builds one placeholder per marked string. For a size of 3, "?" plus ",?"
					// twice gives "?,?,?", which is 5 characters, matching the capacity 3*2-1.
					StringBuilder placeholders = new StringBuilder(size * 2 - 1);
					placeholders.append("?");
					for (int index = 1; index < size; index++) {
						placeholders.append(",?");
					}
					String selection = where.append(placeholders.toString()).append(")").toString();
					String[] selectionArgs = staleRecipients.toArray(new String[staleRecipients.size()]);
					messages.db.delete("messages", selection, selectionArgs);
					// The transaction is marked successful only when a delete ran. Otherwise
					// endTransaction rolls back a transaction that only read.
					messages.db.setTransactionSuccessful();
				}
				messages.db.endTransaction();
			}

			// Expired messages are purged after the user-based pruning, outside the lock and the
			// transaction.
			db.messageCache.deleteExpired();

			// Inform user if needed
			if ((response.daysUntilPasswordChange <= 0 || response.forcePasswordChange) && response.mdtCrewAccess) {
				LoginActivity.this.showDialog(new ChangePasswordDialog(), "change_password_dialog");
			} else {
				// This is reached only when more than 0 days remain. With 1 to 30 days left, crew
				// access and a vehicle already set, a reminder is shown. For example, 5 days uses
				// the plural "days" string, and 1 day uses the singular.
				if (response.daysUntilPasswordChange <= 30 && response.mdtCrewAccess && session.session.getVehicleId() != -1) {
					String body;
					if (response.daysUntilPasswordChange > 1) {
						body = getString(R.string.dialog_password_reminder_text,
								response.daysUntilPasswordChange,
								getString(R.string.dialog_password_reminder_days));
					} else {
						body = getString(R.string.dialog_password_reminder_text,
								response.daysUntilPasswordChange,
								getString(R.string.dialog_password_reminder_day));
					}
					LoginActivity.this.showDialog(ConfirmDialog.newInstance(
							getString(R.string.dialog_password_reminder),
							body,
							getString(R.string.dialog_password_button_change),
							getString(R.string.dialog_password_button_cancel),
							"DIALOG_PASSWORD_REMINDER",
							R.color.torreren_red
					), "DIALOG_PASSWORD_REMINDER");
				} else {
					// No password prompt is needed, so the login continues straight away.
					LoginActivity.this.attemptLogin();
				}
			}
		}
	};
	/**
	 * Receives the vehicles that attemptLogin requested when no vehicle was set. The form reset is
	 * scheduled first, so it runs whatever the outcome.
	 */
	public ChainableCallback<LinkedList<Vehicle>> vehicleCallback = new ChainableCallback<LinkedList<Vehicle>>() {
		@Override
		public void _onError(Exception error) {
			LoginActivity.this.handleError(error);
		}

		@Override
		public void _onResponse(final LinkedList<Vehicle> result) {
			LoginActivity.this.scheduleFormReset();
			if (result.size() < 1) {
				// An empty list goes to onError as a FilterException, which handleError turns into
				// the no-vehicles message.
				onError(new FilterException());
			} else {
				Bundle b = new Bundle();
				// The list is stored under Vehicle's class name, and onResult reads the chosen
				// vehicle back under the same key.
				b.putSerializable(Vehicle.class.getName(), result);
				VehicleSelectionDialog dialog = new VehicleSelectionDialog();
				dialog.setArguments(b);
				LoginActivity.this.showDialog(dialog, "vehicle_selection_dialog");
			}
		}
	};
	/**
	 * Undoes disableForm: re-enables the inputs and restores the button text and the password
	 * hint. It is posted by scheduleFormReset.
	 */
	public Runnable resetFormRunnable = new Runnable() {
		@Override
		public void run() {
			LoginActivity.this.loginButton.setEnabled(true);
			LoginActivity.this.loginButton.setText(R.string.login);
			LoginActivity.this.companyInput.setEnabled(true);
			LoginActivity.this.usernameInput.setEnabled(true);
			LoginActivity.this.passwordInput.setEnabled(true);
			LoginActivity.this.passwordInput.setHint(getString(R.string.password));
		}
	};

	/**
	 * Fetches cancellation reasons using the activity's service config, and hands the parsed array
	 * to a CancellationReasonCallback bound to that activity.
	 */
	public static void checkServerStatus(LoginActivity activity) {
		FleetDataRequest services = activity.services;
		final CancellationReasonsRequest cancellationReasonsRequest = new CancellationReasonsRequest(services.config);
		cancellationReasonsRequest.chainResponseCallbackLast(new CancellationReasonCallback(activity), JsonArrayConverter.INSTANCE);
		cancellationReasonsRequest.execute();
	}

	@Override
	public void showLogo() {
		// screenView is null until onCreate assigns it, so a layout callback that arrives earlier
		// does nothing.
		if (screenView == null) {
			return;
		}
		// Put the logo back at the top of the form if it isn't there
		ViewGroup frame = screenView.findViewById(R.id.login_form);
		// The logo is re-added at index 0 only when it is missing from the layout, so repeated
		// calls never add it twice. logoView keeps the removed view so it can come back.
		if (screenView.findViewById(R.id.login_logo) == null && frame != null) {
			frame.addView(logoView, 0);
		}
	}

	@Override
	public void hideLogo() {
		if (screenView == null) {
			return;
		}
		// Remove the logo from the form to free up screen space.
		ViewGroup frame = screenView.findViewById(R.id.login_form);
		// The logo is removed only when it is present, so repeated keyboard layout passes are
		// harmless.
		if (screenView.findViewById(R.id.login_logo) != null && frame != null) {
			frame.removeView(logoView);
		}
	}

	/**
	 * Starts a password login. vehicleId is null for a plain submit, or the selected vehicle's id
	 * when re-entered from the vehicle selection dialog.
	 */
	public void login(String vehicleId) {
		// Every sign-in starts from a fresh call state.
		MdtApplication.instance.initMdtState();
		// The form values are copied into fields because loginCallback and attemptLogin read them
		// after the request returns.
		companyName = companyInput.getText().toString();
		username = usernameInput.getText().toString();
		password = passwordInput.getText().toString();

		AuthenticateRequest authenticate = new AuthenticateRequest(services.config, services.fleet, "Android", "");
		authenticate.sessionCallback.chainResponseCallbackFirst(services.responseCallback, null);
		// If a vehicleId is passed, it's from the vehicle selection dialog.
		authenticate.vehicleId = vehicleId;
		authenticate.sessionCallback.chainResponseCallbackLast(loginCallback, null);
		authenticate.company = companyName;
		authenticate.login = username;
		authenticate.password = password;
		// A null token forces the server to check the typed password instead of any saved token.
		authenticate.authToken = null;
		authenticate.execute();
		// The form is locked after the request is queued, and it is unlocked only by a scheduled
		// reset.
		disableForm();
	}

	public void showError(String error) {
		// Errors always use the login error header and the tag "ErrorDialog", which
		// onSaveInstanceState looks up.
		ErrorDialog dialog = ErrorDialog.newInstance(getString(R.string.error_login_header), error);
		showDialog(dialog, "ErrorDialog");
	}

	@Override
	public void onResult(String requestKey, int result, Bundle extra) {
		// Vehicle Selection Dialog Returned
		if (requestKey.equals("vehicle_selection_dialog") && result == Activity.RESULT_OK) {
			Vehicle vehicle = (Vehicle) extra.getSerializable(Vehicle.class.getName());
			login("" + vehicle.getId());
		}
		// Change Password Dialog Returned
		if (requestKey.equals("change_password_dialog") && result == Activity.RESULT_OK) {
			// The change password dialog returns the new password under String's class name. It is
			// put into the field so login() sends it.
			String password = extra.getString(String.class.getName());
			passwordInput.setText(password);
			login(null);
		}
		// Password Reminder Dialog "Change Now" button pressed
		// Launches Change Password dialog box to continue changing password.
		if (requestKey.equals("DIALOG_PASSWORD_REMINDER") && result == Activity.RESULT_OK) {
			showDialog(new ChangePasswordDialog(), "change_password_dialog");
		}
		// Password Reminder Dialog "Cancel" button pressed
		// Simply ignores the prompt to change password, and proceed with logging the user in.
		if (requestKey.equals("DIALOG_PASSWORD_REMINDER") && result == DEFAULT_RESULT) {
			attemptLogin();
			disableForm();
		}
	}

	@Override
	public boolean showDialog(DialogFragment dialog, String tag) {
		((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
		scheduleFormReset();
		// A dialog is shown only while the activity is marked started, and false is returned
		// otherwise. An IllegalStateException from show is logged, and true is still returned.
		if (started) {
			try {
				dialog.show(getSupportFragmentManager(), tag);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			return true;
		}
		return false;
	}

	// Continues the login once the form is filled in, picking a vehicle first if none is set.
	public final void attemptLogin() {
		// The trimmed inputs must be non-empty, except that the password may be blank when the
		// session is already logged in, as on the token path, where the password field is never
		// filled. If the check fails, nothing is sent.
		String company  = companyInput.getText().toString().trim();
		String username = usernameInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();

		if (!company.isEmpty() && !username.isEmpty()
				&& (session.session.isLoggedIn() || !password.isEmpty())) {
			// No vehicle (-1) and crew access: fetch the selectable vehicles with the stored
			// credentials. A vehicle and crew access: fetch all vehicle statuses. No crew access:
			// finish directly.
			if (session.session.getVehicleId() == -1 && session.session.hasMdtAccess()) {
				AvailableVehiclesRequest vehicles =
						new AvailableVehiclesRequest(services.config, companyName, this.username, this.password);
				vehicles.chainResponseCallbackLast(vehicleCallback, FleetJsonArrayConverter.INSTANCE);
				vehicles.execute();
			} else if (session.session.hasMdtAccess()) {
				AllVehicleStatusesRequest vehicleListRequest = new AllVehicleStatusesRequest(services.config);
				vehicleListRequest.chainResponseCallbackLast(new VehicleStatusCallback(this), JsonArrayConverter.INSTANCE);
				vehicleListRequest.execute();
			} else {
				completeLogin();
			}
		}
	}

	public final void disableForm() {
		loginButton.setEnabled(false);
		// The pending reset is dropped, so a reset scheduled earlier cannot unlock the form in the
		// middle of a request.
		loginButton.removeCallbacks(resetFormRunnable);
		loginButton.setText(R.string.login_wait);
		companyInput.setEnabled(false);
		usernameInput.setEnabled(false);
		passwordInput.setEnabled(false);
		passwordInput.setHint("");
	}

	public final void completeLogin() {
		// Fetches event types, and only on success checks permissions, saves the logged-in state
		// and opens the main screen. Any error goes to handleError.
		EventTypesRequest eventTypes = new EventTypesRequest(services.config, services.fleet);
		eventTypes.chainResponseCallbackLast(new ChainableCallback<JSONArray>() {
			@Override
			public void _onError(Exception error) {
				LoginActivity.this.handleError(error);
			}

			@Override
			public void _onResponse(JSONArray response) {
				// Permissions are checked only after the event types arrive. The request runs only
				// when neither fine location nor coarse location is granted.
				if (Build.VERSION.SDK_INT >= 23) {
					// Check for ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION access
					if ((ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
							&& (ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
						// add permissions we need
						List<String> requested_permissions = new ArrayList<>();
						requested_permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
						requested_permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
						// Only on API 29 is background location requested together with foreground
						// location. On API 30 and later it is handled in
						// onRequestPermissionsResult.
						if (Build.VERSION.SDK_INT == 29) {
							if (checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
									!= PackageManager.PERMISSION_GRANTED) {
								requested_permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
							}
						}
						if (requested_permissions.size() > 0) {
							requestPermissions(requested_permissions.toArray(new String[requested_permissions.size()]), PERMISSION_ACCESS_BACKGROUND_LOCATION);
							return;
						}
					}
					// Covers API 29 when foreground location is already granted but background
					// location is not.
					if (Build.VERSION.SDK_INT == 29 && checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
							!= PackageManager.PERMISSION_GRANTED) {
						// add permissions we need
						List<String> requested_permissions = new ArrayList<>();
						requested_permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
						requested_permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
						requested_permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
						requestPermissions(requested_permissions.toArray(new String[requested_permissions.size()]), PERMISSION_ACCESS_BACKGROUND_LOCATION);
						return;
					}
				}
				// save things in settings
				((SessionPrefs) session.session).editor.putBoolean("logged_in_", true).commit();
				((SessionPrefs) session.session).editor.putString("user_name_", username).commit();
				((SessionPrefs) session.session).editor.putString("company_name_", companyName).commit();
				// open main screen
				startMainScreen();
				// Finishing after startMainScreen keeps the login screen off the back stack.
				LoginActivity.this.finish();
			}
		}, JsonArrayConverter.INSTANCE);
		eventTypes.execute();
	}

	public final void scheduleFormReset() {
		// Cancelling before posting leaves at most one pending reset, timed 1000 ms after the
		// latest call.
		loginButton.removeCallbacks(resetFormRunnable);
		loginButton.postDelayed(resetFormRunnable, 1000L);
	}

	// LoginActivity Error Handler
	public void handleError(Exception error) {
		// Every error schedules a reset and clears the stored session, whatever its type.
		scheduleFormReset();
		// If for any reason we get an error, clear session data.
		session.session.clear();

		// If it's a server error, get information from the server response
		if (error instanceof AuthFailureError) {
			String title = getString(R.string.error_generic);
			try {
				// For an auth failure the server's JSON body supplies the "error_message" title.
				// Any parse or field failure keeps the generic title, and finally always shows the
				// dialog.
				JSONObject json = new JSONObject(new String(((AuthFailureError) error).networkResponse.data));
				title = json.getString("error_message");
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				this.showError(title);
			}
		// If it's an error we already know about, report our own error message
		} else if (error.getMessage() != null && error.getMessage().contains("authentication challenge")) {
			this.showError(getString(R.string.error_invalid_input));
		} else if (error instanceof FilterException) {
			this.showError(getString(R.string.error_no_vehicles));
		} else if (error instanceof NetworkError) {
			this.showError(getString(R.string.error_server_connection));
		} else if (error instanceof TimeoutError) {
			this.showError(getString(R.string.error_server_timeout));
		} else {
			this.showError(getString(R.string.error_generic));
		}
	}

	public final boolean allPermissionsGranted(int[] grantResults) {
		boolean allPermissionsGranted = true;
		for (int grantResult : grantResults) {
			// ANDs every result, so a single denial gives false; an empty array gives true.
			allPermissionsGranted &= grantResult == PackageManager.PERMISSION_GRANTED;
		}
		return allPermissionsGranted;
	}

	public final void startMainScreen() {
		Intent intent;
		// Crew access opens MdtActivity; otherwise MonitorActivity opens. NEW_TASK with CLEAR_TASK
		// clears the existing task, so Back cannot return to this screen.
		if (session.session.hasMdtAccess()) {
			intent = new Intent(this, MdtActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		} else {
			intent = new Intent(this, MonitorActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		}
		this.startActivity(intent);
	}

	// RootActivity Event Handler
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Retrieve app components
		FleetSession component = MdtApplication.instance.component;
		// The session settings and the request controller come from the application component,
		// which must be set up before this activity is created.
		this.session = (AppSettings)component.remote;
		this.services = component.controller;

		// Keeps the display on for as long as this window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Load the layout into the activity
		setContentView(R.layout.activity_login);
		this.companyInput = findViewById(R.id.login_company);
		// The company field is prefilled from the stored session; the username and password fields
		// are not.
		this.companyInput.setText(this.session.session.getCompanyName());
		this.usernameInput = findViewById(R.id.login_username);
		this.passwordInput = findViewById(R.id.login_password);
		this.loginButton = findViewById(R.id.login_button);

		// Submit login form when button is pressed.
		this.loginButton.setOnClickListener(clickListener);
        
        // Submit the login form when users hits "done"
		passwordInput.setImeActionLabel(getResources().getString(R.string.login), EditorInfo.IME_ACTION_DONE);
		passwordInput.setOnEditorActionListener(editorActionListener);

		// A caller may pass a status and title to show as an error at once. An empty status shows
		// nothing.
		if (getIntent().hasExtra("EXTRA_STATUS")) {
			String status = getIntent().getStringExtra("EXTRA_STATUS");
			String title = getIntent().getStringExtra("EXTRA_TITLE");
			ErrorDialog dialog;
			if (!TextUtils.isEmpty(status)) {
				dialog = ErrorDialog.newInstance(title, status);
				dialog.show(getSupportFragmentManager(), "ErrorDialog");
			}
		}

		// Watch keyboard events to show/hide logo
		this.screenView = findViewById(R.id.login_screen);
		// The watcher receives this activity, which lets it call showLogo and hideLogo as the
		// keyboard resizes the layout.
		screenView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutWatcher(this, screenView));
		// The logo reference is taken while the logo is still in the layout, so hideLogo and
		// showLogo can move the same view.
		logoView = findViewById(R.id.login_logo);

		if (Build.VERSION.SDK_INT >= 23) {
			boolean requested = false;
			// Check for ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION access
			if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
					&& (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {

				// add permissions we need
				List<String> requested_permissions = new ArrayList<>();
				requested_permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
				requested_permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);

				if (Build.VERSION.SDK_INT == 29) {
					if (checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
							!= PackageManager.PERMISSION_GRANTED) {
						requested_permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
					}
				}
				if (requested_permissions.size() > 0) {
					requestPermissions(requested_permissions.toArray(new String[requested_permissions.size()]), PERMISSION_ACCESS_BACKGROUND_LOCATION);
					// Marks that a request was made, so the API 29 background-only request below
					// is not sent a second time in the same launch.
					requested = true;
				}
			}

			if (!requested && Build.VERSION.SDK_INT == 29 && checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
					!= PackageManager.PERMISSION_GRANTED) {
				// add permissions we need
				List<String> requested_permissions = new ArrayList<>();
				requested_permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
				requested_permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
				requested_permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
				requestPermissions(requested_permissions.toArray(new String[requested_permissions.size()]), PERMISSION_ACCESS_BACKGROUND_LOCATION);
			}
		}

		// A logged-in session skips the form and re-checks through the foreground service.
		if (this.session.session.isLoggedIn()) {
			bindService(new Intent(this, ForegroundService.class), serviceConnection, Context.BIND_AUTO_CREATE);
		}
	}

	// Activity Event Handler
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
	                                       int[] grantResults) {
		switch (requestCode) {
			// Since API 30 background location is granted separately. After foreground approval a
			// dialog leads either to a new request, when a rationale should be shown, or to the
			// settings screen. Without that gap the login goes on.
			case PERMISSION_ACCESS_BACKGROUND_LOCATION: {
				if (allPermissionsGranted(grantResults)) {
					if (Build.VERSION.SDK_INT >= 30
							&& checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
							!= PackageManager.PERMISSION_GRANTED) {
						if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
							new AlertDialog.Builder(this)
									.setTitle(R.string.required_permissions_title)
									.setMessage(R.string.required_permissions_message)
									.setPositiveButton(R.string.yes, new BackgroundLocationRequester(this))
									.setNegativeButton(R.string.no, DismissDialogListener.instance)
									.show();
						} else {
							new AlertDialog.Builder(this)
									.setTitle(R.string.required_permissions_title)
									.setMessage(R.string.required_permissions_message)
									.setPositiveButton(R.string.yes, new SettingsLauncher(this))
									.setNegativeButton(R.string.no, DismissAlertListener.instance)
									.show();
						}
					} else {
						attemptLogin();
					}
				} else {
					// On denial the error appears after a delay of one second, not from inside the
					// permission callback.
					passwordInput.postDelayed(new Runnable() {
						@Override
						public void run() {
							LoginActivity.this.showError(getString(R.string.missing_permissions));
						}
					}, 1000L);
				}
				break;
			}
			case PERMISSION_DIALOG_INTERACTION: {
				// A full grant resumes the login; a denial does nothing visible.
				if (allPermissionsGranted(grantResults)) {
					attemptLogin();
				} else {
					passwordInput.postDelayed(new Runnable() {
						@Override
						public void run() {}
					}, 1000L);
				}
				break;
			}
			default:
				// Unknown request codes are passed to the superclass.
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	// Dismiss a showing error dialog before the state is saved
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// A showing error dialog is dismissed before the state is saved, so it is not saved with
		// the state or restored later.
		DialogFragment dialog = (DialogFragment)getSupportFragmentManager().findFragmentByTag("ErrorDialog");
		if (dialog != null) {
			Dialog d = dialog.getDialog();
			if (d != null && d.isShowing())
				dialog.dismiss();
		}
		super.onSaveInstanceState(outState);
	}
}
