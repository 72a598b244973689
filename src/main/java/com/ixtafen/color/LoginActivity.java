/*
 * Sign-in screen offering Google and Facebook login plus a username and password dialog. A Google
 * result returns through onActivityResult with RC_SIGN_IN, exchanges the account's id token for a
 * Firebase credential and ends in onComplete. Other activity results go to the Facebook
 * LoginManager with facebookCallback. The auth listener and Google client are attached in onStart
 * and released in onStop. The ACTION_DIAMOND_CHANGE receiver and any legacyLogin subscription live
 * from onCreate to onDestroy, and signingIn blocks the back button while a Google credential
 * sign-in is pending.
 */
package com.ixtafen.color;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.auth.internal.zzaf;
import com.inapp.incolor.R;
import com.safedk.android.utils.Logger;

import logging.AppLogger;
import prefs.PrefsUtil;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity implements OnCompleteListener<AuthResult> {
    public static final int NONE = 0;
    public static int flag;
    /**
     * Request code that routes a result into the Google branch of onActivityResult.
     */
    static final int RC_SIGN_IN = 2000;
    public CallbackManager callbackManager;
    @BindView(R.id.google_login)
    View googleLogin;
    public GoogleApiClient googleClient;
    @BindView(R.id.login_button)
    LoginButton loginButton;
    public AuthStateListener authListener;
    @BindView(R.id.progress)
    View progress;
    @BindView(R.id.review_login)
    TextView reviewLogin;
    /**
     * Set when a Google account result succeeds and cleared only when the Firebase sign-in fails;
     * while it is true, back presses are ignored.
     */
    public boolean signingIn;
    public Subscription subscription;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    public FacebookLoginCallback facebookCallback;
    public ActionReceiver actionReceiver;
    public boolean loginFinished;

    /**
     * Logs the call, then starts the activity for a result; a null intent starts nothing.
     */
    public static void safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(ComponentActivity activity,
            Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if(intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if(result.isSuccess()) {
                GoogleSignInAccount account = result.getSignInAccount();
                this.signingIn = true;
                this.progress.setVisibility(View.VISIBLE);
                // getIdToken is set only because onCreate's options call requestIdToken. This
                // activity serves as both the lifecycle owner and the completion listener.
                GoogleAuthCredential credential = new GoogleAuthCredential(account.getIdToken(), null);
                FirebaseAuth.getInstance().signInWithCredential(credential).addOnCompleteListener(this, this);
                AppLogger.debug("firebaseAuthWithGoogle:" + account.getId());
            }
            else {
                AppLogger.error(result.getStatus().toString());
                Toast.makeText(this, R.string.auth_failed, Toast.LENGTH_SHORT).show();
            }
        }
        else if(this.callbackManager != null) {
            LoginManager.getInstance().onActivityResult(resultCode, data, this.facebookCallback);
        }
    }

    @Override
    public final void onBackPressed() {
        if(!this.signingIn) {
            super.onBackPressed();
        }
    }

    @OnClick
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.google_login) {
            // googleClient is null when Play services were not available in onCreate.
            if(this.googleClient == null) {
                AppLogger.error("not support google login");
                return;
            }

            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(this.googleClient);
            // Starts sign-in only when some activity can handle the intent; otherwise it just
            // logs.
            if(signInIntent.resolveActivity(this.getPackageManager()) != null) {
                safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(this, signInIntent, RC_SIGN_IN);
            }
            else {
                AppLogger.error("not support google login");
            }
        }
        else if(id == R.id.review_login) {
            View dialogView = this.getLayoutInflater().inflate(R.layout.input_pass_secrect, null);
            TextView userName = (TextView)dialogView.findViewById(R.id.user_name);
            TextView password = (TextView)dialogView.findViewById(R.id.password);
            // The positive button hands both fields and this activity to ActionDialogListener with
            // 1.
            new AlertDialog.Builder(this).setView(dialogView).setPositiveButton(android.R.string.ok, new ActionDialogListener(this, userName, password, this, 1)).show();
        }
    }

    @Override
    public void onComplete(@NonNull Task<AuthResult> task) {
        AppLogger.debug("signInWithCredential isSuccessful " + task.isSuccessful());
        if(!task.isSuccessful()) {
            AppLogger.error("signInWithCredential " + task.getException());
            this.signingIn = false;
            this.progress.setVisibility(View.GONE);
            // Shows the exception's message when it has one, otherwise the generic auth_failed
            // text.
            if((task.getException() == null) || (TextUtils.isEmpty(task.getException().getMessage()))) {
                Toast.makeText(this, R.string.auth_failed, Toast.LENGTH_SHORT).show();
            }
            else {
                Toast.makeText(this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        else {
            // On success, signingIn and the progress view are left as they were; a value read from
            // the user is saved as lastUid in app-wide preferences.
            zzaf user = task.getResult().getUser();
            PrefsUtil.putString(App.instance, "lastUid", user.c.b);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        this.setSupportActionBar(this.toolbar);
        this.toolbar.setNavigationIcon(R.drawable.ic_close_black_24dp);
        this.toolbar.setNavigationOnClickListener(new ViewClickListener(this, 6));
        this.callbackManager = CallbackManager.Factory.create();
        // 0 is the success code, so the Google client exists only when Play services are usable.
        if(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == 0) {
            GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(this.getString(R.string.default_web_client_id)).requestEmail().build();
            this.googleClient = new GoogleApiClient.Builder(this).addApi(Auth.GOOGLE_SIGN_IN_API, options).build();
        }

        this.authListener = new AuthStateListener(this);
        this.loginButton.setReadPermissions("email", "public_profile");
        this.facebookCallback = new FacebookLoginCallback(this);
        this.loginButton.registerCallback(this.callbackManager, this.facebookCallback);
        AppLogger.debug("fb init");
        this.reviewLogin.setText(Html.fromHtml("<u>Reviewer Login</u>"));
        // Registered here and unregistered in onDestroy, so it gets ACTION_DIAMOND_CHANGE
        // broadcasts for the whole activity lifetime, even while stopped.
        this.actionReceiver = new ActionReceiver(this, 2);
        LocalBroadcastManager.getInstance(this).registerReceiver(this.actionReceiver, new IntentFilter("ACTION_DIAMOND_CHANGE"));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if(this.subscription != null) {
            this.subscription.unsubscribe();
        }

        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.actionReceiver);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Pairs with onStop: the listener is added whenever the activity becomes visible.
        if(this.authListener != null) {
            FirebaseAuth auth = FirebaseAuth.getInstance();
            AuthStateListener listener = this.authListener;
            auth.addAuthStateListener(listener);
        }

        // Connects only when not already connected.
        if((this.googleClient != null) && (!this.googleClient.isConnected())) {
            this.googleClient.connect();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if(this.authListener != null) {
            // Calls remove on d_3 with the same listener onStart added.
            FirebaseAuth.getInstance().d_3.remove(this.authListener);
        }

        if((this.googleClient != null) && (this.googleClient.isConnected())) {
            this.googleClient.disconnect();
        }
    }

    public final void legacyLogin(String userName, String password, String extra, ActivityTask task) {
        UserSession session = UserSession.getInstance(this);
        // Cancels any earlier legacy login so only one runs at a time and a stale result cannot
        // arrive.
        if(this.subscription != null) {
            this.subscription.unsubscribe();
        }

        // A one-element array lets SessionOnSubscribe and LegacyLoginSubscriber share a mutable
        // flag.
        boolean[] done = new boolean[]{false};
        // The session work runs on the io scheduler, and its result is delivered on the main
        // thread.
        this.subscription = Observable.create(new SessionOnSubscribe(1, done, session)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LegacyLoginSubscriber(this, session, done, userName, task, extra, password));
    }
}
