package com.ixtafen.color.color;

/**
 * Declares nothing; Color2Presenter implements no contract interface.
 */
public class ColorContract {
}
