/*
 * Binds a dialog layout holding a confirm button, an avatar view, two image views and a title
 * under a ConstraintLayout root. There is no inflate method, so the layout must already be
 * inflated and its root passed to bind. bind resolves the five children in declaration order and
 * builds the binding only when all are present. Otherwise it throws a NullPointerException naming
 * the first id it could not find.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.AvatarView;
import com.calviren.frame.commonui.widget.CommonButton;
import com.calviren.misu.room.R;

public final class HighPotentialDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonButton btnConfirm;

    @NonNull
    public final AvatarView ivAvatar;

    @NonNull
    public final AppCompatImageView ivHighPotential;

    @NonNull
    public final AppCompatImageView ivHighPotentialAvatarBg;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Assigns the given views as they are; bind is the path that checks them, so direct callers
     * take on that duty.
     */
    public HighPotentialDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonButton btnConfirm, @NonNull AvatarView ivAvatar,
            @NonNull AppCompatImageView ivHighPotential,
            @NonNull AppCompatImageView ivHighPotentialAvatarBg,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.ivAvatar = ivAvatar;
        this.ivHighPotential = ivHighPotential;
        this.ivHighPotentialAvatarBg = ivHighPotentialAvatarBg;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HighPotentialDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run btn_confirm, iv_avatar, iv_high_potential, iv_high_potential_avatar_bg,
            // tv_title, matching the constructor's parameter order.
            id = R.id.btn_confirm;
            CommonButton btnConfirm = (CommonButton) rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            AvatarView ivAvatar = (AvatarView) rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_high_potential;
            AppCompatImageView ivHighPotential = (AppCompatImageView) rootView.findViewById(id);
            if (ivHighPotential == null) {
                break missingId;
            }

            // iv_high_potential and iv_high_potential_avatar_bg are separate ids, so a layout
            // holding only the first still fails here and reports the second id.
            id = R.id.iv_high_potential_avatar_bg;
            AppCompatImageView ivHighPotentialAvatarBg = (AppCompatImageView) rootView.findViewById(id);
            if (ivHighPotentialAvatarBg == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast, not searched, so it must itself be a ConstraintLayout even though
            // its children are looked up by id.
            return new HighPotentialDialogBinding((ConstraintLayout) rootView, btnConfirm, ivAvatar,
                    ivHighPotential, ivHighPotentialAvatarBg, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
