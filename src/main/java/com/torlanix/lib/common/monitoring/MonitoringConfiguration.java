/*
 * Starts the metric reporters right after the bean is constructed, but only when
 * graphite.serviceName holds a non-blank name. That name becomes part of the metric prefix;
 * otherwise only a warning is logged and no reporter runs.
 */
package com.torlanix.lib.common.monitoring;

import com.ryantenney.metrics.spring.config.annotation.EnableMetrics;

import java.util.Locale;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableMetrics
public class MonitoringConfiguration extends AbstractMonitoringConfiguration {
    private final Logger logger = LoggerFactory.getLogger(MonitoringConfiguration.class);

    /**
     * The #{null} default leaves the field null when the property is missing, rather than failing
     * startup.
     */
    @Value("${graphite.serviceName:#{null}}")
    private String serviceName;

    @Override
    public void configureReporters() {
        if (serviceName != null && serviceName.trim().length() > 0) {
            // A service named "billing" gives the prefix "observer/services/billing".
            // Locale.ENGLISH keeps the formatting independent of the server's default locale.
            String prefix = String.format(Locale.ENGLISH, "observer/services/%s", serviceName);
            configureReporters(prefix);
        } else {
            logger.warn("graphite.serviceName is not set! Not starting monitoring...");
        }
    }

    @PostConstruct
    public void init() {
        configureReporters();
    }
}
