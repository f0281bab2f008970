/*
 * Binds a close image and a share text view under a ConstraintLayout root. With no inflate method,
 * the caller passes an already inflated root to bind.
 */
package app.profile.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.profile.R;

public final class ShareItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final TextView shareTv;

    public ShareItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIv,
            @NonNull TextView shareTv) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.shareTv = shareTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareItemBinding bind(@NonNull View rootView) {
        // id holds the id being looked up, so a break reports close_iv if it is missing, and
        // share_tv only when close_iv was found.
        int id;
        missingId: {
            id = R.id.close_iv;
            ImageView closeIv = rootView.findViewById(id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.share_tv;
            TextView shareTv = rootView.findViewById(id);
            if (shareTv == null) {
                break missingId;
            }

            // Built only after both lookups succeed. The cast throws a ClassCastException if the
            // root is not a ConstraintLayout.
            return new ShareItemBinding((ConstraintLayout) rootView, closeIv, shareTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
