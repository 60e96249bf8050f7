// Stand-in for AgentWeb's com.just.agentweb.PermissionInterceptor: may stop a page's permission use.
package com.just.agentweb;

/**
 * Declares no method here, unlike AgentWeb's, which has intercept.
 */
public interface PermissionInterceptor {
}
