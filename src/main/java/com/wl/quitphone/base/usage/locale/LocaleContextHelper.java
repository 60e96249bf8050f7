/*
 * Copies the context's current configuration, swaps only its locale and wraps a configuration
 * context built from the copy, leaving the original context and its resources untouched.
 */
package com.wl.quitphone.base.usage.locale;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Gives a context whose resources resolve strings in the given locale.
 */
public class LocaleContextHelper {

    public static ContextWrapper wrapLocale(Context context, Locale locale) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return new ContextWrapper(context.createConfigurationContext(configuration));
    }
}
