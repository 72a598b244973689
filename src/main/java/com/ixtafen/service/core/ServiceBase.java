/*
 * Declares an empty abstract type with no members or behaviour.
 */
package com.ixtafen.service.core;

public abstract class ServiceBase {
}
