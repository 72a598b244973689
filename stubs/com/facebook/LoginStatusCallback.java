// Stand-in for the Facebook Login SDK's login-status callback, carried only.
package com.facebook;

public interface LoginStatusCallback {
}
