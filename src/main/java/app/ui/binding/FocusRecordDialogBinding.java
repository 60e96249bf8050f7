/*
 * Binds the dialog_focus_record layout, a LinearLayout root with one CommonButton and three
 * TextViews, to typed fields. inflate creates the view and passes it to bind. bind verifies the
 * four children before the private constructor stores them, so the fields are never null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.wl.quitphone.widgets.CommonButton;
import com.wl.toolbox.quitphone.R;

public final class FocusRecordDialogBinding implements ViewBinding
{
    /**
     * Exposed only through getRoot, typed as LinearLayout.
     */
    private final LinearLayout rootView;
    public final CommonButton btnComplete;
    public final TextView tvDateTime;
    public final TextView tvTipFocus;
    public final TextView tvTotalFocusWeek;
    /**
     * Private, so instances come only from bind after all four lookups succeed.
     */
    private FocusRecordDialogBinding(LinearLayout rootView, CommonButton btnComplete,
            TextView tvDateTime, TextView tvTipFocus, TextView tvTotalFocusWeek)
    {
        this.rootView = rootView;
        this.btnComplete = btnComplete;
        this.tvDateTime = tvDateTime;
        this.tvTipFocus = tvTipFocus;
        this.tvTotalFocusWeek = tvTotalFocusWeek;
    }

    @Override
    public LinearLayout getRoot()
    {
        return this.rootView;
    }

    /**
     * Checks btn_complete, tv_date_time, tv_tip_focus and tv_total_focus_week in that order. id
     * tracks the current ID, so the exception names the first missing view. The view with ID
     * btn_complete must be a CommonButton, or the assignment cast fails.
     */
    public static FocusRecordDialogBinding bind(View rootView) {
        int id = R.id.btn_complete;
        CommonButton btnComplete = rootView.findViewById(R.id.btn_complete);
        if (btnComplete != null) {
            id = R.id.tv_date_time;
            TextView tvDateTime = rootView.findViewById(R.id.tv_date_time);
            if (tvDateTime != null) {
                id = R.id.tv_tip_focus;
                TextView tvTipFocus = rootView.findViewById(R.id.tv_tip_focus);
                if (tvTipFocus != null) {
                    id = R.id.tv_total_focus_week;
                    TextView tvTotalFocusWeek = rootView.findViewById(R.id.tv_total_focus_week);
                    if (tvTotalFocusWeek != null) {
                        // The root cast happens after the child lookups, so a root of another type
                        // throws ClassCastException only when all four children exist.
                        return new FocusRecordDialogBinding((LinearLayout) rootView, btnComplete, tvDateTime, tvTipFocus, tvTotalFocusWeek);
                    }
                }
            }
        }
        // getResourceName renders the int ID as package:id/name for the message, for example
        // ending in ":id/tv_tip_focus" when that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FocusRecordDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToRoot is true, root must be non-null, since root.addView is called on it.
     */
    public static FocusRecordDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Always passes false here, so root only supplies layout params and the view is attached
        // at most once, below.
        View viewInflate = inflater.inflate(R.layout.dialog_focus_record, root, false);
        if (attachToRoot) {
            root.addView(viewInflate);
        }
        // Binding happens after the optional attach, so a failed lookup leaves the view already
        // added to root.
        return bind(viewInflate);
    }
}
