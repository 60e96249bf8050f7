/*
 * Binds the layout_focus_style_default layout, a FrameLayout root, to six TextViews: two minute
 * digits, two second digits, tv_m and a slogan. inflate creates the view and passes it to bind.
 * bind requires every child before the private constructor stores them, so no field is null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.wl.toolbox.quitphone.R;

public final class FocusStyleDefaultBinding implements ViewBinding
{
    private final FrameLayout rootView;
    /**
     * minuteL, minuteR, secondL and secondR map to minute_l, minute_r, second_l and second_r,
     * looked up in that order.
     */
    public final TextView minuteL;
    public final TextView minuteR;
    public final TextView secondL;
    public final TextView secondR;
    public final TextView tvM;
    public final TextView tvSlogan;
    /**
     * Private and reached only from bind once all six lookups succeed.
     */
    private FocusStyleDefaultBinding(FrameLayout rootView, TextView minuteL, TextView minuteR,
            TextView secondL, TextView secondR, TextView tvM,
           TextView tvSlogan)
    {
        this.rootView = rootView;
        this.minuteL = minuteL;
        this.minuteR = minuteR;
        this.secondL = secondL;
        this.secondR = secondR;
        this.tvM = tvM;
        this.tvSlogan = tvSlogan;
    }

    @Override
    public FrameLayout getRoot()
    {
        return this.rootView;
    }

    /**
     * Checks minute_l, minute_r, second_l, second_r, tv_m and tv_slogan in that order. id holds the
     * ID being searched, so the exception names the first one absent and no later ID is looked up.
     */
    public static FocusStyleDefaultBinding bind(View rootView) {
        int id = R.id.minute_l;
        TextView minuteL = rootView.findViewById(R.id.minute_l);
        if (minuteL != null) {
            id = R.id.minute_r;
            TextView minuteR = rootView.findViewById(R.id.minute_r);
            if (minuteR != null) {
                id = R.id.second_l;
                TextView secondL = rootView.findViewById(R.id.second_l);
                if (secondL != null) {
                    id = R.id.second_r;
                    TextView secondR = rootView.findViewById(R.id.second_r);
                    if (secondR != null) {
                        id = R.id.tv_m;
                        TextView tvM = rootView.findViewById(R.id.tv_m);
                        if (tvM != null) {
                            id = R.id.tv_slogan;
                            TextView tvSlogan = rootView.findViewById(R.id.tv_slogan);
                            if (tvSlogan != null) {
                                // The FrameLayout cast happens last, so a root of another type
                                // fails with ClassCastException only after every child is found.
                                return new FocusStyleDefaultBinding((FrameLayout) rootView, minuteL, minuteR, secondL, secondR, tvM, tvSlogan);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns id into its package:id/name form, so a missing second_r yields a
        // message ending in ":id/second_r".
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FocusStyleDefaultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToRoot true, root must be non-null because addView is called on it.
     */
    public static FocusStyleDefaultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes root with false, so attaching happens only through the explicit addView below.
        View viewInflate = inflater.inflate(R.layout.layout_focus_style_default, root, false);
        if (attachToRoot) {
            root.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
