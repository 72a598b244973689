// Stands in for Firebase Messaging's TopicOperation (renamed z_2): an operation on a topic, kept in
// the queue as "operation!topic" (c).
package com.google.firebase.messaging;

import java.util.regex.Pattern;

public final class z_2 {
    public static final Pattern d = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");
    public final String a;
    public final String b;
    public final String c;

    public z_2(String operation, String topic) {
        this.a = operation;
        this.b = topic;
        this.c = operation + "!" + topic;
    }
}
