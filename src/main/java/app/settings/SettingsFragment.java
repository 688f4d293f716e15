/*
 * Shows the settings screen and keeps four toggles (Wi-Fi-only upload, autostart,
 * don't-start-on-Wi-Fi and Bluetooth autostart) in step with the values persisted through
 * SettingsUtils. Each setter writes the stored value, mirrors it in a boolean field, usually
 * restarts AutostartHelper, and ends with refreshCheckBoxes, which redraws every checkbox and
 * greys out options whose parent is off. Turning Bluetooth on while the adapter is off goes
 * through a confirm dialog, the system Bluetooth settings screen and then onActivityResult. Dialog
 * answers return through onResult keyed by tag, and logout finishes in the UserSessionManager
 * callbacks onDelayCompleted or onDelayFailed. Every view lookup uses getView(), so these methods
 * need the inflated layout.
 */
package app.settings;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.util.Set;

import android.support.annotation.Nullable;
import com.talvaria.android.app.R;
import com.talvaria.android.raa.activities.ActivityLauncher;
import com.talvaria.android.vanguard.autostart.AutostartHelper;
import com.talvaria.android.vanguard.settings.SettingsUtils;
import com.talvaria.android.vanguard.users.UserProviderUtils;
import com.talvaria.android.vanguard.users.UserSessionListener;
import com.talvaria.android.vanguard.users.UserSessionManager;
import com.talvaria.android.wunelliui.widgets.WTextView;
import com.talvaria.android.wunelliutilities.StringUtils;
import app.dialog.AlertDialogFragment;
import app.dialog.AlertResultListener;
import app.dialog.ConfirmDialogFragment;

public class SettingsFragment extends Fragment implements AlertResultListener, UserSessionListener {

	/**
	 * Marks the Bluetooth settings launch so onActivityResult can tell its result apart from
	 * others, which go to the superclass.
	 */
	private static final int BLUETOOTH_SETTINGS_REQUEST_CODE = 32165;

	/**
	 * Same string that LogoutClickListener uses when it shows its dialog.
	 */
	private static final String LOGOUT_DIALOG_TAG = "tag_confirmdialog_logout";

	public static final String BLUETOOTH_DIALOG_TAG = "bluetooth_settings";

	/**
	 * Cached copies of the stored settings; package-private so the click listeners can read the
	 * current state and pass its inverse back.
	 */
	boolean bluetoothEnabled;

	boolean autostartEnabled;

	boolean wifiUploadEnabled;

	boolean autostartWifiEnabled;

	/**
	 * Stay 0 until onActivityCreated loads them, so the apply methods must not run before then.
	 */
	int colorEnabled = 0;

	int colorDisabled = 0;

	int colorDescription = 0;

	int colorOnButton = 0;

