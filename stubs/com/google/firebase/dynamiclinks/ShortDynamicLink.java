// Stand-in for Firebase Dynamic Links: the link that DynamicLink.Builder.buildShortDynamicLink answers. See FirebaseDynamicLinks.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();
}
