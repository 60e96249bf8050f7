// Stand-in for Downloader's com.download.library.Extra: the settings of one download.
package com.download.library;

import java.util.LinkedHashMap;
import java.util.Map;

public class Extra {

    String url;
    final Map<String, String> headers = new LinkedHashMap<>();
    boolean enableIndicator;
    boolean quickProgress;
    boolean autoOpen;
}
