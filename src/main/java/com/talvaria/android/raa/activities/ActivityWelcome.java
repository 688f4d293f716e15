/*
 * Hosts the welcome, login and registration screens in one container and turns each form
 * submission into a request to a UserSessionManager, whose results come back through this
 * activity's UserSessionListener methods. Each request checks connectivity first. When offline it
 * shows a no-connection dialog and stops; otherwise it covers the content view with a progress
 * indicator, which the matching result callback hides again. Results are reported in a dialog, or
 * in a Toast while the activity is paused. A successful login opens the main activity at once; a
 * successful registration does so either right away when paused or after its success dialog
 * answers through onSettingChanged.
 */
package com.talvaria.android.raa.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import app.dialog.AlertDialogFragment;
import app.dialog.BooleanSettingListener;
import app.settings.LoginFragment;
import app.settings.RegisterFragment;
import app.settings.WelcomeFragment;

import com.talvaria.android.app.R;
import com.talvaria.android.app.ProgressViews;
import com.talvaria.android.app.RegisterCallbacks;
import com.talvaria.android.vanguard.autostart.AutostartHelper;
import com.talvaria.android.vanguard.dataobjects.VehicleQuote;
import com.talvaria.android.vanguard.users.UserSessionListener;
import com.talvaria.android.vanguard.users.UserSessionManager;
import com.talvaria.android.wunelliutilities.HttpRequestHelper;
import com.talvaria.android.wunelliutilities.Logger;
import com.talvaria.android.wunelliutilities.TalvariaResultReceiver;

/**
 * This activity
 * * allows non-users of the app
 * * and users who have not completed app registration
 * * and users who are not logged in
 * * to start the process of registering or logging in
 */
