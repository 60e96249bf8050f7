/*
 * Binds the views of the layout_focus_lock layout, whose root is a LinearLayout, to typed fields.
 * inflate builds the layout, can add it to a parent, and then hands it to bind. bind looks up each
 * required child by ID and throws a NullPointerException naming the first one it cannot find. The
 * private constructor runs only after every lookup has succeeded. Callers then read the public
 * final fields, which stay tied to the view tree they were bound from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.wl.toolbox.quitphone.R;

public final class FocusLockBinding implements ViewBinding
{
    /**
     * Private, and read through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    private final LinearLayout rootView;
    /**
     * Each public field holds the child that bind found under the matching snake_case ID, for
     * example hourL under hour_l. None is null, because the constructor is only reached once every
     * lookup has returned a view.
     */
    public final ImageView btnStopFocus;
    public final TextView hourL;
    public final TextView hourR;
    public final ImageView icoFocusTag;
    public final ImageView iconMusic;
    public final ImageView iconWidget;
    public final TextView minuteL;
    public final TextView minuteR;
    public final TextView secondL;
    public final TextView secondR;
    public final TextView tvDateWeek;
    public final TextView tvFocusTag;
    public final TextView tvM;
    public final TextView tvSlogan;
    public final TextView tvTimeSlot;
    public final TextView tvTitleFocusMode;
    /**
     * Private so that bind is the only way to build an instance. llCustomerFocusTag and
     * tvOldFocusTag are passed in but not assigned to any field, yet bind still requires both, so
     * the layout must contain them.
     */
    private FocusLockBinding(LinearLayout rootView, ImageView btnStopFocus, TextView hourL,
            TextView hourR, ImageView icoFocusTag, ImageView iconMusic, ImageView iconWidget,
            LinearLayout llCustomerFocusTag, TextView minuteL, TextView minuteR, TextView secondL,
            TextView secondR, TextView tvDateWeek, TextView tvFocusTag, TextView tvM,
            ImageView tvOldFocusTag, TextView tvSlogan, TextView tvTimeSlot,
            TextView tvTitleFocusMode)
    {
        this.rootView = rootView;
        this.btnStopFocus = btnStopFocus;
        this.hourL = hourL;
        this.hourR = hourR;
        this.icoFocusTag = icoFocusTag;
        this.iconMusic = iconMusic;
        this.iconWidget = iconWidget;
        this.minuteL = minuteL;
        this.minuteR = minuteR;
        this.secondL = secondL;
        this.secondR = secondR;
        this.tvDateWeek = tvDateWeek;
        this.tvFocusTag = tvFocusTag;
        this.tvM = tvM;
        this.tvSlogan = tvSlogan;
        this.tvTimeSlot = tvTimeSlot;
        this.tvTitleFocusMode = tvTitleFocusMode;
    }

    /**
     * Returns the same LinearLayout object that bind received and cast.
     */
    @Override
    public LinearLayout getRoot()
    {
        return this.rootView;
    }

    /**
     * Runs eighteen findViewById lookups, nested so that the first null ends the chain at once and
     * no later ID is searched. findViewById searches rootView and its descendants.
     */
    public static FocusLockBinding bind(View rootView) {
        // id is set before each lookup, never after it, so a failure reports the ID being searched
        // rather than the previous one.
        int id = R.id.btn_stop_focus;
        // The result type is inferred from the variable. If a view with this ID exists but is not
        // an ImageView, the assignment throws ClassCastException instead of reaching the null
        // check.
        ImageView btnStopFocus = rootView.findViewById(R.id.btn_stop_focus);
        if (btnStopFocus != null) {
            id = R.id.hour_l;
            TextView hourL = rootView.findViewById(R.id.hour_l);
            if (hourL != null) {
                id = R.id.hour_r;
                TextView hourR = rootView.findViewById(R.id.hour_r);
                if (hourR != null) {
                    id = R.id.ico_focus_tag;
                    ImageView icoFocusTag = rootView.findViewById(R.id.ico_focus_tag);
                    if (icoFocusTag != null) {
                        id = R.id.icon_music;
                        ImageView iconMusic = rootView.findViewById(R.id.icon_music);
                        if (iconMusic != null) {
                            id = R.id.icon_widget;
                            ImageView iconWidget = rootView.findViewById(R.id.icon_widget);
                            if (iconWidget != null) {
                                id = R.id.ll_customer_focus_tag;
                                LinearLayout llCustomerFocusTag = rootView.findViewById(R.id.ll_customer_focus_tag);
                                if (llCustomerFocusTag != null) {
                                    id = R.id.minute_l;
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
                                                    id = R.id.tv_date_week;
                                                    TextView tvDateWeek = rootView.findViewById(R.id.tv_date_week);
                                                    if (tvDateWeek != null) {
                                                        id = R.id.tv_focus_tag;
                                                        TextView tvFocusTag = rootView.findViewById(R.id.tv_focus_tag);
                                                        if (tvFocusTag != null) {
                                                            id = R.id.tv_m;
                                                            TextView tvM = rootView.findViewById(R.id.tv_m);
                                                            if (tvM != null) {
                                                                id = R.id.tv_old_focus_tag;
                                                                ImageView tvOldFocusTag = rootView.findViewById(R.id.tv_old_focus_tag);
                                                                if (tvOldFocusTag != null) {
                                                                    id = R.id.tv_slogan;
                                                                    TextView tvSlogan = rootView.findViewById(R.id.tv_slogan);
                                                                    if (tvSlogan != null) {
                                                                        id = R.id.tv_time_slot;
                                                                        TextView tvTimeSlot = rootView.findViewById(R.id.tv_time_slot);
                                                                        if (tvTimeSlot != null) {
                                                                            id = R.id.tv_title_focus_mode;
                                                                            TextView tvTitleFocusMode = rootView.findViewById(R.id.tv_title_focus_mode);
                                                                            if (tvTitleFocusMode != null) {
                                                                                // rootView is cast only here, so a root that is not
                                                                                // a LinearLayout fails with ClassCastException only
                                                                                // after all eighteen children were found.
                                                                                return new FocusLockBinding((LinearLayout) rootView, btnStopFocus, hourL, hourR, icoFocusTag, iconMusic, iconWidget, llCustomerFocusTag, minuteL, minuteR, secondL, secondR, tvDateWeek, tvFocusTag, tvM, tvOldFocusTag, tvSlogan, tvTimeSlot, tvTitleFocusMode);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the int ID into its
        // package:type/name form, so a missing tv_slogan gives a message ending in
        // ":id/tv_slogan".
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and leaves the view detached. With a null parent the inflater has no
     * parent to build layout params for the root.
     */
    public static FocusLockBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * root may be null only when attachToRoot is false, because true leads to root.addView.
     */
    public static FocusLockBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes root but always false, so the inflater can use root for the layout params without
        // attaching. The view is attached at most once, by the explicit addView below.
        View viewInflate = inflater.inflate(R.layout.layout_focus_lock, root, false);
        if (attachToRoot) {
            root.addView(viewInflate);
        }
        // bind runs after any attach, so a missing child throws even though the view has already
        // been added to root.
        return bind(viewInflate);
    }
}
