// Stand-in for AgentWeb's com.just.agentweb.WebViewClient: the platform WebViewClient, whose default
// handling the app's overrides fall back on.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
