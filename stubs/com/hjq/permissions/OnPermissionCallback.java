// Stand-in for XXPermissions' com.hjq.permissions.OnPermissionCallback: the outcome of a request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** The permissions held after the request; all is true when every one asked for is held. */
    void onGranted(List<String> permissions, boolean all);

    /**
     * The permissions still missing; never is true when one of them can now only be granted from
     * its settings page.
     */
    void onDenied(List<String> permissions, boolean never);
}
