/*
 * Declares an empty class with no fields or methods.
 */
package com.ixtafen.color.user;

public class FacebookUserDelegate{
}
