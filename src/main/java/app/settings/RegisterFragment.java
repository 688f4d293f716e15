/*
 * Registration form. onAttach takes the host activity as RegisterCallbacks, and onCreateView keeps
 * the member number, gender and date-of-birth views. onActivityCreated builds the date format and
 * calendar before binding the focus and click listeners, which read them. The gender and date
 * pickers report back through onGenderSelected and onDateChosen, setting the hasGender and hasDob
 * flags. submit reads every field into a VehicleQuote and collectErrors validates it; the user
 * then either sees all errors in one alert or is passed to callback.registerUser.
 */
package app.settings;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import android.support.annotation.Nullable;
import app.dialog.AlertDialogFragment;
import app.dialog.DatePickerListener;

import com.talvaria.android.app.R;
import com.talvaria.android.app.RegisterCallbacks;
import com.talvaria.android.raa.widgets.GenderDialogFragment;
import com.talvaria.android.raa.widgets.GenderSelectionListener;
import com.talvaria.android.vanguard.dataobjects.VehicleQuote;
import com.talvaria.android.wunelliui.widgets.WCheckBox;
import com.talvaria.android.wunelliutilities.StringUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class RegisterFragment extends Fragment implements DatePickerListener, GenderSelectionListener{

    RegisterCallbacks callback;

    EditText memberNumberInput;
    EditText genderInput;
    TextView dobView;

    /**
     * Holds the date of birth. It is created at the current time in onActivityCreated and changed
     * only by onDateChosen, so its time-of-day fields stay those of creation.
     */
    Calendar calendar;
    /**
     * Last value from onGenderSelected; it stays 0 until a choice arrives.
     */
    int gender;

    private DateFormat dateFormat;

    /**
     * Written by the focus listeners and read by the click listeners to decide whether a tap
     * reopens a dialog.
     */
    boolean genderFocused = false;
    boolean dobFocused = false;

    /**
     * Set only by the picker callbacks, so a field counts as filled only once a dialog has
     * returned a value for it.
     */
    private boolean hasGender = false;
    private boolean hasDob = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        memberNumberInput = (EditText)view.findViewById(R.id.fragment_register_input_member_number);
        genderInput = (EditText)view.findViewById(R.id.fragment_register_gender);
        dobView = (TextView)view.findViewById(R.id.fragment_register_input_dob);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement RegisterCallbacks.
        callback = (RegisterCallbacks)activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume moves focus to the member number field.
        memberNumberInput.requestFocus();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View mainView = getView();
        View contentView = getView().findViewById(R.id.fragment_register_content);
        View stretcherView = getView().findViewById(R.id.fragment_register_stretcher);
        // One-shot listener that sizes the stretcher after the first layout pass.
        mainView.getViewTreeObserver().addOnGlobalLayoutListener(new RegisterLayoutListener(this, mainView, contentView, stretcherView));
        // Day-first pattern with spaced slashes, formatted in the default locale.
        dateFormat = new SimpleDateFormat("dd / MM / yyyy", Locale.getDefault());
        calendar = Calendar.getInstance();
        // Runs last because the listeners read calendar, and the picker callback formats with
        // dateFormat.
        bindListeners();
    }

    private void bindListeners() {
        getView().findViewById(R.id.fragment_register_submit).setOnClickListener(new SubmitClickListener(this));
        genderInput.setOnFocusChangeListener(new GenderFocusListener(this));
        genderInput.setOnClickListener(new GenderClickListener(this));
        dobView.setOnFocusChangeListener(new DobFocusListener(this));
        dobView.setOnClickListener(new DobClickListener(this));
        getView().findViewById(R.id.fragment_register_check_text).setOnClickListener(new HelpClickListener(this));
    }

    /**
     * Called by SubmitClickListener. It looks the fields up by id at call time, so the fragment's
     * view must exist.
     */
    final void submit() {
        String userText= ((EditText)getView().findViewById(R.id.fragment_register_input_username)).getText().toString();
        String emailText = ((EditText)getView().findViewById(R.id.fragment_register_input_email)).getText().toString();
        String firstnameText = ((EditText)getView().findViewById(R.id.fragment_register_input_firstname)).getText().toString();
        String surnameText = ((EditText)getView().findViewById(R.id.fragment_register_input_surname)).getText().toString();
        String passwordText = ((EditText)getView().findViewById(R.id.fragment_register_input_password)).getText().toString();
        String passwordConfirmText = ((EditText)getView().findViewById(R.id.fragment_register_input_password_confirm)).getText().toString();
        String memberNumberText = memberNumberInput.getText().toString();
        String postcodeText = ((EditText)getView().findViewById(R.id.fragment_register_input_postcode)).getText().toString();
        boolean isMarketingAccepted = ((WCheckBox)getView().findViewById(R.id.fragment_register_check_terms)).isChecked();

        VehicleQuote newUser = new VehicleQuote();
        newUser.setCoverLevel(memberNumberText);
        newUser.setOccupation(userText);
        newUser.setTrim(passwordText);
        newUser.setFuelType(emailText);
        newUser.setMake(firstnameText);
        newUser.setModel(surnameText);
        // The calendar's time is stored even when no date was chosen, in which case it is the
        // creation time. collectErrors therefore relies on hasDob, not on this value, to spot a
        // missing date.
        newUser.setMileage(calendar.getTimeInMillis());
        newUser.setOwnerType(postcodeText);
        // Stores true only for GENDER_MALE; any other value, including no choice at all, stores
        // false.
        newUser.setModified(gender == GenderDialogFragment.GENDER_MALE);

        String errorStr = collectErrors(newUser, passwordConfirmText, isMarketingAccepted);

        // An empty string means every check passed.
        if (errorStr.length() > 0) {
            AlertDialogFragment af = AlertDialogFragment.newInstance(null,
                    getString(R.string.dialogalert_signup_title),
                    errorStr,
                    false);
            af.show(getChildFragmentManager(), null);
        } else {
            callback.registerUser(newUser);
        }
    }

    /**
     * Appends one message per failed check, in a fixed order, each ending in a newline. The checks
     * are independent, so one field can add several messages. For example, an empty password with
     * an empty confirmation adds the missing-password, missing-confirmation and too-short
     * messages, but not the mismatch one.
     */
    private String collectErrors(VehicleQuote newUser, String passwordConfirm, boolean isMarketingAccepted) {
        String errorStr = "";

        if (StringUtils.isNullOrEmpty(newUser.getCoverLevel())) {
            errorStr = errorStr + getString(R.string.dialogalert_signup_no_member) + "\n";
        }

        if (StringUtils.isNullOrEmpty(newUser.getModel())) {
            errorStr = errorStr + getString(R.string.dialogalert_signup_no_surname) + "\n";
        }
        if (StringUtils.isNullOrEmpty(newUser.getMake())) {
            errorStr = errorStr + getString(R.string.dialogalert_signup_no_firstname) + "\n";
        }
        if (!hasGender) {
            errorStr = errorStr + getString(R.string.dialogalert_signup_no_gender) + "\n";
        }

        // In the form flow hasDob decides, since calendar always holds a nonzero time.
        if (newUser.getMileage() == null || newUser.getMileage() == 0 || !hasDob) {
            errorStr = errorStr + getString(R.string.dialogalert_signup_no_dob) + "\n";
        }
        if (StringUtils.isNullOrEmpty(newUser.getOwnerType())) {
            errorStr = errorStr + getString(R.string.dialogalert_signup_no_postcode) + "\n";
        } if (newUser.getOwnerType().length() != 4) {
            errorStr = errorStr + getString(R.string.dialogalert_signup_postcode_too_short) + "\n";
        }

        if (!isValidEmail(newUser.getFuelType())) {
            errorStr = errorStr + getString(R.string.dialogalert_signup_bad_email) + "\n";
        }

        if (StringUtils.isNullOrEmpty(newUser.getOccupation())) {
            errorStr = errorStr + getString(R.string.dialogalert_signup_no_username) + "\n";
        }
        if (StringUtils.isNullOrEmpty(newUser.getTrim()) ) {
            errorStr = errorStr + getString(R.string.dialogalert_signup_no_password) + "\n";
        }
        if (StringUtils.isNullOrEmpty(passwordConfirm) ) {
            errorStr = errorStr + getString(R.string.dialogalert_signup_no_confirm_password) + "\n";
        }
        // String.equals compares case-sensitively.
        if (!newUser.getTrim().equals(passwordConfirm)){
            errorStr = errorStr + getString(R.string.dialogalert_signup_passwords_dont_match) + "\n";
        }
        // The minimum is six characters: five fails and six passes.
        if (newUser.getTrim().length() < 6) {
            errorStr = errorStr + getString(R.string.dialogalert_signup_passwords_too_short) + "\n";
        }
        // Submission requires the terms checkbox to be ticked.
        if (!isMarketingAccepted) {
            errorStr = errorStr + getString(R.string.dialogalert_signup_check_terms) + "\n";
        }

        return errorStr;
    }

    private boolean isValidEmail(CharSequence target) {
        // Uses Android's built-in email pattern. matches() needs the whole string to fit, so
        // leading or trailing spaces fail.
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    public void onDateChosen(int year, int month, int day) {
        // Only year, month and day change in the calendar; its time-of-day fields keep their
        // earlier values.
        hasDob = true;
        calendar.set(year, month, day);
        dobView.setText(dateFormat.format(calendar.getTime()));
    }

    @Override
    public void onGenderSelected(int gender) {
        this.gender = gender;
        // Only the two known constants count as a choice. Anything else clears both the field and
        // the flag, so collectErrors reports a missing gender.
        if (gender == GenderDialogFragment.GENDER_MALE) {
            hasGender = true;
            this.genderInput.setText(getString(R.string.fragment_register_male));
        } else if (gender == GenderDialogFragment.GENDER_FEMALE) {
            hasGender = true;
            this.genderInput.setText(getString(R.string.fragment_register_female));
        } else {
            hasGender = false;
            this.genderInput.setText("");
        }
    }
}
