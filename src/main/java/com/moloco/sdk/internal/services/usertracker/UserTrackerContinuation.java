/*
 * Holds the resume state for UserTracker.process. When invokeSuspend runs, it records the incoming
 * result, marks label, and passes this same object back into process.
 */
package com.moloco.sdk.internal.services.usertracker;

import coroutines.context.d;

public final class UserTrackerContinuation extends f8.c {

    public Object result;
    public int label;

    public final UserTracker service;
    public Object L$0;
    public Object L$1;

    public UserTrackerContinuation(final UserTracker service, final d continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the sign bit, so the lower bits of label stay as
        // they were.
        this.label |= Integer.MIN_VALUE;
        return this.service.process(this);
    }
}
