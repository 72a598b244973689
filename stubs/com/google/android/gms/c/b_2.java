// Stand-in for Play services Tasks' OnFailureListener under an older renamed name.
package com.google.android.gms.c;

public interface b_2 {
    void a(Exception exception);
}
