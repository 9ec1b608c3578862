/*
 * Configures the service that ServiceJobsTest runs the same way ExampleApplication does: the
 * library configuration and auto-configuration are on, and the library's locale resolver and
 * message source are beans. There is no main method, because the test starts the service with
 * SpringApplicationBuilder and its own properties.
 */
package com.torlanix.lib.common.testapp;

import com.torlanix.lib.common.EnableTorlanixConfigs;
import com.torlanix.lib.common.locale.CommonLocaleResolverBuilder;
import com.torlanix.lib.common.locale.CommonMessageSourceBuilder;

import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.context.MessageSource;
import org.springframework.context.annotation.Bean;
import org.springframework.web.servlet.LocaleResolver;

/**
 * The service's part of a test service on the library, as the example has it.
 */
@EnableTorlanixConfigs
@EnableAutoConfiguration
public class TestApplication {

    /**
     * Registered under the name localeResolver, this is what lets Accept-Language choose the
     * validation message language.
     */
    @Bean
    public LocaleResolver localeResolver() {
        return CommonLocaleResolverBuilder.build();
    }

    @Bean
    public MessageSource messageSource() {
        return CommonMessageSourceBuilder.build();
    }
}
