/*
 * Binds the top-ranking block: avatar, frame, gender and coin icons, a badge image, a name and
 * coin count, a tail light view, and a RecyclerView. bind resolves nine children in a fixed order
 * under a ConstraintLayout root and throws naming the first missing ID. RankPageBinding calls bind
 * on its included l_rank_list view, so that include must contain every ID checked here.
 */
package app.rank.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.level.tail.TailLightView;
import com.calviren.misu.rank.R;

public final class TopRankItemBinding implements ViewBinding {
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
    public final AppCompatImageView rankNo1Icon;

    /**
     * The RecyclerView found by R.id.rv_rank_list, the same ID that RankMainBinding looks up in
     * its own layout.
     */
    @NonNull
    public final RecyclerView rankList;

    @NonNull
    public final AppCompatTextView nameNo1;

    @NonNull
    public final TailLightView tailLightView;

    /**
     * Parameter order differs from field order: gender comes before coinNum, and tailLightView
     * comes before both coinNum and nameNo1. Four parameters are AppCompatImageView and two are
     * AppCompatTextView, so swapped arguments compile without error.
     */
    public TopRankItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatar,
            @NonNull AppCompatImageView avatarFrame, @NonNull AppCompatImageView coinType,
            @NonNull AppCompatImageView gender, @NonNull AppCompatImageView rankNo1Icon,
            @NonNull RecyclerView rankList, @NonNull TailLightView tailLightView,
            @NonNull AppCompatTextView coinNum,
            @NonNull AppCompatTextView nameNo1) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarFrame = avatarFrame;
        this.coinType = coinType;
        this.gender = gender;
        this.rankNo1Icon = rankNo1Icon;
        this.rankList = rankList;
        this.tailLightView = tailLightView;
        this.coinNum = coinNum;
        this.nameNo1 = nameNo1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopRankItemBinding bind(@NonNull View rootView) {
        // Assigned just before each search, so a null result leaves the failing ID for the
        // message. With all but the last view present, the error names tv_name_no_1.
        int id;
        missingId:
        {
            id = R.id.iv_avatar;
            NetworkImageView avatar = rootView.findViewById(id);
            if (avatar != null) {
                id = R.id.iv_avatar_frame;
                AppCompatImageView avatarFrame = rootView.findViewById(id);
                if (avatarFrame != null) {
                    // Expects iv_coin_type and, later, tv_coin_num. RankSelfBinding uses
                    // differently named IDs for its coin views, so the two layouts cannot stand in
                    // for each other.
                    id = R.id.iv_coin_type;
                    AppCompatImageView coinType = rootView.findViewById(id);
                    if (coinType != null) {
                        id = R.id.iv_gender;
                        AppCompatImageView gender = rootView.findViewById(id);
                        if (gender != null) {
                            id = R.id.iv_no_1;
                            AppCompatImageView rankNo1Icon = rootView.findViewById(id);
                            if (rankNo1Icon != null) {
                                // A missing RecyclerView is reported here, before the tail light
                                // view, coin count or name are searched at all.
                                id = R.id.rv_rank_list;
                                RecyclerView rankList = rootView.findViewById(id);
                                if (rankList != null) {
                                    id = R.id.tail_light_view;
                                    TailLightView tailLightView = rootView.findViewById(id);
                                    if (tailLightView != null) {
                                        id = R.id.tv_coin_num;
                                        AppCompatTextView coinNum = rootView.findViewById(id);
                                        if (coinNum != null) {
                                            id = R.id.tv_name_no_1;
                                            AppCompatTextView nameNo1 = rootView.findViewById(id);
                                            if (nameNo1 != null) {
                                                // Arguments follow the constructor's parameter
                                                // order, and the root must be a ConstraintLayout or
                                                // the cast throws.
                                                return new TopRankItemBinding((ConstraintLayout) rootView,
                                                        avatar,
                                                        avatarFrame, coinType, gender, rankNo1Icon, rankList,
                                                        tailLightView, coinNum,
                                                        nameNo1);
                                            }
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
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
