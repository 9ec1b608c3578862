package com.torlanix.lib.common.rest;

import com.torlanix.lib.common.Constants;

import org.springframework.core.MethodParameter;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyAdvice;

@RestControllerAdvice
public class GlobalResponseWrapper implements ResponseBodyAdvice<Object> {

    @Override
    public boolean supports(MethodParameter methodParameter, Class<? extends HttpMessageConverter<?>> converterType) {
        boolean wrap = methodParameter.getMethodAnnotation(NoWrap.class) == null
                && !methodParameter.getDeclaringClass().isAnnotationPresent(NoWrap.class);
        // Only controllers whose class name starts with the base package are wrapped. Controllers
        // from other packages return their bodies unchanged, and so do String bodies, whose
        // converter can write only a String.
        return methodParameter.getDeclaringClass().getCanonicalName().startsWith(Constants.BASE_PACKAGE) && wrap
                && !StringHttpMessageConverter.class.isAssignableFrom(converterType);
    }

    @Override
    public Object beforeBodyWrite(Object body,
                                  MethodParameter methodParameter,
                                  MediaType mediaType,
                                  Class<? extends HttpMessageConverter<?>> converterType,
                                  ServerHttpRequest serverHttpRequest,
                                  ServerHttpResponse serverHttpResponse) {

        // Every body that reaches here, including null, becomes the success part of the RestEntity.
        RestEntity<Object> entity = new RestEntity<>();
        entity.setSuccess(body);
        return entity;
    }

}
