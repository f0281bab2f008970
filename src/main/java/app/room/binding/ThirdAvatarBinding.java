/*
 * Binds an already inflated view that holds an avatar image, a FrameLayout, and count and name
 * text views, all found by ids that start with third_. bind looks them up in order and throws a
 * NullPointerException with the resource name of the first one absent. Otherwise it returns a
 * binding that keeps them with the root in public final fields.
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

public final class ThirdAvatarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final NetworkImageView avatar;
    @NonNull
    public final FrameLayout avatarContainer;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView nameText;

    public ThirdAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatar,
                              @NonNull FrameLayout avatarContainer, @NonNull TextView countText,
                              @NonNull TextView nameText) {
        this.root = rootView;
        this.avatar = avatar;
        this.avatarContainer = avatarContainer;
        this.countText = countText;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The root must be a ConstraintLayout. The cast runs after all four lookups, so a wrong root
     * type surfaces as ClassCastException only when every id was found. For example, with
     * third_avatar_fl and third_name both missing, the exception names third_avatar_fl, since it
     * is checked first.
     */
    @NonNull
    public static ThirdAvatarBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.third_avatar;
            NetworkImageView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.third_avatar_fl;
            FrameLayout avatarContainer = rootView.findViewById(id);
            if (avatarContainer == null) {
                break missingId;
            }

            id = R.id.third_count_tv;
            TextView countText = rootView.findViewById(id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.third_name;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            return new ThirdAvatarBinding((ConstraintLayout) rootView, avatar, avatarContainer,
                    countText, nameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
