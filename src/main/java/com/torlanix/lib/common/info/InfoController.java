/*
 * Serves GET /info as JSON by returning the injected Info bean. Clients see whatever the
 * configured appInfo map holds.
 */
package com.torlanix.lib.common.info;

import com.torlanix.lib.common.rest.NoWrap;

import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/info")
public class InfoController {

    @Autowired
    private Info appInfo;

    @ApiOperation(value = "Returns deployed app info")
    @RequestMapping(method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    @NoWrap
    @ResponseBody
    public Info getInfoJson() {
        // Returns the singleton bean itself, so the response reflects the map's contents at the
        // time of the call.
        return appInfo;
    }
}
