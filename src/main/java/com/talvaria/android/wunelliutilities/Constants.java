/*
 * Declares an empty final class with no fields or methods.
 */
package com.talvaria.android.wunelliutilities;

public final class Constants {
}
