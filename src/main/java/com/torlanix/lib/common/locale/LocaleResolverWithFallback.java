/*
 * Locale resolver driven by Accept-Language. It returns the default locale when the header is
 * missing or blank, or when the locale Spring picks is not in the supported list.
 */
package com.torlanix.lib.common.locale;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.springframework.http.HttpHeaders;
import org.springframework.util.StringUtils;
import org.springframework.web.servlet.i18n.AcceptHeaderLocaleResolver;

public class LocaleResolverWithFallback extends AcceptHeaderLocaleResolver {

    public LocaleResolverWithFallback(Locale defaultLocale) {
        super();
        // A default is required because every fallback path below returns it.
        if (defaultLocale == null) {
            throw new IllegalArgumentException("fallbackLocale=");
        }
        super.setDefaultLocale(defaultLocale);
    }

    @Override
    public Locale resolveLocale(HttpServletRequest request) {
        String header = request.getHeader(HttpHeaders.ACCEPT_LANGUAGE);
        // The blank check runs first, so a header of only spaces never reaches the parent's
        // parsing.
        if (!StringUtils.hasText(header)) {
            return getDefaultLocale();
        }
        Locale acceptLocale = super.resolveLocale(request);
        // Any result the parent picks is checked again against the list, e.g. header "fr" with en,
        // es and lt supported ends in en. With no supported locales set, the list is empty, so
        // every request that sends a header gets the default.
        if (getSupportedLocales().contains(acceptLocale)) {
            return acceptLocale;
        } else {
            return getDefaultLocale(); // we only provide fallbackLocale
        }
    }

}
