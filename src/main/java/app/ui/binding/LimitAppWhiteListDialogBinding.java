/*
 * Binds the dialog_limit_app_white_list layout, a FrameLayout root, to a close icon, a content
 * LinearLayout, a warning LinearLayout and a RecyclerView list. inflate creates the view and
 * passes it to bind. bind checks each child in a fixed order and throws a NullPointerException
 * naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.wl.toolbox.quitphone.R;

public final class LimitAppWhiteListDialogBinding implements ViewBinding
{
    private final FrameLayout rootView;
    public final ImageView closeIcon;
    /**
     * The same object as rootView. bind passes the cast root into both slots.
     */
    public final FrameLayout frame;
    public final LinearLayout content;
    public final LinearLayout warnLayout;
    public final RecyclerView rvList;
    /**
     * Private and reached only from bind, after all four lookups succeed.
     */
    private LimitAppWhiteListDialogBinding(FrameLayout rootView, ImageView closeIcon,
            FrameLayout frame, LinearLayout content, LinearLayout warnLayout, RecyclerView rvList)
    {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.frame = frame;
        this.content = content;
        this.warnLayout = warnLayout;
        this.rvList = rvList;
    }

    @Override
    public FrameLayout getRoot()
    {
        return this.rootView;
    }

    /**
     * Lookup order is close, content, ll_warn, rv_list. content uses com.bun.miitmdid.R and the
     * others use the app's R. id holds whichever ID was being searched, so the message names it.
     */
    public static LimitAppWhiteListDialogBinding bind(View rootView) {
        int id = R.id.close;
        ImageView closeIcon = rootView.findViewById(R.id.close);
        if (closeIcon != null) {
            // The root is cast right after the first lookup, so a root that is not a FrameLayout
            // throws ClassCastException before content, ll_warn and rv_list are searched.
            FrameLayout frameLayout = (FrameLayout) rootView;
            id = com.bun.miitmdid.R.id.content;
            LinearLayout content = rootView.findViewById(com.bun.miitmdid.R.id.content);
            if (content != null) {
                id = R.id.ll_warn;
                LinearLayout warnLayout = rootView.findViewById(R.id.ll_warn);
                if (warnLayout != null) {
                    id = R.id.rv_list;
                    RecyclerView rvList = rootView.findViewById(R.id.rv_list);
                    if (rvList != null) {
                        // frameLayout fills both the root and the frame argument, so frame and
                        // getRoot return the same view.
                        return new LimitAppWhiteListDialogBinding(frameLayout, closeIcon, frameLayout, content, warnLayout, rvList);
                    }
                }
            }
        }
        // getResourceName turns whichever ID was pending into its package:id/name text, for
        // example ending in ":id/rv_list" when only the list is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static LimitAppWhiteListDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * root must be non-null when attachToRoot is true, because addView is called on it.
     */
    public static LimitAppWhiteListDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates with false so root only provides layout params, and the view is attached at
        // most once, by the addView below.
        View viewInflate = inflater.inflate(R.layout.dialog_limit_app_white_list, root, false);
        if (attachToRoot) {
            root.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
