package app.resources;

import com.talvaria.android.app.R;

/**
 * Animation resource ids of the dialogs; each holds the R.anim id of the same name.
 */
public final class ResAnim {
    public static final int dialog_bg_in = R.anim.dialog_bg_in;
    public static final int dialog_bg_out = R.anim.dialog_bg_out;
    public static final int dialog_box_in = R.anim.dialog_box_in;
    public static final int dialog_box_out = R.anim.dialog_box_out;
}
