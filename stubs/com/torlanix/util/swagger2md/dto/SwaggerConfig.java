/*
 * Stand-in for the maker's swagger2md library, which can't be had: the part of a Swagger 2
 * document that MdGenerator writes.
 */
package com.torlanix.util.swagger2md.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;
import java.util.TreeMap;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SwaggerConfig {

    public Info info = new Info();
    /** Path, then HTTP method, then the operation. */
    public Map<String, Map<String, Operation>> paths = new TreeMap<>();

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Info {
        public String title;
        public String version;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Operation {
        public String summary;
    }
}
