/*
 * Binds the room_item_suggest_list layout, whose root is a ShadowConstraintLayout rather than a
 * plain ConstraintLayout. The root holds two RectangleLayouts for follow and followed, a
 * name-and-gender container, add and gender icons, a CommonOnlineAvatarView, and name and reason
 * texts. inflate builds the tree and bind resolves the eight children by ID in a fixed order. bind
 * throws on the first one that is missing, so every field of a returned binding is set.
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

import com.calviren.frame.commonui.widget.RectangleLayout;
import com.calviren.frame.commonui.widget.ShadowConstraintLayout;
import com.calviren.misu.profile.view.CommonOnlineAvatarView;
import com.calviren.misu.room.R;

public final class SuggestListItemBinding implements ViewBinding {
    /**
     * Typed as ShadowConstraintLayout, so getRoot returns that type and bind's cast requires it; a
     * root of any other class fails during binding.
     */
    @NonNull
    public final ShadowConstraintLayout rootView;

    /**
     * follow and followed are separate RectangleLayouts found by cl_follow and cl_followed, and
     * bind requires both to be present.
     */
    @NonNull
    public final RectangleLayout follow;

    @NonNull
    public final RectangleLayout followed;

    @NonNull
    public final ConstraintLayout nameGender;

    @NonNull
    public final AppCompatImageView addIcon;

    @NonNull
    public final AppCompatImageView genderIcon;

    @NonNull
    public final CommonOnlineAvatarView onlineAvatar;

    @NonNull
    public final AppCompatTextView name;

    @NonNull
    public final AppCompatTextView suggestReason;

    public SuggestListItemBinding(@NonNull ShadowConstraintLayout rootView,
            @NonNull RectangleLayout follow, @NonNull RectangleLayout followed,
            @NonNull ConstraintLayout nameGender, @NonNull AppCompatImageView addIcon,
            @NonNull AppCompatImageView genderIcon, @NonNull CommonOnlineAvatarView onlineAvatar,
            @NonNull AppCompatTextView name, @NonNull AppCompatTextView suggestReason) {
        this.rootView = rootView;
        this.follow = follow;
        this.followed = followed;
        this.nameGender = nameGender;
        this.addIcon = addIcon;
        this.genderIcon = genderIcon;
        this.onlineAvatar = onlineAvatar;
        this.name = name;
        this.suggestReason = suggestReason;
    }

    @Override
    @NonNull
    public ShadowConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuggestListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; with attachToParent true it must be non-null,
        // since the root is added to it explicitly.
        View root = inflater.inflate(R.layout.room_item_suggest_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuggestListItemBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each of the eight lookups, so breaking out reports the one that failed.
        // If iv_gender is missing, cl_follow through iv_add succeed, the fifth lookup fails, and
        // the message names iv_gender.
        missingId: {
            id = R.id.cl_follow;
            RectangleLayout follow = rootView.findViewById(id);
            if (follow == null) {
                break missingId;
            }

            id = R.id.cl_followed;
            RectangleLayout followed = rootView.findViewById(id);
            if (followed == null) {
                break missingId;
            }

            id = R.id.cl_name_gender;
            ConstraintLayout nameGender = rootView.findViewById(id);
            if (nameGender == null) {
                break missingId;
            }

            id = R.id.iv_add;
            AppCompatImageView addIcon = rootView.findViewById(id);
            if (addIcon == null) {
                break missingId;
            }

            id = R.id.iv_gender;
            AppCompatImageView genderIcon = rootView.findViewById(id);
            if (genderIcon == null) {
                break missingId;
            }

            // online_avatar must be a CommonOnlineAvatarView; the generic findViewById result is
            // cast on assignment, so a view of another class throws ClassCastException.
            id = R.id.online_avatar;
            CommonOnlineAvatarView onlineAvatar = rootView.findViewById(id);
            if (onlineAvatar == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.tv_suggest_reason;
            AppCompatTextView suggestReason = rootView.findViewById(id);
            if (suggestReason == null) {
                break missingId;
            }

            // Reached only when all eight views exist; the arguments follow the constructor's
            // parameter order.
            return new SuggestListItemBinding((ShadowConstraintLayout) rootView, follow, followed,
                    nameGender, addIcon, genderIcon, onlineAvatar, name, suggestReason);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
