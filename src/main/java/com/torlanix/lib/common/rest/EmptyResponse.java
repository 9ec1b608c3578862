/*
 * Declares a class with no fields, methods or constructors of its own.
 */
package com.torlanix.lib.common.rest;

public class EmptyResponse {
}
