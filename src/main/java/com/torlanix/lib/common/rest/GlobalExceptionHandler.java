/*
 * Turns exceptions that escape controllers into RestEntity bodies carrying only a list of error
 * strings, each with its own HTTP status. Validation failures and ServiceException get 400,
 * NotFoundException 404, UnauthorizedRequestException 401, SessionTimeOutException 403, and
 * everything else 500. Spring picks the most specific matching handler, so the Exception handler
 * only gets what the others don't claim. Every handler carries NoWrap, so the error entity is not
 * wrapped again as a success body, and every case is logged at warn level with its stack trace.
 */
package com.torlanix.lib.common.rest;

import com.torlanix.lib.common.exception.NotFoundException;
import com.torlanix.lib.common.exception.ServiceException;
import com.torlanix.lib.common.exception.SessionTimeOutException;
import com.torlanix.lib.common.exception.UnauthorizedRequestException;
import com.torlanix.sysoutlogger.Logger;
import com.torlanix.sysoutlogger.LoggerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.http.HttpStatus;
import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestControllerAdvice;

@RestControllerAdvice
public class GlobalExceptionHandler {

    private Logger logger = LoggerFactory.get(GlobalExceptionHandler.class);

    /**
     * Used only to localize validation messages, through the key err.FieldError in the request's
     * locale.
     */
    @Autowired
    private MessageSource messageSource;

    @NoWrap
    @ResponseStatus(HttpStatus.BAD_REQUEST)
    @ExceptionHandler(MethodArgumentNotValidException.class)
    public RestEntity handleArgumentValidityException(MethodArgumentNotValidException cause) {
        logger.warn("Expected Exception", cause);

        BindingResult result = cause.getBindingResult();

        List<String> errors = new ArrayList<>();
        for (FieldError fieldError : result.getFieldErrors()) {
            // Because arguments are passed, Spring's message source formats this fallback with
            // MessageFormat, where a doubled quote stands for one quote, so a field "name" yields
            // field 'name' followed by the validator's message.
            String defaultError = "field ''" + fieldError.getField() + "'' " + fieldError.getDefaultMessage();
            // The field name and the whole FieldError are passed as arguments {0} and {1} for the
            // err.FieldError text to use.
            String error = messageSource.getMessage("err.FieldError", new Object[]{fieldError.getField(), fieldError}, defaultError, LocaleContextHolder.getLocale());
            // Keeps each distinct message once, in order of first appearance; two constraints on
            // one field that resolve to the same text give a single entry.
            if (!errors.contains(error)) {
                errors.add(error);
            }
        }

        RestEntity restEntity = new RestEntity();
        restEntity.setErrors(errors);
        return restEntity;
    }

    @NoWrap
    @ResponseStatus(HttpStatus.BAD_REQUEST)
    @ExceptionHandler(ServiceException.class)
    public RestEntity handleServiceException(ServiceException cause) {
        logger.warn("Expected Exception", cause);
        RestEntity restEntity = new RestEntity();
        // The exception's own error list is returned as is, so its contents and order decide the
        // response.
        restEntity.setErrors(cause.getErrors());
        return restEntity;
    }

    @NoWrap
    @ResponseStatus(HttpStatus.NOT_FOUND)
    @ExceptionHandler(NotFoundException.class)
    public RestEntity handleNotFoundException(NotFoundException cause) {
        logger.warn("Expected Exception", cause);
        return exceptionToRestEntity(cause);
    }

    @NoWrap
    @ResponseStatus(HttpStatus.UNAUTHORIZED)
    @ExceptionHandler(UnauthorizedRequestException.class)
    public RestEntity handleNotAuthorizedException(UnauthorizedRequestException cause) {
        logger.warn("Expected Exception", cause);
        return exceptionToRestEntity(cause);
    }

    @NoWrap
    @ResponseStatus(HttpStatus.FORBIDDEN)
    @ExceptionHandler(SessionTimeOutException.class)
    public RestEntity handleSessionTimeOutException(SessionTimeOutException cause) {
        logger.warn("Expected Exception", cause);
        return exceptionToRestEntity(cause);
    }

    @NoWrap
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    @ExceptionHandler(Exception.class)
    public RestEntity otherExceptions(Exception cause) {
        logger.warn("Unexpected Exception", cause);
        RestEntity restEntity = new RestEntity();
        // A null localized message still gives a one-element list whose entry is null; this list
        // cannot be modified afterwards.
        restEntity.setErrors(Collections.singletonList(cause.getLocalizedMessage()));
        return restEntity;
    }

    /**
     * Builds a mutable list holding just the exception's localized message and sets it as the
     * entity's errors.
     */
    private RestEntity exceptionToRestEntity(Exception ex) {
        List<String> errors = new ArrayList<>();
        errors.add(ex.getLocalizedMessage());
        RestEntity restEntity = new RestEntity();
        restEntity.setErrors(errors);
        return restEntity;
    }

}
