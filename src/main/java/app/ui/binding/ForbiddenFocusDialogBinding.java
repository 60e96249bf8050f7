/*
 * Binds the dialog_forbidden_focus layout by holding only its LinearLayout root, since no child
 * views are required. inflate creates the view, optionally adds it to a parent, and wraps it
 * through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.wl.toolbox.quitphone.R;

public final class ForbiddenFocusDialogBinding implements ViewBinding
{
    private final LinearLayout rootView;
    /**
     * Private, so instances come only from bind with a non-null root.
     */
    private ForbiddenFocusDialogBinding(LinearLayout rootView)
    {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot()
    {
        return this.rootView;
    }

    /**
     * Looks up no children. The only check is that rootView is not null, which throws a
     * NullPointerException whose message is just "rootView".
     */
    public static ForbiddenFocusDialogBinding bind(View rootView) {
        if (rootView != null) {
            // A root that is not a LinearLayout throws ClassCastException here.
            return new ForbiddenFocusDialogBinding((LinearLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }

    public static ForbiddenFocusDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToRoot is true, root must be non-null because addView is called on it.
     */
    public static ForbiddenFocusDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes false so root only supplies layout params, and attaching happens once, by the
        // addView below.
        View viewInflate = inflater.inflate(R.layout.dialog_forbidden_focus, root, false);
        if (attachToRoot) {
            root.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
