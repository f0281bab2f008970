/*
 * Wraps one rank row: avatar and flag images, a live marker, and text views for nickname, rank and
 * value, all under a ConstraintLayout. inflate creates the row from R.layout.rank_item_rank and
 * passes it to bind. bind checks each required child in turn and throws naming the first ID it
 * cannot find. The root is exposed twice, as rootView and as container, and RankMainBinding reuses
 * bind on an included view to get the same typed access.
 */
package app.rank.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.rank.R;
import com.calviren.misu.rank.ranklist.view.RankLiveMark;

public final class RankItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView avatar;

    /**
     * Refers to the same object as rootView. bind assigns both from the root passed in rather than
     * from a child lookup.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final NetworkImageView nationalFlag;

    @NonNull
    public final RankLiveMark liveMark;

    @NonNull
    public final AppCompatTextView nickname;

    @NonNull
    public final AppCompatTextView rank;

    @NonNull
    public final AppCompatTextView value;

    /**
     * Parameter order differs from field order: nationalFlag comes before container. Because
     * avatar and nationalFlag share a type, swapping those two arguments would still compile.
     */
    public RankItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatar,
            @NonNull NetworkImageView nationalFlag, @NonNull ConstraintLayout container,
            @NonNull RankLiveMark liveMark, @NonNull AppCompatTextView nickname,
            @NonNull AppCompatTextView rank, @NonNull AppCompatTextView value) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.nationalFlag = nationalFlag;
        this.container = container;
        this.liveMark = liveMark;
        this.nickname = nickname;
        this.rank = rank;
        this.value = value;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.rank_item_rank, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.iv_avatar;
            NetworkImageView avatar = rootView.findViewById(id);
            if (avatar != null) {
                id = R.id.iv_national_flag;
                NetworkImageView nationalFlag = rootView.findViewById(id);
                if (nationalFlag != null) {
                    // There is no findViewById here, because the container is the root itself.
                    // This step cannot report a missing ID and leaves id unchanged. A root that is
                    // not a ConstraintLayout fails with ClassCastException instead.
                    ConstraintLayout container = (ConstraintLayout) rootView;

                    id = R.id.live_mark;
                    RankLiveMark liveMark = rootView.findViewById(id);
                    if (liveMark != null) {
                        id = R.id.tv_nickname;
                        AppCompatTextView nickname = rootView.findViewById(id);
                        if (nickname != null) {
                            id = R.id.tv_rank;
                            AppCompatTextView rank = rootView.findViewById(id);
                            if (rank != null) {
                                id = R.id.tv_value;
                                AppCompatTextView value = rootView.findViewById(id);
                                if (value != null) {
                                    return new RankItemBinding((ConstraintLayout) rootView, avatar,
                                            nationalFlag,
                                            container, liveMark, nickname, rank, value);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached only through break missingId, with id holding the first lookup that returned
        // null. For example, it holds R.id.live_mark when the avatar and flag exist but the marker
        // does not.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
