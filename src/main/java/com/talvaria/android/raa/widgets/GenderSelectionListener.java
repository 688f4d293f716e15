package com.talvaria.android.raa.widgets;

/**
 * Implementations also receive 0 when the dialog is cancelled, not only the two constants.
 */
public interface GenderSelectionListener {
	
	/**
	 * Called when a gender is selected
	 * @param selectedGender int - GenderDialogFragment.GENDER_MALE or GENDER_FEMALE
	 */
	public void onGenderSelected(int selectedGender);

}
