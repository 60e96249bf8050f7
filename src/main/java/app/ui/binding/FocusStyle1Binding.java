/*
 * Binds the layout_focus_style_1 layout, a RelativeLayout root, to an hour text, a minute text and
 * a CommonButton under tv_m. inflate creates the view and passes it to bind. bind requires a
 * content LinearLayout plus the three children before the private constructor stores them.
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
import com.wl.quitphone.widgets.CommonButton;

public final class FocusStyle1Binding implements ViewBinding
{
    private final RelativeLayout rootView;
    public final TextView tvHour;
    /**
     * Typed as CommonButton here, so the view with ID tv_m in this layout must be a CommonButton,
     * or bind throws ClassCastException at the lookup.
     */
    public final CommonButton tvM;
    public final TextView tvMinute;
    /**
     * content is a parameter but no field stores it, so callers cannot reach it through this
     * binding.
     */
    private FocusStyle1Binding(RelativeLayout rootView, LinearLayout content, TextView tvHour,
            CommonButton tvM, TextView tvMinute)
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
     * content is looked up with the imported R class and the rest with com.wl.toolbox.quitphone.R.
     * id holds whichever ID was being searched, so the error message resolves the right resource
     * name. content must exist but is not exposed as a field.
     */
    public static FocusStyle1Binding bind(View rootView) {
        // Both R classes are needed because content comes from the imported R while the other
        // three IDs are qualified with the app's R.
        int id = R.id.content;
        LinearLayout content = rootView.findViewById(R.id.content);
        if (content != null) {
            id = com.wl.toolbox.quitphone.R.id.tv_hour;
            TextView tvHour = rootView.findViewById(com.wl.toolbox.quitphone.R.id.tv_hour);
            if (tvHour != null) {
                id = com.wl.toolbox.quitphone.R.id.tv_m;
                CommonButton tvM = rootView.findViewById(com.wl.toolbox.quitphone.R.id.tv_m);
                if (tvM != null) {
                    id = com.wl.toolbox.quitphone.R.id.tv_minute;
                    TextView tvMinute = rootView.findViewById(com.wl.toolbox.quitphone.R.id.tv_minute);
                    if (tvMinute != null) {
                        // The RelativeLayout cast runs only after all four lookups succeed.
                        return new FocusStyle1Binding((RelativeLayout) rootView, content, tvHour, tvM, tvMinute);
                    }
                }
            }
        }
        // getResourceName resolves id against the app's resources, whichever R class the ID came
        // from.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FocusStyle1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * root must be non-null when attachToRoot is true, since addView is called on it.
     */
    public static FocusStyle1Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes root with false so layout params are built from it, and attaching happens at most
        // once, below.
        View viewInflate = inflater.inflate(com.wl.toolbox.quitphone.R.layout.layout_focus_style_1, root, false);
        if (attachToRoot) {
            root.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
