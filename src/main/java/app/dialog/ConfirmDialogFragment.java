package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.resources.ResAnim;
import app.resources.ResId;
import app.resources.ResLayout;

import com.talvaria.android.wunelliui.widgets.WEditText;
import com.talvaria.android.wunelliui.widgets.WTextView;

/**
 * Full-screen confirm or input dialog with its own fade and scale animations. It reports one
 * answer through AlertResultListener. Title, message and button labels travel in the arguments
 * bundle. The target fragment, input mode, cancel flag and result string are static, so each
 * newInstance call overwrites them for every instance.
 */
public class ConfirmDialogFragment extends DialogFragment implements View.OnKeyListener {

    /**
     * Static and read in onAttach to choose who receives the result. Null means the host activity.
     */
    private static Fragment targetFragment;
    /**
     * -1 means the message keeps the gravity set by the layout.
     */
    private int gravity = -1;
    private WTextView titleView, messageView, positiveView, negativeView;
    private WEditText inputView;
    /**
     * When true, a cancel by back press or outside touch sends no result. Only the overloads
     * taking callCancel set it; the others keep the last value.
     */
    private static boolean skipCancelCallback = false;

    // Static variables enabling this class to give a single callback on return
    static String result; // passed back with the return call
    private static boolean inputMode = false; // is this dialog an input dialog?

    // Callbacks
    AlertResultListener listener;
    private boolean answered = false; // set once this dialog has begun to report its answer

    /**
     * Internal method for this class and its click listeners to remove
     * this dialog
     * 
     * @param dialog handle to the dialog to dismiss
     * @param _result the result passed on
     * @param result the answer given
     */
    static void dismissFromListener(ConfirmDialogFragment dialog, String _result, boolean result) {
        // Button clicks take the same path as the Enter key: animate out, then report.
        dialog.dismiss(_result, result);
    }

    @Override
    public void onAttach(Activity activity) {
        // A listener given through setListener before attach wins. Otherwise the target fragment
        // or the activity is cast, and a failed cast is rethrown with a clearer message.
        super.onAttach(activity);

        /* Verify that the host activity implements the callback interface */
        try {

            /* Instantiate the listener so we can send events to the host */
            if (listener == null) {

                /* If no target fragment is selected... */
                if (targetFragment == null) {
                    listener = (AlertResultListener) activity;
                }
                else { // if a target fragment is requested...
                    listener = (AlertResultListener) targetFragment;
                }

            }

        }
        catch (ClassCastException e) {

            /* The activity doesn't implement the interface, throw exception */
            throw new ClassCastException(activity.toString()
                    + " must implement IConfirmDialogListener");

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The window resizes for the soft keyboard, so the input field and buttons stay reachable
        // in input mode.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Plain confirm dialog that reports to the host activity. mResult is the string passed back in
     * onResult.
     */
    public static ConfirmDialogFragment newInstance(String mResult, String title, String message,
            String positive, String negative) {

        ConfirmDialogFragment f = new ConfirmDialogFragment();

        // Supply input text as an argument.
        Bundle args = new Bundle();
        args.putString("dialog-title", title);
        args.putString("dialog-message", message);
        args.putString("dialog-positive", positive);
        args.putString("dialog-negative", negative);

        f.setArguments(args);
        targetFragment = null; // no target fragment
        inputMode = false;
        result = mResult;

        return f;
    }

    /**
     * Leaves targetFragment and skipCancelCallback as the previous newInstance call set them.
     */
    public static ConfirmDialogFragment newInstance(String mResult, String title, String message,
            String positive, String negative, boolean isInput) {

        ConfirmDialogFragment f = new ConfirmDialogFragment();

        // Supply input text as an argument.
        Bundle args = new Bundle();
        args.putString("dialog-title", title);
        args.putString("dialog-message", message);
        args.putString("dialog-positive", positive);
        args.putString("dialog-negative", negative);

        f.setArguments(args);
        inputMode = isInput;
        result = mResult;
        return f;
    }

    /**
     * _targetFragment must implement AlertResultListener, or onAttach throws ClassCastException.
     */
    public static ConfirmDialogFragment newInstance(String mResult, String title, String message,
            String positive, String negative, Fragment _targetFragment) {

        ConfirmDialogFragment f = new ConfirmDialogFragment();

        // Supply input text as an argument.
        Bundle args = new Bundle();
        args.putString("dialog-title", title);
        args.putString("dialog-message", message);
        args.putString("dialog-positive", positive);
        args.putString("dialog-negative", negative);

        f.setArguments(args);
        targetFragment = _targetFragment;
        inputMode = false;
        result = mResult;
        return f;
    }

    /**
     * callCancel is stored as skipCancelCallback. True means onCancel sends nothing.
     */
    public static ConfirmDialogFragment newInstance(String mResult, String title, String message,
            String positive, String negative, Fragment _targetFragment, boolean callCancel) {

        ConfirmDialogFragment f = new ConfirmDialogFragment();

        // Supply input text as an argument.
        Bundle args = new Bundle();
        args.putString("dialog-title", title);
        args.putString("dialog-message", message);
        args.putString("dialog-positive", positive);
        args.putString("dialog-negative", negative);

        f.setArguments(args);
        skipCancelCallback = callCancel;
        targetFragment = _targetFragment;
        inputMode = false;
        result = mResult;
        return f;
    }

    public static ConfirmDialogFragment newInstance(String mResult, String title, String message,
            String positive, String negative, Fragment _targetFragment, boolean callCancel,
            boolean isInput) {

        ConfirmDialogFragment f = new ConfirmDialogFragment();

        // Supply input text as an argument.
        Bundle args = new Bundle();
        args.putString("dialog-title", title);
        args.putString("dialog-message", message);
        args.putString("dialog-positive", positive);
        args.putString("dialog-negative", negative);

        f.setArguments(args);
        inputMode = isInput;
        skipCancelCallback = callCancel;
        targetFragment = _targetFragment;
        result = mResult;
        return f;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves a marker entry whose key and value are both the simple class name.
        outState.putString(ConfirmDialogFragment.class.getSimpleName(),
                ConfirmDialogFragment.class.getSimpleName());
        super.onSaveInstanceState(outState);
    }

    public void setGravity(int newGravity) {
        gravity = newGravity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame and a full-screen theme without a title bar. The layout draws its own dimmed
        // background and box.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background lets only the layout's faded view dim the screen.
        getDialog().getWindow()
                .setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        /* Inflate the dialog layout */
        View result = inflater.inflate(ResLayout.wdialog_confirm, container);

        /* Set dialog title to condition */
        titleView = (WTextView) result.findViewById(ResId.wdialogconfirm_title);
        titleView.setText(getArguments().getString("dialog-title"));

        /* Set dialog message to condition */
        messageView = (WTextView) result.findViewById(ResId.wdialogconfirm_message);
        messageView.setText(getArguments().getString("dialog-message"));

        if (gravity != -1) {
            messageView.setGravity(gravity);
        }

        // This runs after the setGravity value is applied, so input mode always centres the
        // message.
        if (inputMode) {
            /* Set the user's controls for this dialog */
            inputView = (WEditText) result.findViewById(ResId.wdialogconfirm_edittext);
            inputView.setVisibility(View.VISIBLE);
            messageView.setGravity(Gravity.CENTER);

            /* Set an enter listener to automatically press positive button */
            inputView.setOnKeyListener(this);
        }
        else { // hide the edittext
            // The edit text is looked up in both branches, so dismiss and onCancel can read
            // inputView.
            inputView = (WEditText) result.findViewById(ResId.wdialogconfirm_edittext);
            inputView.setVisibility(View.GONE);
        }

        /* Set positive text to proper condition */
        positiveView = (WTextView) result.findViewById(ResId.wdialogconfirm_positive);
        positiveView.setText(getArguments().getString("dialog-positive"));
        positiveView.setOnClickListener(new ConfirmPositiveListener(this));

        /* Set negative text to proper condition */
        negativeView = (WTextView) result.findViewById(ResId.wdialogconfirm_negative);
        negativeView.setText(getArguments().getString("dialog-negative"));
        negativeView.setOnClickListener(new ConfirmNegativeListener(this));

        /* Initialize close button listener, if the layout has one */
        View cancelButton = result.findViewById(ResId.wdialogconfirm_btn_close);
        // The close button is optional in the layout.
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new DismissOnClickListener(this));
        }

        return result;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final View faded = getView().findViewById(ResId.wdialogconfirm_faded_layout);
        final View box = getView().findViewById(ResId.wdialogconfirm_box_layout);

        /* Animate in only if the background layout carries no tag */
        if (faded.getTag() == null) {

            // Each part animates only while it is visible, so a layout can hide either one.
            if (faded.getVisibility() != View.GONE) {
                /* ANIMATE the dialog Background in */
                Animation fade = AnimationUtils.loadAnimation(getActivity(),
                        ResAnim.dialog_bg_in);
                faded.startAnimation(fade);
            }
            if (box.getVisibility() != View.GONE) {
                /* ANIMATE the Dialog itself in */
                Animation scale = AnimationUtils.loadAnimation(getActivity(),
                        ResAnim.dialog_box_in);
                box.startAnimation(scale);
            }

        }

    }

