// Stand-in for play-services-auth's GoogleSignInClient (served; GoogleSignIn, GoogleSignInAccount and the reading of
// the result, GoogleSignIn.getSignedInAccountFromIntent, are the real library): its sign-in screen is Google Play
// services' account picker, which a Robolectric run does not have. Here the screen the sign-in intent starts answers
// at once, through the starting activity's onActivityResult with the request code the app started it with: the
// account a test's own call set (setAccount), else cancelled (GoogleSignInStatusCodes.SIGN_IN_CANCELLED). It answers
// through an activity monitor on the activity's Instrumentation, as a test's intent stubbing does.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Field;

public class GoogleSignInClient {
    private static final String SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    private static volatile GoogleSignInAccount account;

    private final Context context;
    private final Activity activity;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.context = activity;
        this.activity = activity;
    }

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.activity = null;
    }

    /** A test's own call: the account the next sign-in hands back (null: the user cancels). */
    public static void setAccount(GoogleSignInAccount signedIn) {
        account = signedIn;
    }

    public Intent getSignInIntent() {
        if (activity != null) answerNextSignIn(instrumentation(activity));
        return new Intent(SIGN_IN).setPackage(context.getPackageName());
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }

    public Task<Void> revokeAccess() {
        return Tasks.forResult(null);
    }

    private static void answerNextSignIn(Instrumentation instrumentation) {
        instrumentation.addMonitor(new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                if (!SIGN_IN.equals(intent.getAction())) return null;
                instrumentation.removeMonitor(this);
                GoogleSignInAccount signedIn = account;
                if (signedIn == null) {
                    Intent data = new Intent().putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
                    return new Instrumentation.ActivityResult(Activity.RESULT_CANCELED, data);
                }
                Intent data = new Intent().putExtra("googleSignInAccount", signedIn).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
                return new Instrumentation.ActivityResult(Activity.RESULT_OK, data);
            }
        });
    }

    private static Instrumentation instrumentation(Activity activity) {
        try {
            Field field = Activity.class.getDeclaredField("mInstrumentation");
            field.setAccessible(true);
            return (Instrumentation) field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
