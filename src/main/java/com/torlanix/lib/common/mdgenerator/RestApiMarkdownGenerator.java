/*
 * At startup, and only when doc.swaggerToMd is true, reads the Swagger JSON that this same
 * application serves on localhost and passes it to MdGenerator, which writes a Markdown file in
 * the working directory. The constructor reads the port, context path, flag and file name from the
 * Spring environment once, each with a default. run then uses them after the context has started.
 * Any failure while fetching or writing is logged and swallowed, so startup carries on.
 */
package com.torlanix.lib.common.mdgenerator;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.torlanix.sysoutlogger.Logger;
import com.torlanix.sysoutlogger.LoggerFactory;
import com.torlanix.util.swagger2md.dto.SwaggerConfig;
import com.torlanix.util.swagger2md.mdgenerator.MdGenerator;

import java.net.URL;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.CommandLineRunner;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

@Component
public class RestApiMarkdownGenerator implements CommandLineRunner {

    private Logger logger = LoggerFactory.get(RestApiMarkdownGenerator.class);
    private ObjectMapper mapper;
    private String port;
    private String path;
    private boolean printSwagger;
    private String outputName;

    @Autowired
    public RestApiMarkdownGenerator(ApplicationContext context) {
        this(context, new ObjectMapper());
    }

    public RestApiMarkdownGenerator(ApplicationContext context, ObjectMapper mapper) {

        this.mapper = mapper;
        port = getProperty(context, "server.port", "8080");
        path = getProperty(context, "server.contextPath", "");
        printSwagger = Boolean.parseBoolean(getProperty(context, "doc.swaggerToMd", "false"));
        outputName = getProperty(context, "doc.swaggerMdFileName", "SWAGGER.md");

    }

    /**
     * Falls back to the default only when the key is absent; a key set to an empty string keeps
     * that empty value.
     */
    private static String getProperty(ApplicationContext context, final String key, final String defaultValue) {
        String property = context.getEnvironment().getProperty(key);
        if (property == null) {
            return defaultValue;
        } else {
            return property;
        }
    }

    @Override
    public void run(final String... strings) throws Exception {
        if (!printSwagger) {
            return;
        }
        try {
            String url = String.format("http://localhost:%s%s/v2/api-docs", port, path);
            SwaggerConfig config = mapper.readValue(new URL(url), SwaggerConfig.class);
            // The output path is relative to the process's working directory, so it defaults to
            // ./SWAGGER.md.
            new MdGenerator("./" + outputName, config).generate();
        } catch (Exception e) {
            logger.error("failed to generate api readme", e);
        }
    }
}
