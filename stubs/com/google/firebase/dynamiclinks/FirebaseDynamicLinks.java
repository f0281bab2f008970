// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links): Google's link service, which
// shortened links and resolved them for the app through Play services, was shut down in August 2025. A link is
// built here in its long form (the domain prefix with the parameters in its query), which the app both shares
// and reads back; see DynamicLink.Builder.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }

    /** The deep link that a dynamic link in the intent's data carries, or null when the data is no dynamic link. */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent.getData();
        String link = data == null || !data.isHierarchical() || data.getQueryParameter(DynamicLink.PACKAGE) == null
                ? null : data.getQueryParameter(DynamicLink.LINK);
        return Tasks.forResult(link == null ? null : new PendingDynamicLinkData(Uri.parse(link)));
    }
}
