/*
 * Gives a subclass one registry and a way to report it to Graphite. The subclass implements
 * configureReporters() and calls configureReporters(prefix) with the prefix for its metric names.
 * Host, port and period come from properties and default to localhost, 2003 and 60.
 */
package com.torlanix.lib.common.monitoring;

import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.graphite.Graphite;
import com.codahale.metrics.graphite.GraphiteReporter;
import com.ryantenney.metrics.spring.config.annotation.MetricsConfigurerAdapter;

import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Value;

/**
 * Supplies the registry that @EnableMetrics fills and reports it to Graphite at graphite.host and
 * graphite.port every graphite.period seconds. Reporters stop with the context.
 */
public abstract class AbstractMonitoringConfiguration extends MetricsConfigurerAdapter {

    /**
     * One registry per configuration object. Both getMetricRegistry and the reporter use it, so
     * anything the registry collects is what gets sent.
     */
    private final MetricRegistry metricRegistry = new MetricRegistry();

    @Value("${graphite.host:localhost}")
    private String graphiteHost;

    @Value("${graphite.port:2003}")
    private int graphitePort;

    @Value("${graphite.period:60}")
    private long graphitePeriod;

    @Override
    public MetricRegistry getMetricRegistry() {
        return metricRegistry;
    }

    public abstract void configureReporters();

    /**
     * Every metric name goes out under the given prefix. The reporter is registered with the
     * adapter before it starts, and it sends a report every graphitePeriod seconds; with
     * graphite.period=1 that is once a second.
     */
    protected void configureReporters(String prefix) {
        GraphiteReporter reporter = GraphiteReporter.forRegistry(metricRegistry)
                .prefixedWith(prefix)
                .build(new Graphite(graphiteHost, graphitePort));
        registerReporter(reporter).start(graphitePeriod, TimeUnit.SECONDS);
    }
}
