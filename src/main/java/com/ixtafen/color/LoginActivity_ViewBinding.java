/*
 * Connects LoginActivity's annotated fields to views in the inflated layout. Clicks on the Google
 * button, the progress view and the text link are routed to LoginClickDelegate. unbind reverses
 * all of this and may run only once.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.facebook.login.widget.LoginButton;
import com.inapp.incolor.R;

public class LoginActivity_ViewBinding implements Unbinder {
    public LoginActivity target;
    public View viewGoogleLogin;
    public View viewProgress;
    public View viewReviewLogin;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        super();
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.loginButton = Utils.castView(Utils.findRequiredView(source, R.id.login_button, "field 'loginButton'"), R.id.login_button, "field 'loginButton'", LoginButton.class);
        View view = Utils.findRequiredView(source, R.id.google_login, "field 'googleLogin' and method 'onClick'");
        target.googleLogin = view;
        this.viewGoogleLogin = view;
        // Each clickable view gets its own LoginClickDelegate index: 0 for Google, 1 for progress
        // and 2 for the text link.
        view.setOnClickListener(new LoginClickDelegate(target, 0));
        view = Utils.findRequiredView(source, R.id.progress, "field 'progress' and method 'onClick'");
        target.progress = view;
        this.viewProgress = view;
        view.setOnClickListener(new LoginClickDelegate(target, 1));
        view = Utils.findRequiredView(source, R.id.review_login, "field 'reviewLogin' and method 'onClick'");
        target.reviewLogin = Utils.castView(view, R.id.review_login, "field 'reviewLogin'", TextView.class);
        this.viewReviewLogin = view;
        view.setOnClickListener(new LoginClickDelegate(target, 2));
    }

    @Override
    public final void unbind() {
        LoginActivity activity = this.target;
        if(activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        activity.toolbar = null;
        activity.loginButton = null;
        activity.googleLogin = null;
        activity.progress = null;
        activity.reviewLogin = null;
        this.viewGoogleLogin.setOnClickListener(null);
        this.viewGoogleLogin = null;
        this.viewProgress.setOnClickListener(null);
        this.viewProgress = null;
        this.viewReviewLogin.setOnClickListener(null);
        this.viewReviewLogin = null;
    }
}
