/*
 * Single-method interface; implementers define what startSuck does when invoked.
 */
package com.ixtafen.color;

public interface Suckable {
	void startSuck();
}