public class ActivityWelcome extends AppCompatActivity implements 
        BooleanSettingListener, RegisterCallbacks, UserSessionListener {

    Toolbar toolbar;
    ActionBar actionBar;
    /**
     * Set by showLogin and showRegistration and cleared by showHomeFragment; onBackPressed reads
     * it to decide whether to rebuild the welcome screen after the default back handling.
     */
    boolean inFormFragment = false;
    /**
     * True between onPause and onResume. The result callbacks then use a Toast instead of a
     * dialog.
     */
    private boolean paused = false;
    /**
     * Created in onCreate with this activity passed for both arguments; the session callbacks
     * further down belong to this activity.
     */
    private UserSessionManager userManager;

    /**
     * Each tag is passed to AlertDialogFragment both as its identifier and as the fragment-manager
     * tag, so onSettingChanged can tell which dialog answered; they can serve as switch case
     * labels because a static final String set from a literal is a compile-time constant.
     */
    private static final String registrationFullSuccessTag = "tag_registration_full_success";
    private static final String registrationFullFailTag = "tag_registration_full_fail";
    private static final String loginSuccessTag = "tag_registration_login_success";
    private static final String loginFailTag = "tag_registration_login_fail";
    private static final String forgotPasswordSuccessTag = "tag_forgot_password_success";
    private static final String forgotPasswordFailTag = "tag_forgot_password_fail";


    /**
     * setupToolbar has to run before showHomeFragment, because showHomeFragment sets the toolbar's
     * visibility and would find the field still null. The session manager is created only after
     * the first screen is in place.
     */
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_register );

        setupToolbar();
        showHomeFragment();

        userManager = new UserSessionManager( this, this );
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    /**
     * The toolbar's up arrow goes to the welcome screen by clearing the whole back stack rather
     * than popping a single entry.
     */
    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        switch ( item.getItemId() ) {
            case android.R.id.home:
                showHomeFragment();
                return true;
        }
        return super.onOptionsItemSelected( item );
    }

    /**
     * The default handling runs first. On a form screen it pops that form off the back stack, and
     * showHomeFragment then clears anything left and installs a fresh WelcomeFragment. On the
     * welcome screen the back stack is empty, so the default handling finishes the activity and
     * the flag stops anything further.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if ( inFormFragment ) {
            showHomeFragment();
        }
    }

    /**
     * Installs the layout's toolbar as the support action bar with the up arrow on and the title
     * off. It starts invisible because the first screen is the welcome screen, and only the form
     * screens show it.
     */
    private void setupToolbar() {
        toolbar = ( Toolbar ) findViewById( R.id.activity_register_toolbar );
        setSupportActionBar( toolbar );

        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled( true );
        actionBar.setDisplayShowTitleEnabled( false );
        toolbar.setVisibility( View.INVISIBLE );
    }

    /**
     * Shows the progress indicator and hands the vehicle to the session manager.
     * onRegisterSucceeded and onRegisterFailed are the callbacks here that hide the indicator.
     * When offline the indicator is never shown, so nothing has to clear it.
     */
    @Override
    public void registerUser( VehicleQuote vehicle ) {
        if ( ! HttpRequestHelper.isNetworkAvailable( this, false ) ) {
            AlertDialogFragment
                    .newInstance( null,
                            getString( R.string.dialogalert_noconnection_title ),
                            getString( R.string.dialogalert_noconnection_message ),
                            false )
                    .show( getSupportFragmentManager(), null );
            return;
        }

        // Show progress
        View centerView = getWindow().getDecorView().findViewById( android.R.id.content );
        ProgressViews.setProgressVisible( centerView, true,  null, -1 );

        userManager.registerUser( vehicle );
    }

    /**
     * Same pattern as registerUser. onLoginSucceeded and onLoginFailed are the callbacks that hide
     * the indicator.
     */
    @Override
    public void logInUser( VehicleQuote vehicle ) {
        if ( ! HttpRequestHelper.isNetworkAvailable( this, false ) ) {
            AlertDialogFragment
                    .newInstance( null,
                            getString( R.string.dialogalert_noconnection_title ),
                            getString( R.string.dialogalert_noconnection_message ),
                            false )
                    .show( getSupportFragmentManager(), null );
            return;
        }

        // Show progress
        View centerView = getWindow().getDecorView().findViewById( android.R.id.content );
        ProgressViews.setProgressVisible( centerView, true,  null, -1 );

        userManager.loginUser( vehicle );
    }

    @Override
    public void submitCredentials( String credentials ) {
        if ( ! HttpRequestHelper.isNetworkAvailable( this, false ) ) {
            AlertDialogFragment
                    .newInstance( null,
                            getString( R.string.dialogalert_noconnection_title ),
                            getString( R.string.dialogalert_noconnection_message ),
                            false )
                    .show( getSupportFragmentManager(), null );
            return;
        }

        // Show progress
        View centerView = getWindow().getDecorView().findViewById( android.R.id.content );
        ProgressViews.setProgressVisible( centerView, true,  null, -1 );

        // Request a password reset by e-mail address or by user name
        if ( Patterns.EMAIL_ADDRESS.matcher( credentials ).matches() ) {
            userManager.resetPassword( null, credentials );
        } else{
            userManager.resetPassword( credentials, null );
        }
    }

    /**
     * Replaces the container's fragment with a new LoginFragment and records the transaction on
     * the back stack, so back pops it. The toolbar is made visible so the up arrow can lead home.
     */
    @Override
    public void showLogin() {
        inFormFragment = true;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace( R.id.activity_register_container, new LoginFragment(),
                LoginFragment.class.getSimpleName() );
        transaction.addToBackStack( LoginFragment.class.getSimpleName() );
        transaction.commit();
        toolbar.setVisibility( View.VISIBLE );
    }

    /**
     * Same as showLogin but with RegisterFragment. Moving between the two forms stacks another
     * entry each time, and showHomeFragment clears them all at once.
     */
    @Override
    public void showRegistration() {
        inFormFragment = true;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace( R.id.activity_register_container, new RegisterFragment(),
                RegisterFragment.class.getSimpleName() );
        transaction.addToBackStack( RegisterFragment.class.getSimpleName() );
        transaction.commit();
        toolbar.setVisibility( View.VISIBLE );
    }

    /**
     * Resets to the welcome screen from any state. It pops every back-stack entry, puts a fresh
     * WelcomeFragment in the container, hides the toolbar and dismisses the soft keyboard so it
     * does not stay open over the welcome screen.
     */
    public void showHomeFragment() {
        inFormFragment = false;
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Pop the whole back stack (inclusive flag)
        fragmentManager.popBackStack( null , FragmentManager.POP_BACK_STACK_INCLUSIVE );
        // This replacement is not added to the back stack, so back from the welcome screen leaves
        // the activity instead of returning to a form.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace( R.id.activity_register_container, new WelcomeFragment(),
                    WelcomeFragment.class.getSimpleName() );
        transaction.commit();
        toolbar.setVisibility( View.INVISIBLE );

        // Hide soft keyboard
        View view = this.getCurrentFocus();
        // getCurrentFocus returns null when no view has focus, and then there is no window token
        // to hide the keyboard from.
        if ( view != null ) {
            ( ( InputMethodManager ) getSystemService( Context.INPUT_METHOD_SERVICE ) )
                    .hideSoftInputFromWindow( view.getWindowToken(), 0 );
        }
    }

    @Override
    public void onAnonymousActivated( Bundle resultData ) {
        // Ignore
    }

    @Override
    public void onAnonymousActivationFailed( Bundle resultData ) {
        // Ignore
    }

    @Override
    public void onRegisterSucceeded( Bundle resultData ) {
        // While not paused, the main screen opens only when the success dialog reports back
        // through onSettingChanged with registrationFullSuccessTag.
        Logger.logVerboseAuto( this, "onRegistrationFullSuccess" );

        // Hide progress
        View centerView = getWindow().getDecorView().findViewById( android.R.id.content );
        ProgressViews.setProgressVisible( centerView, false,  null, -1 );

        // Registration finished. Show a success alert.
        if ( ! paused ) {
            AlertDialogFragment
                    .newInstance( registrationFullSuccessTag,
                            getString( R.string.dialogalert_registration_success_title ),
                            getString( R.string.dialogalert_registration_success_msg ),
                            true )
                    .show( getSupportFragmentManager(), registrationFullSuccessTag );
        }
        else {
            Toast.makeText( this,
                    getString( R.string.dialogalert_registration_success_msg ),
                    Toast.LENGTH_SHORT).show();
            launchMain();
        }
    }

    @Override
    public void onRegisterFailed( Bundle resultData ) {
        Logger.logVerboseAuto( this, "onRegistrationFullFail" );

        // Hide progress
        View centerView = getWindow().getDecorView().findViewById( android.R.id.content );
        ProgressViews.setProgressVisible( centerView, false,  null, -1 );

        // Registration failed. Show an alert.
        String message = getString( R.string.dialogalert_registration_failed_msg );
        // A message stored in resultData under RESULT_MESSAGE_KEY replaces the default text. A
        // null bundle or a missing key keeps the default string.
        if ( resultData != null && resultData.getString( TalvariaResultReceiver.RESULT_MESSAGE_KEY ) != null ) {
            message = resultData.getString( TalvariaResultReceiver.RESULT_MESSAGE_KEY );
        }


        if ( ! paused ) {
            AlertDialogFragment
                    .newInstance( registrationFullFailTag,
                            getString( R.string.dialogalert_registration_failed_title ),
                            message,
                            false )
                    .show( getSupportFragmentManager(), registrationFullFailTag );
        }
        else {
            Toast.makeText( this,
                    message,
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onUpdateSucceeded( Bundle resultData ) {
        // Ignore
    }

    @Override
    public void onUpdateFailed( Bundle resultData ) {
        // Ignore
    }

    /**
     * Opens the main activity straight away, with no dialog and whether or not the activity is
     * paused.
     */
    @Override
    public void onLoginSucceeded( Bundle resultData ) {
        Logger.logVerboseAuto( this, "onLoginSuccess" );

        // Hide progress
        View centerView = getWindow().getDecorView().findViewById( android.R.id.content );
        ProgressViews.setProgressVisible( centerView, false,  null, -1 );

        launchMain();
    }

    @Override
    public void onLoginFailed( Bundle resultData ) {
        Logger.logVerboseAuto( this, "onLoginFail" );

        // Hide progress
        View centerView = getWindow().getDecorView().findViewById( android.R.id.content );
        ProgressViews.setProgressVisible( centerView, false,  null, -1 );

        // Login failed. Show an alert.
        if ( ! paused ) {
            AlertDialogFragment
                    .newInstance( loginFailTag,
                            getString( R.string.dialogalert_logon_failed_title ),
                            getString( R.string.dialogalert_logon_failed_msg ),
                            getString( R.string.dialogalert_login_ok ),
                            false )
                    .show( getSupportFragmentManager(), loginFailTag );
        }
        else {
            Toast.makeText( this,
                    getString( R.string.dialogalert_logon_failed_msg ),
                    Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onDelayCompleted( Bundle resultData ) {
        // Ignore
    }

    @Override
    public void onDelayFailed( Bundle resultData ) {
        // Ignore
    }

    /**
     * Reports the password-reset result only. Neither branch changes the screen or opens another
     * activity.
     */
    @Override
    public void onVerifySucceeded( Bundle resultData ) {
        Logger.logVerboseAuto( this, "onForgotPasswordSuccess" );

        // Hide progress
        View centerView = getWindow().getDecorView().findViewById( android.R.id.content );
        ProgressViews.setProgressVisible( centerView, false,  null, -1 );

        if ( ! paused ) {
            AlertDialogFragment
                    .newInstance( forgotPasswordSuccessTag,
                            getString( R.string.fragment_logon_forgot_pwd_title ),
                            getString( R.string.dialogalert_password_reset_success_msg ),
                            false )
                    .show( getSupportFragmentManager(), forgotPasswordSuccessTag );
        }
        else {
            Toast.makeText( this,
                    getString( R.string.dialogalert_password_reset_success_msg ),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onVerifyFailed( Bundle resultData ) {
        Logger.logVerboseAuto( this, "onForgotPasswordFail" );

        // Hide progress
        View centerView = getWindow().getDecorView().findViewById( android.R.id.content );
        ProgressViews.setProgressVisible( centerView, false,  null, -1 );

        // Password reset failed. Show an alert.
        if ( ! paused ) {
            AlertDialogFragment
                    .newInstance(forgotPasswordFailTag,
                            getString(R.string.fragment_logon_forgot_pwd_title),
                            getString(R.string.dialogalert_password_reset_failed_msg),
                            false)
                    .show(getSupportFragmentManager(), forgotPasswordFailTag);
        }
        else {
            Toast.makeText( this,
                    getString( R.string.dialogalert_password_reset_failed_msg ),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSetupSucceeded( Bundle resultData ) {
        // Ignore
    }

    @Override
    public void onSetupFailed( Bundle resultData ) {
        // Ignore
    }

    /**
     * Only registrationFullSuccessTag leads anywhere: when its dialog answers, the main activity
     * opens whatever newSetting is. Any other tag matches no case and changes nothing.
     */
    @Override
    public void onSettingChanged( String tag, boolean newSetting ) {

        switch ( tag ) {
            case registrationFullSuccessTag:

                // Launch main
                launchMain();

                break;
        }
    }

    /**
     * Starts AutostartHelper, then opens ActivityMain with NEW_TASK and CLEAR_TOP and finishes
     * this activity, so back from the main screen does not return here.
     */
    private void launchMain() {
        AutostartHelper.start( this );
        Intent mainIntent = new Intent( this, ActivityMain. class );
        mainIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP );
        startActivity( mainIntent );
        finish();
    }
}
