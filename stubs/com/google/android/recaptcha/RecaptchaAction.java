// Stand-in for reCAPTCHA's RecaptchaAction (com.google.android.recaptcha, not on Maven Central): an action name.
package com.google.android.recaptcha;

public final class RecaptchaAction {
    public final String action;

    public RecaptchaAction(String action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return action;
    }
}
