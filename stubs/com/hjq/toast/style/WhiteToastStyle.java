// Stand-in for Toaster's com.hjq.toast.style.WhiteToastStyle (white toasts); Toaster here shows the
// platform toast, so it carries nothing.
package com.hjq.toast.style;

public class WhiteToastStyle {
}
