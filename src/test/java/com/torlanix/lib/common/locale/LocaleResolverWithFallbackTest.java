/*
 * Checks the library's locale resolver. A supported language is kept as is, while an unsupported
 * one, such as French, falls back to English. A request with no Accept-Language header also
 * resolves to English.
 */
package com.torlanix.lib.common.locale;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.springframework.http.HttpHeaders;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.servlet.LocaleResolver;

public class LocaleResolverWithFallbackTest {

    private final LocaleResolver resolver = CommonLocaleResolverBuilder.build();

    @Test
    public void supportedLanguageIsResolved() {
        assertEquals(Locale.forLanguageTag("lt"), resolve("lt"));
    }

    @Test
    public void unsupportedLanguageFallsBackToEnglish() {
        assertEquals(Locale.ENGLISH, resolve("fr"));
    }

    @Test
    public void noHeaderGivesEnglish() {
        assertEquals(Locale.ENGLISH, resolve(null));
    }

    private Locale resolve(String acceptLanguage) {
        MockHttpServletRequest request = new MockHttpServletRequest();
        if (acceptLanguage != null) {
            request.addHeader(HttpHeaders.ACCEPT_LANGUAGE, acceptLanguage);
            // Sets both the header and the preferred locale, so the resolver sees the language
            // whichever of the two it reads.
            request.setPreferredLocales(Collections.singletonList(Locale.forLanguageTag(acceptLanguage)));
        }
        return resolver.resolveLocale(request);
    }
}
