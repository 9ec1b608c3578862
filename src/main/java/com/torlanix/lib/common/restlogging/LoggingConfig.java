/*
 * Registers the RestLogging interceptor with Spring MVC and declares RestTransactionFilter as a
 * servlet filter bean. addInterceptors hands the interceptor the application Info before
 * registering it, so the app name in its log tags is set before any request reaches it.
 */
package com.torlanix.lib.common.restlogging;

import com.torlanix.lib.common.info.Info;

import javax.servlet.Filter;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

@Configuration
public class LoggingConfig extends WebMvcConfigurerAdapter {

    @Autowired
    private RestLogging restLoggingInterceptor;

    @Autowired
    private Info info;

    /**
     * RestLogging logs a request body only when this filter has made the request rereadable, so
     * removing this bean stops body logging but not header logging.
     */
    @Bean
    public Filter getRestTransactionFilter() {
        return new RestTransactionFilter();
    }

    @Override
    public void addInterceptors(final InterceptorRegistry registry) {
        restLoggingInterceptor.setInfo(info);
        registry.addInterceptor(restLoggingInterceptor);
    }
}
