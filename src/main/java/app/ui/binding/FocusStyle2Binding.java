/*
 * Binds the layout_focus_style_2 layout, a FrameLayout root with three TextViews for hour, tv_m
 * and minute, to typed fields. inflate creates the view and calls bind, which checks each child in
 * turn and throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.wl.toolbox.quitphone.R;

public final class FocusStyle2Binding implements ViewBinding
{
    private final FrameLayout rootView;
    public final TextView tvHour;
    public final TextView tvM;
    public final TextView tvMinute;
    /**
     * Private, so only bind creates instances, after the three lookups succeed.
     */
    private FocusStyle2Binding(FrameLayout rootView, TextView tvHour, TextView tvM, TextView tvMinute)
    {
        this.rootView = rootView;
        this.tvHour = tvHour;
        this.tvM = tvM;
        this.tvMinute = tvMinute;
    }

    @Override
    public FrameLayout getRoot()
    {
        return this.rootView;
    }

    /**
     * Looks up tv_hour, tv_m and tv_minute in that order. id is updated before each search, so the
     * exception names the first view that is absent.
     */
    public static FocusStyle2Binding bind(View rootView) {
        int id = R.id.tv_hour;
        TextView tvHour = rootView.findViewById(R.id.tv_hour);
        if (tvHour != null) {
            id = R.id.tv_m;
            TextView tvM = rootView.findViewById(R.id.tv_m);
            if (tvM != null) {
                id = R.id.tv_minute;
                TextView tvMinute = rootView.findViewById(R.id.tv_minute);
                if (tvMinute != null) {
                    // The FrameLayout cast comes after the lookups, so a root of another type
                    // throws ClassCastException only when all three children exist.
                    return new FocusStyle2Binding((FrameLayout) rootView, tvHour, tvM, tvMinute);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FocusStyle2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToRoot true, root must be non-null because addView is called on it.
     */
    public static FocusStyle2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Always false here, so root only supplies layout params and the explicit addView is the
        // single attach.
        View viewInflate = inflater.inflate(R.layout.layout_focus_style_2, root, false);
        if (attachToRoot) {
            root.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
