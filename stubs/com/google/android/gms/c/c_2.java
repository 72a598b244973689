// Stand-in for Play services Tasks' OnSuccessListener under an older renamed name.
package com.google.android.gms.c;

public interface c_2<T> {
    void a(T result);
}
