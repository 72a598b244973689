// Stand-in for a Moloco SDK protobuf message (a count metric: name, tags, value) under its renamed name (not on Maven Central): e() gives its builder.
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import java.util.ArrayList;
import java.util.List;

public class O0 extends GeneratedMessageLite<O0, O0.LiteBuilder> {
    public String name;
    public final List<String> tags = new ArrayList<>();
    public long value;

    public static Builder e() {
        return new Builder();
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        return null;
    }

    public static class Builder {
        private final O0 message = new O0();

        public Builder c(String name) {
            message.name = name;
            return this;
        }

        public Builder a(Iterable<String> tags) {
            for (String tag : tags) message.tags.add(tag);
            return this;
        }

        public Builder b(int value) {
            message.value = value;
            return this;
        }

        public O0 build() {
            return message;
        }
    }

    /** The protobuf builder type the message is declared with; the plain Builder above is the one e() gives. */
    public static class LiteBuilder extends GeneratedMessageLite.Builder<O0, LiteBuilder> {
        protected LiteBuilder(O0 message) {
            super(message);
        }
    }
}
