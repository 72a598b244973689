// Stand-in for Play services Tasks under an older renamed name (Task: a(listener) adds an
// on-complete, on-success or on-failure listener, b() isSuccessful), over a real Task.
package com.google.android.gms.c;

import com.google.android.gms.tasks.Task;

public class e_2<T> {
    public final Task<T> task;

    public e_2(Task<T> task) {
        this.task = task;
    }

    public e_2<T> a(a_2<T> listener) {
        task.addOnCompleteListener(t -> listener.a(this));
        return this;
    }

    public e_2<T> a(c_2<T> listener) {
        task.addOnSuccessListener(listener::a);
        return this;
    }

    public e_2<T> a(b_2 listener) {
        task.addOnFailureListener(listener::a);
        return this;
    }

    public boolean b() {
        return task.isSuccessful();
    }
}
