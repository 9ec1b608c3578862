package com.torlanix.lib.common.swagger;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

/**
 * Serves the Swagger UI page and its webjars from springfox-swagger-ui's jar, which @EnableWebMvc
 * would otherwise leave unserved.
 */
@Configuration
public class SwaggerUiConfig extends WebMvcConfigurerAdapter {

    @Override
    public void addResourceHandlers(final ResourceHandlerRegistry registry) {
        // ServiceJobsTest checks that /swagger-ui.html answers 200 from this location.
        registry.addResourceHandler("swagger-ui.html").addResourceLocations("classpath:/META-INF/resources/");
        // These are the scripts and styles that the page loads from /webjars/.
        registry.addResourceHandler("/webjars/**").addResourceLocations("classpath:/META-INF/resources/webjars/");
    }
}
