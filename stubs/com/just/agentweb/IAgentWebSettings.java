// Stand-in for AgentWeb's com.just.agentweb.IAgentWebSettings: settings applied to the web view.
package com.just.agentweb;

import android.webkit.WebView;

public interface IAgentWebSettings {

    IAgentWebSettings toSetting(WebView webView);
}
