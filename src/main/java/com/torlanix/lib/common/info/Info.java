/*
 * Spring bean bound from the application properties with no prefix. Keys under appInfo (or
 * app-info) fill the string map that getAppInfo exposes.
 */
package com.torlanix.lib.common.info;

import java.util.HashMap;
import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties
public class Info {

    private final Map<String, String> appInfo = new HashMap<>();

    public Map<String, String> getAppInfo() {
        return appInfo;
    }

}
