/*
 * Binds eight child views under a constraint layout root, including a nested constraint layout and
 * an AvatarView, and checks each one by ID. inflate builds the tree from its layout resource and
 * then hands it to bind, which does all the checking. Every field is required, so a layout without
 * any of these IDs cannot be bound at all.
 */
package app.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.AvatarView;
import com.calviren.misu.game.R;

public final class RedPacketHistoryItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout clRefund;

    public final ImageView ivArrow;

    public final AvatarView ivAvatar;

    public final ImageView ivRefundCoin;

    public final AppCompatTextView tvName;

    public final AppCompatTextView tvRefundCoin;

    public final AppCompatTextView tvRefundTitle;

    public final AppCompatTextView tvTime;

    /**
     * Stores the references without checks; going through bind is what guarantees that none of
     * them is null.
     */
    public RedPacketHistoryItemBinding(ConstraintLayout rootView, ConstraintLayout clRefund, ImageView ivArrow,
                                        AvatarView ivAvatar, ImageView ivRefundCoin, AppCompatTextView tvName,
                                        AppCompatTextView tvRefundCoin, AppCompatTextView tvRefundTitle,
                                        AppCompatTextView tvTime) {
        this.rootView = rootView;
        this.clRefund = clRefund;
        this.ivArrow = ivArrow;
        this.ivAvatar = ivAvatar;
        this.ivRefundCoin = ivRefundCoin;
        this.tvName = tvName;
        this.tvRefundCoin = tvRefundCoin;
        this.tvRefundTitle = tvRefundTitle;
        this.tvTime = tvTime;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RedPacketHistoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                      boolean attachToParent) {
        // The parent only supplies layout params here; when attachToParent is true, the root is
        // added by hand and the parent must be non-null.
        View root = inflater.inflate(R.layout.game_layout_red_packet_history_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RedPacketHistoryItemBinding bind(View rootView) {
        int id;
        // Lookups stop at the first missing ID. For example, if cl_refund and iv_arrow exist but
        // iv_avatar does not, the block exits on the third check with id = R.id.iv_avatar, and the
        // later five are never searched.
        missingId:
        {
            // Every lookup searches the whole tree from the root, so the refund views are found
            // whether or not they sit inside cl_refund.
            id = R.id.cl_refund;
            ConstraintLayout clRefund = rootView.findViewById(id);
            if (clRefund == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView ivArrow = rootView.findViewById(id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            // findViewById is generic, so this assignment casts the result; a view with this ID
            // but another class throws ClassCastException here instead of reaching the error path.
            AvatarView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_refund_coin;
            ImageView ivRefundCoin = rootView.findViewById(id);
            if (ivRefundCoin == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_refund_coin;
            AppCompatTextView tvRefundCoin = rootView.findViewById(id);
            if (tvRefundCoin == null) {
                break missingId;
            }

            id = R.id.tv_refund_title;
            AppCompatTextView tvRefundTitle = rootView.findViewById(id);
            if (tvRefundTitle == null) {
                break missingId;
            }

            id = R.id.tv_time;
            AppCompatTextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // The root cast comes after every child check, so a root that is not a
            // ConstraintLayout fails only once all eight IDs are present.
            return new RedPacketHistoryItemBinding((ConstraintLayout) rootView, clRefund, ivArrow, ivAvatar,
                    ivRefundCoin, tvName, tvRefundCoin, tvRefundTitle, tvTime);
        }
        // The message names the ID left in id by the last lookup that ran.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
