/*
 * Binds the layout_focus_style_3 layout, a RelativeLayout root, to TextViews for hour, tv_m and
 * minute. inflate creates the view and hands it to bind. bind also requires a content LinearLayout
 * before the private constructor keeps the three text fields. Unlike the style 1 binding, tv_m
 * here is a plain TextView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bun.miitmdid.R;

public final class FocusStyle3Binding implements ViewBinding
{
    private final RelativeLayout rootView;
    public final TextView tvHour;
    /**
     * The view with ID tv_m in this layout must be a TextView, or bind throws ClassCastException
     * at the lookup.
     */
    public final TextView tvM;
    public final TextView tvMinute;
    /**
     * Takes content as an argument so that bind can only succeed when it exists, though no field
     * keeps it.
     */
    private FocusStyle3Binding(RelativeLayout rootView, LinearLayout content, TextView tvHour,
           TextView tvM, TextView tvMinute)
    {
        this.rootView = rootView;
        this.tvHour = tvHour;
        this.tvM = tvM;
        this.tvMinute = tvMinute;
    }

    @Override
    public RelativeLayout getRoot()
    {
        return this.rootView;
    }

    /**
     * content is looked up with the imported R class and the rest with the app's R. content must
     * exist but is not stored. id follows the current ID, so the error names the first missing
     * view.
     */
    public static FocusStyle3Binding bind(View rootView) {
        int id = R.id.content;
        LinearLayout content = rootView.findViewById(R.id.content);
        if (content != null) {
            id = com.wl.toolbox.quitphone.R.id.tv_hour;
            TextView tvHour = rootView.findViewById(com.wl.toolbox.quitphone.R.id.tv_hour);
            if (tvHour != null) {
                id = com.wl.toolbox.quitphone.R.id.tv_m;
                TextView tvM = rootView.findViewById(com.wl.toolbox.quitphone.R.id.tv_m);
                if (tvM != null) {
                    id = com.wl.toolbox.quitphone.R.id.tv_minute;
                    TextView tvMinute = rootView.findViewById(com.wl.toolbox.quitphone.R.id.tv_minute);
                    if (tvMinute != null) {
                        // The RelativeLayout cast runs after all four lookups, so a wrong root
                        // type surfaces only when every child was found.
                        return new FocusStyle3Binding((RelativeLayout) rootView, content, tvHour, tvM, tvMinute);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FocusStyle3Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * root must be non-null when attachToRoot is true, because addView is called on it.
     */
    public static FocusStyle3Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates with false so root only shapes the layout params, and the view is attached at
        // most once, by the addView below.
        View viewInflate = inflater.inflate(com.wl.toolbox.quitphone.R.layout.layout_focus_style_3, root, false);
        if (attachToRoot) {
            root.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
