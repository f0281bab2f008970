/*
 * Binds an avatar block whose ConstraintLayout root holds a network image, the FrameLayout around
 * it, a count text and a name text. It has no inflate method, so callers pass in a root they
 * already have. bind checks all four children in a fixed order and returns a binding only when
 * every one is present; otherwise it throws a NullPointerException naming the first absent id.
 */
package app.room.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.room.R;

public final class SecondAvatarBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    public final NetworkImageView secondAvatar;

    @NonNull
    public final FrameLayout secondAvatarFl;

    @NonNull
    public final TextView secondCountTv;

    @NonNull
    public final TextView secondName;

    /**
     * Stores the arguments without checks; only bind guarantees they were found in the tree.
     */
    public SecondAvatarBinding(@NonNull ConstraintLayout rootView,
            NetworkImageView secondAvatar, @NonNull FrameLayout secondAvatarFl,
            @NonNull TextView secondCountTv, @NonNull TextView secondName) {
        this.rootView = rootView;
        this.secondAvatar = secondAvatar;
        this.secondAvatarFl = secondAvatarFl;
        this.secondCountTv = secondCountTv;
        this.secondName = secondName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SecondAvatarBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run second_avatar, second_avatar_fl, second_count_tv, then second_name. If, say,
        // second_count_tv and second_name are both missing, the break after second_count_tv means
        // only that id is reported.
        missingId:
        {
            NetworkImageView secondAvatar = rootView.findViewById(R.id.second_avatar);
            if (secondAvatar == null) {
                id = R.id.second_avatar;
                break missingId;
            }
            FrameLayout secondAvatarFl = rootView.findViewById(R.id.second_avatar_fl);
            if (secondAvatarFl == null) {
                id = R.id.second_avatar_fl;
                break missingId;
            }
            TextView secondCountTv = rootView.findViewById(R.id.second_count_tv);
            if (secondCountTv == null) {
                id = R.id.second_count_tv;
                break missingId;
            }
            TextView secondName = rootView.findViewById(R.id.second_name);
            if (secondName == null) {
                id = R.id.second_name;
                break missingId;
            }
            // The bound root must be a ConstraintLayout, otherwise this cast throws
            // ClassCastException.
            return new SecondAvatarBinding((ConstraintLayout) rootView, secondAvatar, secondAvatarFl,
                    secondCountTv, secondName);
        }
        // Converts the stored numeric id into its package:type/entry resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