	/**
	 * Created at the end of onActivityCreated; onResult calls waitForDelay on it after a confirmed
	 * logout.
	 */
	private UserSessionManager logoutManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_settings, container, false);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// Colors are loaded before refreshCheckBoxes below, because the apply methods paint text
		// with them.
		colorEnabled = getResources().getColor(R.color.dark);
		colorDisabled = getResources().getColor(R.color.grey_light);
		colorDescription = getResources().getColor(R.color.primary_black);
		colorOnButton = getResources().getColor(R.color.primary_white);

		// Fields are read from storage before the first refresh, so the checkboxes open showing
		// the persisted state.
		wifiUploadEnabled = SettingsUtils.isWifiOnlyUpload(getActivity());
		autostartEnabled = SettingsUtils.isUseAutostart(getActivity());
		autostartWifiEnabled = SettingsUtils.isDontStartOnWifi(getActivity());
		bluetoothEnabled = SettingsUtils.isUseBluetooth(getActivity());

		bindClickListeners();

		refreshCheckBoxes();

		refreshDeviceName();

		String env = "live";
		if ("live".equalsIgnoreCase("live"))
		{
			env = "";
		}

		// display the app version and flavour
		WTextView versionText = (WTextView) getView().findViewById(R.id.fragment_settings_txt_version);
		versionText.setText(getResources().getString(R.string.fragment_settings_version, "1.0.1", env));

		setHasOptionsMenu(true);

		// This fragment is the session listener, so the logout result comes back to
		// onDelayCompleted or onDelayFailed.
		logoutManager = new UserSessionManager(getActivity(), this);
	}

	/**
	 * Wi-Fi upload has both a row and a checkbox listener so that a click on either flips the same
	 * setting.
	 */
	private void bindClickListeners()
	{
		getView().findViewById(R.id.fragment_settings_layout_wifi_upload).setOnClickListener(
				new WifiUploadClickListener(this));

		getView().findViewById(R.id.fragment_settings_wifi_check).setOnClickListener(
				new WifiCheckClickListener(this));
		getView().findViewById(R.id.fragment_settings_layout_autostart).setOnClickListener(
				new AutostartLayoutClickListener(this));
		getView().findViewById(R.id.fragment_settings_autostart_check).setOnClickListener(
				new AutostartCheckClickListener(this));

		// autostart wifi

		getView().findViewById(R.id.fragment_settings_layout_autostart_wifi).setOnClickListener(
				new AutostartWifiLayoutClickListener(this));
		getView().findViewById(R.id.fragment_settings_autostart_wifi_check).setOnClickListener(
				new CrashListener(this));

		// autostart bluetooth device

		getView().findViewById(R.id.fragment_settings_layout_autostart_device).setOnClickListener(
				new AutostartDeviceLayoutClickListener(this));

		getView().findViewById(R.id.fragment_settings_bluetooth_check).setOnClickListener(
				new BluetoothCheckClickListener(this));

		getView().findViewById(R.id.fragment_settings_btn_autostart_device_change)
				.setOnClickListener(new AutostartDeviceChangeClickListener(this));

		getView().findViewById(R.id.fragment_settings_delink_button)
				.setOnClickListener(new LogoutClickListener(this));
	}

	/**
	 * Disabling autostart also clears the Bluetooth and don't-start-on-Wi-Fi settings, both stored
	 * and cached, so dependent options cannot stay on while greyed out; enabling turns on
	 * autostart alone.
	 */
	void setAutostartEnabled(boolean enabled)
	{

		// if disabling, also disable dependent options

		if (!enabled)
		{
			SettingsUtils.setUseAutostart(getActivity(), false);
			SettingsUtils.setUseBluetooth(getActivity(), false);
			SettingsUtils.setDontStartOnWifi(getActivity(), false);

			autostartEnabled = false;

			autostartWifiEnabled = false;
			bluetoothEnabled = false;
		} else
		// if enabling, just enable autostart, the other options will still be
		// disabled
		{
			SettingsUtils.setUseAutostart(getActivity(), true);
			autostartEnabled = true;
		}

		// Restarted after every change so the helper acts on the newly stored values.
		AutostartHelper.start(getActivity());

		refreshCheckBoxes();
	}

	/**
	 * Stores the don't-start-on-Wi-Fi flag and restarts the autostart helper so it takes effect.
	 */
	void setAutostartWifiEnabled(boolean enabled)
	{
		this.autostartWifiEnabled = enabled;

		SettingsUtils.setDontStartOnWifi(getActivity(), enabled);
		AutostartHelper.start(getActivity());

		refreshCheckBoxes();
	}

	/**
	 * Only stores the value and redraws; the autostart helper is not restarted for this option.
	 */
	void setWifiUploadEnabled(boolean enabled)
	{
		SettingsUtils.setWifiOnlyUpload(getActivity(), enabled);
		wifiUploadEnabled = enabled;
		refreshCheckBoxes();
	}

	/**
	 * The field is set before the check so the box shows the requested state, even when a dialog
	 * is still pending; handleBluetoothToggle decides what is actually stored.
	 */
	void setBluetoothEnabled(boolean enabled)
	{

		bluetoothEnabled = enabled;

		handleBluetoothToggle(bluetoothEnabled);

		refreshCheckBoxes();
	}

	/**
	 * Redraws the whole screen from the cached fields rather than from storage, so a field must be
	 * updated before this is called.
	 */
	private void refreshCheckBoxes()
	{

		((CheckBox) getView().findViewById(R.id.fragment_settings_wifi_check))
				.setChecked(wifiUploadEnabled);
		// Autostart gates the Wi-Fi and Bluetooth options, and Bluetooth gates the device row.
		applyAutostartWifiState(autostartEnabled);
		applyBluetoothState(autostartEnabled);
		applyDeviceState(bluetoothEnabled);

		((CheckBox) getView().findViewById(R.id.fragment_settings_autostart_check))
				.setChecked(autostartEnabled);

		((CheckBox) getView().findViewById(R.id.fragment_settings_autostart_wifi_check))
				.setChecked(autostartWifiEnabled);

		((CheckBox) getView().findViewById(R.id.fragment_settings_bluetooth_check))
				.setChecked(bluetoothEnabled);

		// add current user
		String user = UserProviderUtils.getCurrentUserName(getActivity());
		WTextView userText = ((WTextView) getView().findViewById(R.id.fragment_settings_txt_currentuser));

		// With no current user name, the user line is hidden instead of showing an empty format.
		if (StringUtils.isNullOrEmpty(user)) {
			userText.setVisibility(View.GONE);
		} else {
			userText.setText(String.format(getString(R.string.fragment_settings_currentuser), user));
		}
	}

	/**
	 * When enabled is false, the title and description are greyed and both the row and the
	 * checkbox stop taking clicks.
	 */
	private void applyAutostartWifiState(boolean enabled)
	{

		if (!enabled)
		{
			((WTextView) getView().findViewById(R.id.fragment_settings_tv_autostart_wifi))
					.setTextColor(colorDisabled);

			((WTextView) getView().findViewById(R.id.fragment_settings_autostart_wifi_desc))
					.setTextColor(colorDisabled);
			getView().findViewById(R.id.fragment_settings_layout_autostart_wifi).setEnabled(false);
			getView().findViewById(R.id.fragment_settings_autostart_wifi_check).setEnabled(false);
		} else
		{
			((WTextView) getView().findViewById(R.id.fragment_settings_tv_autostart_wifi))
					.setTextColor(colorEnabled);

			((WTextView) getView().findViewById(R.id.fragment_settings_autostart_wifi_desc))
					.setTextColor(colorDescription);
			getView().findViewById(R.id.fragment_settings_layout_autostart_wifi).setEnabled(true);
			getView().findViewById(R.id.fragment_settings_autostart_wifi_check).setEnabled(true);
		}
	}

	/**
	 * Same pattern as the Wi-Fi block, applied to the Bluetooth option and its device row, both
	 * driven by the autostart flag.
	 */
	private void applyBluetoothState(boolean enabled)
	{

		// disable entire bluetooth option block
		if (!enabled)
		{
			((WTextView) getView().findViewById(R.id.fragment_settings_tv_autostart_device))
					.setTextColor(colorDisabled);

			((WTextView) getView().findViewById(R.id.fragment_settings_bluetooth_desc))
					.setTextColor(colorDisabled);
			getView().findViewById(R.id.fragment_settings_bluetooth_check).setEnabled(false);
			getView().findViewById(R.id.fragment_settings_layout_autostart_device).setEnabled(false);
		} else
		{
			((WTextView) getView().findViewById(R.id.fragment_settings_tv_autostart_device))
					.setTextColor(colorEnabled);

			((WTextView) getView().findViewById(R.id.fragment_settings_bluetooth_desc))
					.setTextColor(colorDescription);
			getView().findViewById(R.id.fragment_settings_bluetooth_check).setEnabled(true);
			getView().findViewById(R.id.fragment_settings_layout_autostart_device).setEnabled(true);
		}
	}

	/**
	 * The change button follows the bluetoothEnabled field, while the labels follow the argument;
	 * refreshCheckBoxes passes that same field.
	 */
	private void applyDeviceState(boolean enabled)
	{

		// changing device is only permitted if bluetooth is enabled

		getView().findViewById(R.id.fragment_settings_btn_autostart_device_change).setEnabled(
				bluetoothEnabled);

		// disable entire bluetooth trigger device option block
		if (!enabled)
		{
			((WTextView) getView().findViewById(R.id.fragment_settings_tv_autostart_device_label))
					.setTextColor(colorDisabled);

			((WTextView) getView().findViewById(R.id.fragment_settings_bluetooth_device_desc))
					.setTextColor(colorDisabled);
			((WTextView) getView().findViewById(R.id.fragment_settings_btn_autostart_device_change))
					.setTextColor(colorOnButton);
		} else
		{
			((WTextView) getView().findViewById(R.id.fragment_settings_tv_autostart_device_label))
					.setTextColor(colorEnabled);

			((WTextView) getView().findViewById(R.id.fragment_settings_bluetooth_device_desc))
					.setTextColor(colorDescription);
			((WTextView) getView().findViewById(R.id.fragment_settings_btn_autostart_device_change))
					.setTextColor(colorOnButton);
		}

	}

	/**
	 * Overwrites the cached flag with the stored one, so after handleBluetoothToggle the checkbox
	 * shows what was really saved, not what was requested.
	 */
	public void refreshBluetoothState()
	{

		// sync the toggle with the stored bluetooth setting

		if (SettingsUtils.isUseBluetooth(getActivity()))
		{
			bluetoothEnabled = true;
		} else
		{
			bluetoothEnabled = false;
		}
		refreshCheckBoxes();
	}

	private boolean bluetoothPromptShown = false;

	/**
	 * Chooses among three cases by adapter state; each stores a value, restarts autostart and
	 * resyncs the checkbox, except the dialog case, which returns early and leaves the outcome to
	 * onResult.
	 */
	private void handleBluetoothToggle(boolean newState)
	{

		BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();

		// No Bluetooth hardware: the option is stored as off, so refreshBluetoothState below
		// unchecks the box even though the user asked to turn it on.
		if (defaultAdapter == null)
		{
			if (bluetoothPromptShown)
				return;

			AlertDialogFragment f = AlertDialogFragment.newInstance(null,
					getString(R.string.dialogconfirm_bluetooth_title),
					getString(R.string.dialogconfirm_bluetooth_not_present_message), false);

			f.show(getChildFragmentManager(), null);

			SettingsUtils.setUseBluetooth(getActivity(), false);
		} else if (!defaultAdapter.isEnabled())
		{
			// Adapter off: a request to disable is stored at once, while a request to enable asks
			// the user to open the Bluetooth settings.
			if (bluetoothPromptShown || !newState)
			{
				SettingsUtils.setUseBluetooth(getActivity(), false);
			} else
			{

				// alert that there is a problem
				ConfirmDialogFragment f = ConfirmDialogFragment
						.newInstance(
								BLUETOOTH_DIALOG_TAG,
								getString(R.string.dialogconfirm_bluetooth_title),
								getString(R.string.dialogconfirm_bluetooth_disabled_message),
								getString(R.string.dialogconfirm_bluetooth_settings),
								getString(R.string.dialogconfirm_bluetooth_cancel), SettingsFragment.this);

				f.show(getChildFragmentManager(), BLUETOOTH_DIALOG_TAG);

				// Returning skips the restart and resync below; the box stays checked until
				// onResult or onActivityResult settles it.
				return;
			}
		} else
		{
			// Adapter on: the requested state is stored as is.
			SettingsUtils.setUseBluetooth(getActivity(), newState);
		}

		AutostartHelper.start(getActivity());
		refreshBluetoothState();
	}

	/**
	 * Looks up the stored autostart device address among the bonded devices to get its current
	 * name, falling back to the stored name when no adapter is found or no bonded address matches.
	 */
	public void refreshDeviceName()
	{
		String apple = SettingsUtils.getAutostartDevice(getActivity());

		String oldDeviceName = SettingsUtils.getBluetoothDeviceName(getActivity());
		String newDeviceName = oldDeviceName; // Default values if no adapter
												// found

		// find the device name/MAC identifier of the adapter
		BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();

		if (defaultAdapter != null)
		{
			Set<BluetoothDevice> devices = defaultAdapter.getBondedDevices();
			for (BluetoothDevice f : devices)
			{
				// Addresses are compared without regard to case; with several matches the last one
				// wins.
				if (f.getAddress().equalsIgnoreCase(apple))
				{
					newDeviceName = f.getName();
				}
			}
		}

		// With Bluetooth off or no name found, the label shows the selection prompt string
		// instead.
		if (!SettingsUtils.isUseBluetooth(getActivity())
				|| StringUtils.isNullOrEmpty(newDeviceName))
		{
			newDeviceName = getString(R.string.fragment_settings_autostart_device_selection);
		}

		setDeviceLabel(newDeviceName);
	}

	private void setDeviceLabel(String deviceLabel)
	{
		((WTextView) getView().findViewById(R.id.fragment_settings_tv_autostart_device_label))
				.setText(deviceLabel);
	}

	/**
	 * Dispatches by dialog tag; only a positive answer starts the logout, and a negative one needs
	 * no action.
	 */
	@Override
	public void onResult(String tag, boolean result)
	{

		// result of logout
		if (tag.equals(LOGOUT_DIALOG_TAG))
		{
			if (result)
			{
				logoutManager.waitForDelay();
			}
		} else if (tag.equals(BLUETOOTH_DIALOG_TAG))
		{
			if (result)
			{
				// Opens the system Bluetooth settings; the result arrives in onActivityResult
				// under BLUETOOTH_SETTINGS_REQUEST_CODE.
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
				startActivityForResult(intent, BLUETOOTH_SETTINGS_REQUEST_CODE);
			} else
			{
				// user cancelled, disable toggle
				bluetoothEnabled = false;
				// Cancelling the Bluetooth dialog only unchecks the box; nothing was stored for
				// the request, because handleBluetoothToggle returned before writing.
				refreshCheckBoxes();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent i)
	{

		if (requestCode == BLUETOOTH_SETTINGS_REQUEST_CODE)
		{

			// The adapter is checked again because the user may or may not have turned Bluetooth
			// on in the settings screen.
			BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();

			// user has now been to the settings screen for bluetooth

			// if user has come back having enabled bluetooth, then we can enable bluetooth
			// otherwise bluetooth remains disabled.

			if (defaultAdapter != null && defaultAdapter.isEnabled())
			{
				// The cached flag is still true from setBluetoothEnabled, so only the stored value
				// and the autostart helper need updating here.
				SettingsUtils.setUseBluetooth(getActivity(), true);
				AutostartHelper.start(getActivity());
			} else
			{
				bluetoothEnabled = false;
				refreshCheckBoxes();
			}
			refreshCheckBoxes();
		} else
		{
			super.onActivityResult(requestCode, resultCode, i);
		}
	}

	@Override
	public void onAnonymousActivated(Bundle b)
	{
		// not used

	}

	@Override
	public void onAnonymousActivationFailed(Bundle b)
	{
		// not used

	}

	@Override
	public void onRegisterSucceeded(Bundle b)
	{
		// not used

	}

	@Override
	public void onRegisterFailed(Bundle b)
	{
		// not used

	}

	@Override
	public void onUpdateSucceeded(Bundle b)
	{
		// not used

	}

	@Override
	public void onUpdateFailed(Bundle b)
	{
		// not used

	}

	@Override
	public void onLoginSucceeded(Bundle b)
	{
		// not used

	}

	@Override
	public void onLoginFailed(Bundle b)
	{
		// not used

	}

	/**
	 * Runs after the user session was cleared; it restarts the autostart helper, relaunches
	 * ActivityLauncher with NEW_TASK and CLEAR_TOP so earlier screens of the task are dropped, and
	 * finishes the current activity.
	 */
	@Override
	public void onDelayCompleted(Bundle b)
	{
		// we have now cleared the current user

		// reset the autostart
		AutostartHelper.start(getActivity());

		// return to the main activity screen

		Intent launcherIntent = new Intent(getActivity(), ActivityLauncher.class);
		launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(launcherIntent);
		getActivity().finish();
	}

	/**
	 * On a failed logout the screen stays as it was and only an alert is shown.
	 */
	@Override
	public void onDelayFailed(Bundle b)
	{

		String message = getString(R.string.dialogconfirm_userlogout_fail_message);

		// show the logout failure message
		AlertDialogFragment.newInstance(null, getString(R.string.dialogconfirm_userlogout_title),
				message, false).show(getChildFragmentManager(), null);
	}

	@Override
	public void onVerifySucceeded(Bundle b)
	{
		// not used

	}

	@Override
	public void onVerifyFailed(Bundle b)
	{
		// not used

	}

	@Override
	public void onSetupSucceeded(Bundle b)
	{
		// not used

	}

	@Override
	public void onSetupFailed(Bundle b)
	{
		// not used

	}

}
