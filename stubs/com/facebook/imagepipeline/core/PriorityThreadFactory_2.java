// Stand-in for the renamed thread-body step of Fresco's PriorityThreadFactory (imagepipeline-base
// 2.5.0 in this build keeps it as an inner class): runs the task on the factory's thread.
package com.facebook.imagepipeline.core;

public final class PriorityThreadFactory_2 {
    public static void a(PriorityThreadFactory factory, Runnable runnable) {
        runnable.run();
    }
}
