/*
 * Starts a Spring Boot service with the library's configuration switched on and registers the
 * library's locale resolver and message source as beans. Together they pick the request's language
 * and the text of its messages.
 */
package com.torlanix.example;

import com.torlanix.lib.common.EnableTorlanixConfigs;
import com.torlanix.lib.common.locale.CommonLocaleResolverBuilder;
import com.torlanix.lib.common.locale.CommonMessageSourceBuilder;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.context.MessageSource;
import org.springframework.context.annotation.Bean;
import org.springframework.web.servlet.LocaleResolver;

/**
 * A service on the common library: its controllers get wrapped bodies, error responses, request
 * logging, Swagger docs and monitoring.
 */
@EnableTorlanixConfigs
@EnableAutoConfiguration
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    /**
     * Spring MVC looks up the locale resolver by this bean name, localeResolver, so renaming the
     * method would leave it unused.
     */
    @Bean
    public LocaleResolver localeResolver() {
        return CommonLocaleResolverBuilder.build();
    }

    /**
     * The context uses the bean named messageSource for message lookups, so this method name
     * matters too.
     */
    @Bean
    public MessageSource messageSource() {
        return CommonMessageSourceBuilder.build();
    }
}
