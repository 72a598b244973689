// Stand-in for a renamed InMobi SDK component: keeps the last s5_2 event it was given.
package com.inmobi.media;

public class c {
    public s5_2 last;

    public static void a(c component, s5_2 event) {
        component.last = event;
    }
}
