/*
 * Binds RestEntity's type parameter to Void and adds no members of its own.
 */
package com.torlanix.lib.common.rest;

public class RestEntityError extends RestEntity<Void> {
}
