/*
 * A single static holder, timeSource, built by v0_2.L from ServiceFactory argument 27.
 */
package com.moloco.sdk.service_locator;

import Y7.n_2;

import w4.v0_2;

public abstract class TimeServiceLocator {

    public static final n_2 timeSource = v0_2.L(new ServiceFactory(27));
}
