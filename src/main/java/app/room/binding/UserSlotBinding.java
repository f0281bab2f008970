/*
 * Binds one user slot: an avatar, a rank icon, and name and score labels under a ConstraintLayout
 * root. bind searches only below the view it is given, so the same child IDs can repeat across
 * slots, and RankDialogBinding calls it once per slot. It throws naming the first of iv_avatar,
 * iv_rank, tv_name and tv_score that is absent.
 */
package app.room.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.room.R;

public final class UserSlotBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public final NetworkImageView avatar;

    public final ImageView rankIcon;

    public final TextView nameView;

    public final TextView scoreView;

    public UserSlotBinding(@NonNull ConstraintLayout rootView, NetworkImageView avatar,
        ImageView rankIcon, TextView nameView, TextView scoreView) {
        this.root = rootView;
        this.avatar = avatar;
        this.rankIcon = rankIcon;
        this.nameView = nameView;
        this.scoreView = scoreView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static UserSlotBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Because findViewById here starts at this slot's view, a slot that lacks iv_avatar
            // fails even when another part of the dialog has one.
            id = R.id.iv_avatar;
            NetworkImageView avatar = rootView.findViewById(id);
            if (avatar != null) {
                id = R.id.iv_rank;
                ImageView rankIcon = rootView.findViewById(id);
                if (rankIcon != null) {
                    id = R.id.tv_name;
                    TextView nameView = rootView.findViewById(id);
                    if (nameView != null) {
                        // With the first three children found but tv_score missing, id stays at
                        // R.id.tv_score and the message names it.
                        id = R.id.tv_score;
                        TextView scoreView = rootView.findViewById(id);
                        if (scoreView != null) {
                            // Throws ClassCastException if the slot's root is not a
                            // ConstraintLayout.
                            return new UserSlotBinding((ConstraintLayout) rootView, avatar, rankIcon,
                                nameView, scoreView);
                        }
                    }
                }
            } else {
                break missingId;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
