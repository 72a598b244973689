// Stand-in for a Moloco SDK metrics (acm) coroutine under its renamed name (not on Maven Central): records one metric event in the DAO of the handler (kind 9, DAO first).
package com.moloco.sdk.acm.eventprocessing;

import com.moloco.sdk.acm.db.c;
import com.moloco.sdk.acm.db.d;
import com.moloco.sdk.acm.db.h;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function2;

public class f implements Function2<Object, Object, Object> {
    private final long timestamp;
    private final Object handler;
    private final d type;
    private final String name;
    private final List<?> tags;

    public f(long timestamp, Object handler, d type, Object continuation, String name, List<?> tags) {
        this.timestamp = timestamp;
        this.handler = handler;
        this.type = type;
        this.name = name;
        this.tags = tags;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        h dao;
        try {
            // the handler's first value (MixedTaskHandler.primary), read by name so this stand-in builds without that class
            dao = (h) handler.getClass().getField("primary").get(handler);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        List<String> tagList = new ArrayList<>();
        for (Object tag : tags) tagList.add(String.valueOf(tag));
        synchronized (dao) {
            dao.events.add(new c(dao.events.size(), name, timestamp, type, null, tagList));
        }
        return kotlin.Unit.INSTANCE;
    }
}
