// Stand-in for the Facebook Login SDK's login logger, carried only.
package com.facebook.login;

public class LoginLogger {
}
