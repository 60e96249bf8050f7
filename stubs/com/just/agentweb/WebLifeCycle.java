// Stand-in for AgentWeb's com.just.agentweb.WebLifeCycle: the web view follows its activity.
package com.just.agentweb;

public interface WebLifeCycle {

    void onResume();

    void onPause();

    void onDestroy();
}
