// Stand-in for android.support.v4.widget.SwipeRefreshLayout: a FrameLayout that asks its listener to
// refresh when pulled down while its child is scrolled to the top.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY;
    private final int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    public SwipeRefreshLayout(Context context) { super(context); }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setOnRefreshListener(OnRefreshListener listener) { this.listener = listener; }

    /**
     * Ignored; unlike the support widget, no spinner is drawn.
     */
    public void setColorSchemeResources(int... colorResIds) {}

    public void setRefreshing(boolean refreshing) { this.refreshing = refreshing; }

    public boolean isRefreshing() { return refreshing; }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downY = e.getY();
        return e.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && e.getY() - downY > slop
                && (child == null || !child.canScrollVertically(-1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Refresh fires on release past four touch slops, not at the support widget's own trigger
        // distance.
        if (e.getActionMasked() == MotionEvent.ACTION_UP && !refreshing && e.getY() - downY > 4 * slop) {
            refreshing = true;
            if (listener != null) listener.onRefresh();
        }
        return true;
    }
}
