/*
 * Checks registration, login and password reset against the server object's user map and request
 * log. setUp takes a fresh device through the terms to the welcome screen. The fillForm helper
 * fills every registration field and stops just short of submitting. addServiceUser seeds the
 * account that the login tests use. Results are read back from alert dialogs, the top activity and
 * the stored current user.
 */
package com.talvaria.android.raa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvaria.android.app.R;
import com.talvaria.android.raa.activities.ActivityLauncher;
import com.talvaria.android.raa.activities.ActivityMain;
import com.talvaria.android.vanguard.users.UserProviderUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import host.Device;
import host.HostRunner;
import server.StandInServer;

/** A new user registers, logs in or asks for a password reset from the welcome screen. */
@RunWith(HostRunner.class)
public class WelcomeTest {
    StandInServer server;
    Device device;

    @Before
    public void setUp() throws Exception {
        server = Device.server(Device.seed("stubs/server/seed.json"));
        device = new Device();
        // Every test starts on the welcome screen: launch, accept the terms, then wait for the
        // register button.
        device.launch(new Intent(device.app, ActivityLauncher.class));
        device.awaitView("fragment_disclaimer_agree");
        device.press("fragment_disclaimer_agree");
        device.awaitView("fragment_welcome_register");
    }

    @After
    public void tearDown() {
        Device.reset();
    }

    /**
     * Fills the form with fixed details and the given passwords; the caller presses submit.
     * Picking "Male" is what the register test later sees as gender true in the sent user.
     */
    private void fillForm(String password, String confirm) {
        device.press("fragment_welcome_register");
        device.type("fragment_register_input_member_number", "M123");
        device.type("fragment_register_input_username", "bob");
        device.type("fragment_register_input_email", "bob@mail.example");
        device.type("fragment_register_input_firstname", "Bob");
        device.type("fragment_register_input_surname", "Driver");
        device.type("fragment_register_input_postcode", "4000");
        device.type("fragment_register_input_password", password);
        device.type("fragment_register_input_password_confirm", confirm);
        // Pressing the date field opens a date picker. The next line sets 1 May 1980 on it,
        // because DatePicker counts months from 0, and OK confirms the date.
        device.press("fragment_register_input_dob");
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(1980, 4, 1);
        device.pick("OK");
        device.press("fragment_register_gender");
        device.pick("Male");
        device.press("fragment_register_check_terms");
    }

    @Test
    public void registerCreatesTheUserAndOpensMain() {
        fillForm("secret1", "secret1");
        device.press("fragment_register_submit");
        // The server accepts the registration and the app shows an alert. Pressing its OK leads to
        // the main screen.
        device.awaitView("wdialogalert_ok");
        device.press("wdialogalert_ok");
        assertTrue(device.await(() -> device.top() instanceof ActivityMain));
        // The server keeps the registered user under its username, so the sent JSON can be
        // checked. The app stores the usertoken from that user as the current user name.
        JsonObject sent = server.users.get("bob");
        assertEquals("bob@mail.example", sent.get("email").getAsString());
        assertTrue(sent.get("gender").getAsBoolean());
        assertEquals(sent.get("usertoken").getAsString(), UserProviderUtils.getCurrentUserName(device.app));
    }

    @Test
    public void registerFormRefusesMissingFieldsAndDifferentPasswords() {
        // Two faults at once, different passwords and an emptied surname, must both appear in the
        // single alert message.
        fillForm("secret1", "secret2");
        device.type("fragment_register_input_surname", "");
        device.press("fragment_register_submit");
        String message = ((TextView) device.awaitView("wdialogalert_messge")).getText().toString();
        assertTrue(message, message.contains(device.app.getString(R.string.dialogalert_signup_no_surname)));
        assertTrue(message, message.contains(device.app.getString(R.string.dialogalert_signup_passwords_dont_match)));
        // Failed validation stops the submission, so no activate request reaches the server.
        assertFalse(server.requests.toString().contains("/user/activate"));
    }

    /**
     * Seeds the server with an account keyed by its login "ann", carrying the password, surname
     * and tokens that the login tests expect.
     */
    private void addServiceUser() {
        JsonObject user = new JsonObject();
        user.addProperty("login", "ann");
        user.addProperty("password", "pass123");
        user.addProperty("email", "ann@mail.example");
        user.addProperty("surname", "Smith");
        user.addProperty("usertoken", "token-ann");
        user.addProperty("accessguid", "guid-ann");
        server.users.put("ann", user);
    }

    @Test
    public void logInStoresTheUserAndOpensMain() {
        addServiceUser();
        device.press("fragment_welcome_login");
        device.type("fragment_logon_input_username", "ann");
        device.type("fragment_logon_input_password", "pass123");
        device.press("fragment_logon_submit");
        assertTrue(device.await(() -> device.top() instanceof ActivityMain));
        // After login, the current user name is the account's usertoken rather than its login, and
        // getModel returns the surname.
        assertEquals("token-ann", UserProviderUtils.getCurrentUserName(device.app));
        assertEquals("Smith", UserProviderUtils.getCurrentUser(device.app).getModel());
    }

    @Test
    public void logInWithAWrongPasswordShowsTheRefusal() {
        addServiceUser();
        device.press("fragment_welcome_login");
        device.type("fragment_logon_input_username", "ann");
        device.type("fragment_logon_input_password", "wrong");
        device.press("fragment_logon_submit");
        TextView title = (TextView) device.awaitView("wdialogalert_title");
        assertEquals(device.app.getString(R.string.dialogalert_logon_failed_title), title.getText().toString());
        // A refused login stores no current user.
        assertEquals(null, UserProviderUtils.getCurrentUserName(device.app));
    }

    @Test
    public void forgotPasswordAsksTheServiceAndShowsTheResult() {
        addServiceUser();
        device.press("fragment_welcome_login");
        // The username field holds the email here. The forgot-password button sends what was
        // typed, and the server answers with success.
        device.type("fragment_logon_input_username", "ann@mail.example");
        device.press("fragment_logon_forgot_pwd");
        TextView message = (TextView) device.awaitView("wdialogalert_messge");
        assertEquals(device.app.getString(R.string.dialogalert_password_reset_success_msg), message.getText().toString());
        assertTrue(server.requests.toString().contains("/user/forgotpassword"));
    }
}
