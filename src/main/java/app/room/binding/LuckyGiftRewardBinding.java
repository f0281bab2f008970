/*
 * Binds the layout_lucky_gift_reward layout: an inner ConstraintLayout, an avatar image and an
 * AutoMarqueeTextView, all under a ConstraintLayout root. inflate builds the tree and bind
 * resolves the three children by ID. bind throws on the first one that is missing, so no field of
 * a returned binding is null.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.frame.commonui.widget.AutoMarqueeTextView;
import com.calviren.misu.room.R;

public final class LuckyGiftRewardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView avatar;

    /**
     * reward is a nested ConstraintLayout found by cl_reward; it is a different view from
     * rootView, the layout's outer root.
     */
    @NonNull
    public final ConstraintLayout reward;

    @NonNull
    public final AutoMarqueeTextView rewardText;

    /**
     * The parameters come in the order rootView, reward, avatar, rewardText, which differs from
     * the field order, so direct callers must pass reward before avatar.
     */
    public LuckyGiftRewardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout reward, @NonNull NetworkImageView avatar,
            @NonNull AutoMarqueeTextView rewardText) {
        this.rootView = rootView;
        this.reward = reward;
        this.avatar = avatar;
        this.rewardText = rewardText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LuckyGiftRewardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; it must be non-null if attachToParent is
        // true, since the root is then added to it.
        View root = inflater.inflate(R.layout.layout_lucky_gift_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LuckyGiftRewardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cl_reward;
            ConstraintLayout reward = rootView.findViewById(id);
            if (reward == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            NetworkImageView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.reward_tv;
            AutoMarqueeTextView rewardText = rootView.findViewById(id);
            if (rewardText == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, with reward before avatar.
            return new LuckyGiftRewardBinding((ConstraintLayout) rootView, reward, avatar,
                    rewardText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
