/*
 * Answers GET on the root path with a 307 temporary redirect to swagger-ui.html.
 */
package com.torlanix.lib.common.swagger;

import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
@RequestMapping("/")
public class SwaggerController {

    @ApiOperation(value = "Redirects to this swagger page")
    @RequestMapping(method = RequestMethod.GET)
    public void redirectToSwagger(final HttpServletResponse httpServletResponse) {
        // The relative location "./swagger-ui.html" is resolved against the request URL. Status
        // 307 tells the client to repeat the same method at the new location.
        httpServletResponse.setHeader("Location", "./swagger-ui.html");
        httpServletResponse.setStatus(HttpServletResponse.SC_TEMPORARY_REDIRECT);
    }
}
