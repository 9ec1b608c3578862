/*
 * Static factory for a message source that reads the resource bundles with base name
 * common/messages from the classpath.
 */
package com.torlanix.lib.common.locale;

import org.springframework.context.support.ResourceBundleMessageSource;

public class CommonMessageSourceBuilder {
    private CommonMessageSourceBuilder() {
    }

    public static ResourceBundleMessageSource build() {
        ResourceBundleMessageSource messageSource = new ResourceBundleMessageSource();
        messageSource.setBasenames("common/messages");
        // An unknown code is returned as the message text instead of raising
        // NoSuchMessageException.
        messageSource.setUseCodeAsDefaultMessage(true);
        // A locale without its own bundle falls back to the base bundle, not to the JVM's locale.
        messageSource.setFallbackToSystemLocale(false);
        return messageSource;
    }

}
