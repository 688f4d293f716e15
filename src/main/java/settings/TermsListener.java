package settings;

/**
 * Implemented by the activity that hosts TermsFragment; told when the user accepts the terms.
 */
public interface TermsListener {
    void onAccepted();
}
