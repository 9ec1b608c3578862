/*
 * Meta-annotation for an application class that makes it a Spring Boot configuration, turns on
 * Spring MVC and Swagger 2 documentation, and scans for components under the shared base package.
 */
package com.torlanix.lib.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.boot.SpringBootConfiguration;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;

import springfox.documentation.swagger2.annotations.EnableSwagger2;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@SpringBootConfiguration
@EnableWebMvc
@EnableSwagger2
@ComponentScan(basePackages = { Constants.BASE_PACKAGE })
public @interface EnableTorlanixConfigs {
}
