/*
 * Static factory for the shared locale resolver. It builds a LocaleResolverWithFallback that
 * defaults to English and supports only English, Spanish and Lithuanian. A request for any other
 * language gets English.
 */
package com.torlanix.lib.common.locale;

import java.util.Arrays;
import java.util.Locale;

import org.springframework.web.servlet.LocaleResolver;

public class CommonLocaleResolverBuilder {

    public static final String DEFAULT_LOCALE_LANGUAGE_TAG = "en";

    private CommonLocaleResolverBuilder() {
    }

    public static LocaleResolver build() {
        LocaleResolverWithFallback localeResolver = new LocaleResolverWithFallback(Locale.forLanguageTag(DEFAULT_LOCALE_LANGUAGE_TAG));
        // The default is in this list, so a request that resolves to "en" passes the resolver's
        // supported-list check.
        localeResolver.setSupportedLocales(Arrays.asList(
                localeResolver.getDefaultLocale(),
                Locale.forLanguageTag("es"),
                Locale.forLanguageTag("lt")
        ));
        return localeResolver;
    }

}
