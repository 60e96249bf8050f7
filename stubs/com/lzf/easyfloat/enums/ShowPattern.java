// Stand-in for EasyFloat's com.lzf.easyfloat.enums.ShowPattern: when a floating window shows.
package com.lzf.easyfloat.enums;

/**
 * EasyFloat's ShowPattern also has ONLY_FOREGROUND, ONLY_BACKGROUND and CURRENT_ACTIVITY; this
 * stub keeps only ALL_TIME.
 */
public enum ShowPattern {
    /** Over every app, the app's own included. */
    ALL_TIME
}
