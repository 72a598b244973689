// Stand-in for Play services Tasks' OnCompleteListener under an older renamed name.
package com.google.android.gms.c;

public interface a_2<T> {
    void a(e_2<T> task);
}
