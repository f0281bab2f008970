/*
 * Binds the current user's own ranking row from R.layout.layout_rank_room_self: an avatar with its
 * frame, gender and coin-type icons, a tail light view, and text for coin count, name and score.
 * inflate builds the view and delegates to bind. bind checks eight children in a fixed order and
 * throws with the first missing ID, and the root must be a ConstraintLayout. RankPageBinding
 * reuses bind on an included view, so that include must contain the same set of IDs.
 */
package app.rank.binding;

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
import com.calviren.misu.level.tail.TailLightView;
import com.calviren.misu.rank.R;

public final class RankSelfBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView avatar;

    @NonNull
    public final AppCompatImageView avatarFrame;

    @NonNull
    public final AppCompatImageView coinType;

    @NonNull
    public final AppCompatTextView coinNum;

    @NonNull
    public final AppCompatImageView gender;

    @NonNull
    public final AppCompatTextView name;

    @NonNull
    public final AppCompatTextView rankScore;

    @NonNull
    public final TailLightView tailLightView;

    /**
     * Constructor order is not field order: gender comes before coinType, and tailLightView comes
     * before coinNum. Three AppCompatImageView and three AppCompatTextView parameters share types,
     * so misordered arguments compile and silently wire the wrong views.
     */
    public RankSelfBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatar,
            @NonNull AppCompatImageView avatarFrame, @NonNull AppCompatImageView gender,
            @NonNull AppCompatImageView coinType, @NonNull TailLightView tailLightView,
            @NonNull AppCompatTextView coinNum,
            @NonNull AppCompatTextView name, @NonNull AppCompatTextView rankScore) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarFrame = avatarFrame;
        this.gender = gender;
        this.coinType = coinType;
        this.tailLightView = tailLightView;
        this.coinNum = coinNum;
        this.name = name;
        this.rankScore = rankScore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankSelfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters. Attachment is
        // left to the addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_rank_room_self, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankSelfBinding bind(@NonNull View rootView) {
        // Set before every lookup, so after a null result it names the view that was missing. For
        // example, it holds R.id.tv_name when the first six children exist.
        int id;
        missingId:
        {
            id = R.id.iv_avatar;
            NetworkImageView avatar = rootView.findViewById(id);
            if (avatar != null) {
                id = R.id.iv_avatar_frame;
                AppCompatImageView avatarFrame = rootView.findViewById(id);
                if (avatarFrame != null) {
                    id = R.id.iv_gender;
                    AppCompatImageView gender = rootView.findViewById(id);
                    if (gender != null) {
                        // Uses iv_item_coin_type and later tv_item_coin_num, not the iv_coin_type
                        // and tv_coin_num IDs that TopRankItemBinding expects for its coin views.
                        id = R.id.iv_item_coin_type;
                        AppCompatImageView coinType = rootView.findViewById(id);
                        if (coinType != null) {
                            id = R.id.tail_light_view;
                            TailLightView tailLightView = rootView.findViewById(id);
                            if (tailLightView != null) {
                                id = R.id.tv_item_coin_num;
                                AppCompatTextView coinNum = rootView.findViewById(id);
                                if (coinNum != null) {
                                    id = R.id.tv_name;
                                    AppCompatTextView name = rootView.findViewById(id);
                                    if (name != null) {
                                        id = R.id.tv_rank_score;
                                        AppCompatTextView rankScore = rootView.findViewById(id);
                                        if (rankScore != null) {
                                            // Arguments follow the constructor's order, not the
                                            // order in which the fields are declared.
                                            return new RankSelfBinding((ConstraintLayout) rootView, avatar,
                                                    avatarFrame, gender, coinType, tailLightView, coinNum,
                                                    name, rankScore);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName gives the full package:type/entry name for id, so the message identifies
        // the exact resource that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
