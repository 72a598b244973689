// Stand-in for AppLovin's shaded OkHttp: a call, carried only.
package com.applovin.shadow.okhttp3;

public interface Call {
}
