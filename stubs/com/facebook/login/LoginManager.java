// Stand-in for the Facebook SDK's LoginManager (facebook-login): a real login needs the Facebook app or a
// browser and the SDK's network set-up, neither of which a Robolectric run has. A login answers through the
// callback registered for it (the last one registered before the login, as the SDK hands the result to the
// callback manager of the screen that logged in): success with the account a test's own call set (setAccount),
// else cancelled.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private static AccessToken account;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<CallbackManager, FacebookCallback<LoginResult>> callbacks = new HashMap<>();
    private CallbackManager last;
    private AccessToken current;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** A test's own call: the account the next login signs in with (null: the user cancels). */
    public static void setAccount(AccessToken token) {
        account = token;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbacks.put(callbackManager, callback);
        last = callbackManager;
    }

    public void unregisterCallback(CallbackManager callbackManager) {
        callbacks.remove(callbackManager);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        AccessToken token = account;
        FacebookCallback<LoginResult> callback = callbacks.get(last);
        main.post(() -> {
            current = token;
            if (callback == null) return;
            if (token != null) callback.onSuccess(new LoginResult(token));
            else callback.onCancel();
        });
    }

    public void logOut() {
        current = null;
    }

    public AccessToken getCurrentAccessToken() {
        return current;
    }
}
