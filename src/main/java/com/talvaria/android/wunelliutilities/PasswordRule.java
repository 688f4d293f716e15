/*
 * Enumerates password requirements; ALL stands for every other rule at once.
 */
package com.talvaria.android.wunelliutilities;

public enum PasswordRule {
    ALL, UPPER, LOWER, DIGIT, EIGHT, SPECIAL
}
