// Stand-in for android.support.v4.app.DialogFragment: hands on to the framework DialogFragment
// (Fragment.Host) that stands for it.
package android.support.v4.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class DialogFragment extends Fragment {
    public static final int STYLE_NORMAL = 0, STYLE_NO_TITLE = 1, STYLE_NO_FRAME = 2, STYLE_NO_INPUT = 3;

    public void show(FragmentManager manager, String tag) { host.show(manager.fm, tag); }
    public void dismiss() { host.dismiss(); }
    public Dialog getDialog() { return host.getDialog(); }
    public void setStyle(int style, int theme) { host.setStyle(style, theme); }
    public void setCancelable(boolean cancelable) { host.setCancelable(cancelable); }

    public Dialog onCreateDialog(Bundle savedInstanceState) { return host.superCreateDialog(savedInstanceState); }
    public void onCancel(DialogInterface dialog) {}
    public void onDismiss(DialogInterface dialog) {}
}
