/*
 * Deprecated Spring component registered as a CommandLineRunner, so Spring Boot calls run once
 * after startup. Both its constructor and run have empty bodies.
 */
package com.torlanix.lib.common.logging;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.CommandLineRunner;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

@Deprecated
@Component
public class LoggerInitializer implements CommandLineRunner {
    @Autowired
    public LoggerInitializer(ApplicationContext context) {
    }

    @Override
    public void run(String... strings) throws Exception {
    }
}
