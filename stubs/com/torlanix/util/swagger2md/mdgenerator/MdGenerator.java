/*
 * Stand-in for the maker's swagger2md library, which can't be had: writes a Swagger 2 document's
 * title, version and operations as Markdown.
 */
package com.torlanix.util.swagger2md.mdgenerator;

import com.torlanix.util.swagger2md.dto.SwaggerConfig;

import java.io.IOException;
import java.io.PrintWriter;

public class MdGenerator {

    private final String fileName;
    private final SwaggerConfig config;

    public MdGenerator(String fileName, SwaggerConfig config) {
        this.fileName = fileName;
        this.config = config;
    }

    public void generate() throws IOException {
        try (PrintWriter out = new PrintWriter(fileName, "UTF-8")) {
            out.printf("# %s%n%nVersion %s%n", config.info.title, config.info.version);
            config.paths.forEach((path, operations) -> operations.forEach((method, operation) ->
                    out.printf("%n## %s %s%n%n%s%n", method.toUpperCase(), path, operation.summary)));
        }
    }
}
