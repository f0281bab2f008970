/*
 * Binds six child views under a constraint layout root: an AvatarView, an image view and four text
 * views. It can inflate its own layout or wrap an existing view, and both routes go through the
 * same ordered lookups in bind.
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

/**
 * 红包领取明细
 *
 */
public final class RedPacketReceiveItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AvatarView ivAvatar;

    public final ImageView ivCoin;

    public final AppCompatTextView tvBestLucky;

    public final AppCompatTextView tvCoin;

    public final AppCompatTextView tvName;

    public final AppCompatTextView tvTime;

    /**
     * The arguments are stored as given with no checks; bind passes them in the same order as the
     * fields.
     */
    public RedPacketReceiveItemBinding(ConstraintLayout rootView, AvatarView ivAvatar, ImageView ivCoin,
                                        AppCompatTextView tvBestLucky, AppCompatTextView tvCoin, AppCompatTextView tvName,
                                        AppCompatTextView tvTime) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivCoin = ivCoin;
        this.tvBestLucky = tvBestLucky;
        this.tvCoin = tvCoin;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RedPacketReceiveItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflates with the parent for layout params but without attaching, then adds the root by
        // hand only when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.game_layout_red_packet_receive_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RedPacketReceiveItemBinding bind(View rootView) {
        int id;
        // Lookups run in field order and the first null exits the block. For example, if
        // tv_best_lucky is absent, id ends as R.id.tv_best_lucky and tv_coin, tv_name and tv_time
        // are never searched.
        missingId:
        {
            id = R.id.iv_avatar;
            AvatarView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_coin;
            ImageView ivCoin = rootView.findViewById(id);
            if (ivCoin == null) {
                break missingId;
            }

            id = R.id.tv_best_lucky;
            // Like every other field, this one is required; a tree without this ID makes bind
            // throw.
            AppCompatTextView tvBestLucky = rootView.findViewById(id);
            if (tvBestLucky == null) {
                break missingId;
            }

            id = R.id.tv_coin;
            AppCompatTextView tvCoin = rootView.findViewById(id);
            if (tvCoin == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_time;
            AppCompatTextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // The root is cast only after all six children are found, so a root of another type
            // raises ClassCastException, not the missing-ID error.
            return new RedPacketReceiveItemBinding((ConstraintLayout) rootView, ivAvatar, ivCoin, tvBestLucky,
                    tvCoin, tvName, tvTime);
        }
        // getResourceName turns the int ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
