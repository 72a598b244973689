// Stand-in for Firebase Messaging internals under their renamed names (the SDK's service binding): the finished intent is released; nothing is bound here.
package com.google.firebase.messaging;

import android.content.Intent;

public class h {
    public void a(Intent intent) {
    }
}
