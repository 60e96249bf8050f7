/*
 * Binds the dialog_focus_static layout, a RelativeLayout root, to typed fields. The fields cover a
 * CustomerMonthPager, previous and next arrows, month summary texts, seven week-label texts and a
 * nested VipLayoutBinding. inflate creates the view and calls bind. bind checks each child in a
 * fixed order, builds the nested binding from the layoutVip subtree, and throws a
 * NullPointerException naming the first missing ID. All fields are final and non-null once an
 * instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ldf.calendar.view.CustomerMonthPager;
import com.wl.toolbox.quitphone.R;

public final class FocusStaticDialogBinding implements ViewBinding
{
    /**
     * Read through getRoot, which returns it typed as RelativeLayout.
     */
    private final RelativeLayout rootView;
    /**
     * Found under the ID monthVp. The view there must be a CustomerMonthPager, or the assignment
     * in bind throws ClassCastException.
     */
    public final CustomerMonthPager monthPager;
    public final ImageView nextMonth;
    public final ImageView preMonth;
    public final LinearLayout staticContent;
    public final TextView tvCurMonth;
    public final TextView tvMonthLongestTime;
    public final TextView tvMonthTotalTime;
    /**
     * tvWeek0 to tvWeek6 map one-to-one to tv_week_0 to tv_week_6 and are looked up in that index
     * order.
     */
    public final TextView tvWeek0;
    public final TextView tvWeek1;
    public final TextView tvWeek2;
    public final TextView tvWeek3;
    public final TextView tvWeek4;
    public final TextView tvWeek5;
    public final TextView tvWeek6;
    /**
     * A nested binding built from the subtree under layoutVip, not a single view. It shares its
     * views with this binding's tree.
     */
    public final VipLayoutBinding vipLayout;
    /**
     * Private and reached only from bind. vipLayout comes second in the argument list, matching
     * the order of the lookups in bind rather than the order of the field declarations.
     */
    private FocusStaticDialogBinding(RelativeLayout rootView, VipLayoutBinding vipLayout,
            CustomerMonthPager monthPager, ImageView nextMonth, ImageView preMonth,
            LinearLayout staticContent, TextView tvCurMonth,
            TextView tvMonthLongestTime, TextView tvMonthTotalTime, TextView tvWeek0, TextView tvWeek1,
            TextView tvWeek2, TextView tvWeek3, TextView tvWeek4, TextView tvWeek5, TextView tvWeek6)
    {
        this.rootView = rootView;
        this.vipLayout = vipLayout;
        this.monthPager = monthPager;
        this.nextMonth = nextMonth;
        this.preMonth = preMonth;
        this.staticContent = staticContent;
        this.tvCurMonth = tvCurMonth;
        this.tvMonthLongestTime = tvMonthLongestTime;
        this.tvMonthTotalTime = tvMonthTotalTime;
        this.tvWeek0 = tvWeek0;
        this.tvWeek1 = tvWeek1;
        this.tvWeek2 = tvWeek2;
        this.tvWeek3 = tvWeek3;
        this.tvWeek4 = tvWeek4;
        this.tvWeek5 = tvWeek5;
        this.tvWeek6 = tvWeek6;
    }

    @Override
    public RelativeLayout getRoot()
    {
        return this.rootView;
    }

    /**
     * Lookup order is layoutVip, monthVp, nextMonth, preMonth, static_content, tv_cur_month, the
     * two month totals, then tv_week_0 through tv_week_6. id records the ID being searched, so a
     * missing tv_week_3 yields a message ending in ":id/tv_week_3".
     */
    public static FocusStaticDialogBinding bind(View rootView) {
        int id = R.id.layoutVip;
        // Looked up as a plain View because only its subtree is needed, to hand to
        // VipLayoutBinding.bind.
        View layoutVip = rootView.findViewById(R.id.layoutVip);
        if (layoutVip != null) {
            // The nested binding is built before monthVp is searched, so any exception it raises
            // comes ahead of every later check here.
            VipLayoutBinding vipLayout = VipLayoutBinding.bind(layoutVip);
            id = R.id.monthVp;
            CustomerMonthPager monthPager = rootView.findViewById(R.id.monthVp);
            if (monthPager != null) {
                id = R.id.nextMonth;
                ImageView nextMonth = rootView.findViewById(R.id.nextMonth);
                if (nextMonth != null) {
                    id = R.id.preMonth;
                    ImageView preMonth = rootView.findViewById(R.id.preMonth);
                    if (preMonth != null) {
                        id = R.id.static_content;
                        // static_content must be a LinearLayout for this assignment to succeed.
                        LinearLayout staticContent = rootView.findViewById(R.id.static_content);
                        if (staticContent != null) {
                            id = R.id.tv_cur_month;
                            TextView tvCurMonth = rootView.findViewById(R.id.tv_cur_month);
                            if (tvCurMonth != null) {
                                id = R.id.tv_month_longest_time;
                                TextView tvMonthLongestTime = rootView.findViewById(R.id.tv_month_longest_time);
                                if (tvMonthLongestTime != null) {
                                    id = R.id.tv_month_total_time;
                                    TextView tvMonthTotalTime = rootView.findViewById(R.id.tv_month_total_time);
                                    if (tvMonthTotalTime != null) {
                                        id = R.id.tv_week_0;
                                        TextView tvWeek0 = rootView.findViewById(R.id.tv_week_0);
                                        if (tvWeek0 != null) {
                                            id = R.id.tv_week_1;
                                            TextView tvWeek1 = rootView.findViewById(R.id.tv_week_1);
                                            if (tvWeek1 != null) {
                                                id = R.id.tv_week_2;
                                                TextView tvWeek2 = rootView.findViewById(R.id.tv_week_2);
                                                if (tvWeek2 != null) {
                                                    id = R.id.tv_week_3;
                                                    TextView tvWeek3 = rootView.findViewById(R.id.tv_week_3);
                                                    if (tvWeek3 != null) {
                                                        id = R.id.tv_week_4;
                                                        TextView tvWeek4 = rootView.findViewById(R.id.tv_week_4);
                                                        if (tvWeek4 != null) {
                                                            id = R.id.tv_week_5;
                                                            TextView tvWeek5 = rootView.findViewById(R.id.tv_week_5);
                                                            if (tvWeek5 != null) {
                                                                id = R.id.tv_week_6;
                                                                TextView tvWeek6 = rootView.findViewById(R.id.tv_week_6);
                                                                if (tvWeek6 != null) {
                                                                    // The cast to RelativeLayout comes last, so a root
                                                                    // of another type fails only after all fifteen
                                                                    // lookups have passed.
                                                                    return new FocusStaticDialogBinding((RelativeLayout) rootView, vipLayout, monthPager, nextMonth, preMonth, staticContent, tvCurMonth, tvMonthLongestTime, tvMonthTotalTime, tvWeek0, tvWeek1, tvWeek2, tvWeek3, tvWeek4, tvWeek5, tvWeek6);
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
        // Reached only when a lookup returned null. id still holds that lookup's ID, which
        // getResourceName turns into the package:id/name text.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates detached, with no parent.
     */
    public static FocusStaticDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToRoot true, root must be non-null because addView is called on it.
     */
    public static FocusStaticDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes false so root only provides layout params. Attaching is done once, by the
        // explicit addView.
        View viewInflate = inflater.inflate(R.layout.dialog_focus_static, root, false);
        if (attachToRoot) {
            root.addView(viewInflate);
        }
        // bind runs after the optional attach, so a missing child throws with the view already in
        // root.
        return bind(viewInflate);
    }
}