    /**
     * Reports the static result string. In input mode "|" and the typed text are appended:
     * "rename" with "abc" typed gives "rename|abc". With animation, reporting and dismissal wait
     * for the box animation to end.
     */
    private void dismiss(String result, boolean answer) {
        if (answered) {
            return;
        }
        answered = true;

        final View faded = getView().findViewById(ResId.wdialogconfirm_faded_layout);
        final View box = getView().findViewById(ResId.wdialogconfirm_box_layout);

        /* If in input mode - attach value to this result */
        if (inputMode) {
            this.result += "|" + inputView.getText();
        }

        /* Animate out only if the background layout carries no tag */
        if (faded.getTag() == null) {

            //  animation - fade OUT and shrink the background layout using XML animations!
            Animation fade = AnimationUtils.loadAnimation(getActivity(),
                    ResAnim.dialog_bg_out);
            // The end of the box scale triggers the result. The fade has no listener of its own.
            Animation scale = AnimationUtils.loadAnimation(getActivity(),
                    ResAnim.dialog_box_out);

            faded.startAnimation(fade);
            box.startAnimation(scale);

            // Stop animation - callback to stop/dismiss
            scale.setAnimationListener(new AnimationEndListener(this, answer)); // animation for my dialog
        }
        else { // no animation - dismiss now!
            // The listener is told before the dialog goes away.
            listener.onResult(this.result, answer);
            dismiss();
        }

    }

    /**
     * A back press or outside touch answers false unless skipCancelCallback is set. Input text is
     * appended the same way as in dismiss.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        /* If is in input mode - attach value to this result */
        if (inputMode) {
            this.result += "|" + inputView.getText();
        }

        if (!skipCancelCallback) {
            listener.onResult(this.result, false);
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the down action counts, so one Enter press answers once. Returning false still lets
        // the edit text see the key.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            dismiss(result, true);
        }
        return false;
    }

    /**
     * Call before attach. onAttach only fills a listener that is still null.
     */
    public void setListener(AlertResultListener listener) {
        this.listener = listener;
    }
}
