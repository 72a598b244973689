/*
 * Declares an empty class with no fields, methods or supertype.
 */
package com.ixtafen.color.popup;

public class PopupPresenter {
}
