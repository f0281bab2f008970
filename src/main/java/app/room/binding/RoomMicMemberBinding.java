/*
 * Gives typed access to the views of the room_item_mic_on_member layout: an avatar, a
 * ConstraintLayout, a host icon and an index text. inflate builds the layout and passes the root
 * to bind. bind looks the four views up by id and throws for the first one absent. Otherwise it
 * returns a binding that keeps them in public final fields.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.room.R;

public final class RoomMicMemberBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final NetworkImageView avatar;

    @NonNull
    public final ConstraintLayout avatarContainer;

    @NonNull
    public final AppCompatImageView hostIcon;

    @NonNull
    public final AppCompatTextView indexText;

    public RoomMicMemberBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatar,
                                @NonNull ConstraintLayout avatarContainer, @NonNull AppCompatImageView hostIcon,
                                @NonNull AppCompatTextView indexText) {
        this.root = rootView;
        this.avatar = avatar;
        this.avatarContainer = avatarContainer;
        this.hostIcon = hostIcon;
        this.indexText = indexText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * parent supplies layout parameters to the inflated root while attachToRoot stays false. The
     * root is added to parent only when attachToParent is true, and then parent must be non-null.
     * Passing false leaves adding the view to the caller.
     */
    @NonNull
    public static RoomMicMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.room_item_mic_on_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing view is reported only after the root has
        // already been attached to parent.
        return bind(root);
    }

    /**
     * Checks avatar, avatar_cl, host_iv and index in that order. The id stored last before a null
     * lookup is the one named in the exception. The cast of the root to ConstraintLayout runs only
     * once all four are found.
     */
    @NonNull
    public static RoomMicMemberBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.avatar;
            NetworkImageView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.avatar_cl;
            ConstraintLayout avatarContainer = rootView.findViewById(id);
            if (avatarContainer == null) {
                break missingId;
            }

            id = R.id.host_iv;
            AppCompatImageView hostIcon = rootView.findViewById(id);
            if (hostIcon == null) {
                break missingId;
            }

            id = R.id.index;
            AppCompatTextView indexText = rootView.findViewById(id);
            if (indexText == null) {
                break missingId;
            }

            return new RoomMicMemberBinding((ConstraintLayout) rootView, avatar, avatarContainer,
                    hostIcon, indexText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
