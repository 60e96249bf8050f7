// Stand-in for Toaster's com.hjq.toast.config.IToastStyle: the look given to Toaster.init.
package com.hjq.toast.config;

public interface IToastStyle {
}
