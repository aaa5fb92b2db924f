package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for the XXPermissions library's callback (not the real library): the answer to
 * {@link XXPermissions#request}.
 */
public interface OnPermissionCallback {

    /** The granted permissions; all is true when every requested one was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** The denied permissions; never marks a permanent denial. */
    void onDenied(List<String> permissions, boolean never);
}
