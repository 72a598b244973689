/*
 * Public listener type that redeclares the inherited agree and disagree callbacks.
 */
package com.ew.sdk;

import com.fineboost.core.a.j_2;

public interface GDPRListener extends j_2
{
	@Override
	void agree();

	@Override
	void disagree();
}
