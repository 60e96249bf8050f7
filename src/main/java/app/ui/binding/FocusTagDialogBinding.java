/*
 * Binds the dialog_focus_tag layout, a LinearLayout root holding one RecyclerView under rv_tag.
 * inflate creates the view and calls bind, which fails with a NullPointerException naming rv_tag
 * when that view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.wl.toolbox.quitphone.R;

public final class FocusTagDialogBinding implements ViewBinding
{
    private final LinearLayout rootView;
    public final RecyclerView rvTag;
    /**
     * Private, so an instance exists only after bind has found rv_tag, and rvTag is never null.
     */
    private FocusTagDialogBinding(LinearLayout rootView, RecyclerView rvTag)
    {
        this.rootView = rootView;
        this.rvTag = rvTag;
    }

    @Override
    public LinearLayout getRoot()
    {
        return this.rootView;
    }

    public static FocusTagDialogBinding bind(View rootView) {
        // With a single required child, no id variable is kept. The error path names rv_tag
        // directly.
        RecyclerView rvTag = rootView.findViewById(R.id.rv_tag);
        if (rvTag != null) {
            // The root is cast after the lookup, so a root that is not a LinearLayout throws
            // ClassCastException only when rv_tag was found.
            return new FocusTagDialogBinding((LinearLayout) rootView, rvTag);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rv_tag)));
    }

    public static FocusTagDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * root must be non-null when attachToRoot is true, because addView is called on it.
     */
    public static FocusTagDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes false so root only supplies layout params, and the view is attached at most once,
        // below.
        View viewInflate = inflater.inflate(R.layout.dialog_focus_tag, root, false);
        if (attachToRoot) {
            root.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
