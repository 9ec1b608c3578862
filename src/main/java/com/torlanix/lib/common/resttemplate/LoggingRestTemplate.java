package com.torlanix.lib.common.resttemplate;

import java.util.ArrayList;
import java.util.List;

import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.web.client.RestTemplate;

public class LoggingRestTemplate {

    private LoggingRestTemplate() {
    }

    /**
     * Creates a wrapped {@link RestTemplate} which includes a logger to print
     * requests and responses of the client.
     *
     * @param restTemplate
     *         object which should be wrapped
     * @return restTemplate with the logger included
     */
    public static RestTemplate from(RestTemplate restTemplate) {

        List<ClientHttpRequestInterceptor> interceptors = new ArrayList<>();

        interceptors.add(new RestLogging());

        // Replaces any interceptors already set on the template, so only the logging one remains;
        // the same instance is returned, not a copy.
        restTemplate.setInterceptors(interceptors);
        return restTemplate;
    }

}
