/*
 * Checks a password by computing every criterion once, then requiring each one only if its own
 * rule or ALL is in the set.
 */
package com.talvaria.android.wunelliutilities;

import java.util.EnumSet;
import java.util.Locale;

public class PasswordValidator {

    /**
     * An empty rule set accepts any input; the input and the set must be non-null.
     */
    public static boolean meetsPasswordRules(String input, EnumSet<PasswordRule> rules) {
        // Determine which requirements it satisfies
        boolean meetsUpper = !input.equals(input.toLowerCase(Locale.getDefault()));
        // Case checks work by case conversion, so only characters that have a case count; digits
        // and symbols satisfy neither rule.
        boolean meetsLower = !input.equals(input.toUpperCase(Locale.getDefault()));
        boolean meets8 = input.length() >= 8;
        // Any character outside ASCII letters, digits and space counts as special, so é counts
        // while a space does not.
        boolean meetsSpecial = !input.matches("[A-Za-z0-9 ]*"); // non alphanumeric
        boolean meetsDigit = input.matches(".*\\d+.*"); // contains a digit

        // Each clause reads as "not required, or met", so an unselected rule never fails the
        // password.
        return (!rules.contains(PasswordRule.ALL) && !rules.contains(PasswordRule.UPPER) || meetsUpper)
                && (!rules.contains(PasswordRule.ALL) && !rules.contains(PasswordRule.LOWER) || meetsLower)
                && (!rules.contains(PasswordRule.ALL) && !rules.contains(PasswordRule.EIGHT) || meets8)
                && (!rules.contains(PasswordRule.ALL) && !rules.contains(PasswordRule.SPECIAL) || meetsSpecial)
                && (!rules.contains(PasswordRule.ALL) && !rules.contains(PasswordRule.DIGIT) || meetsDigit);
    }
}
