/*
 * Binds the main ranking page: an app bar, the user's own rank row, a top-three block, a
 * pull-to-refresh container and the ranking list. The two included sub-layouts are not stored as
 * raw views. Each is found by ID and immediately passed to its own binding's bind, so its children
 * are resolved and checked at the same time. A failure inside a nested bind throws from that
 * class, naming the inner ID rather than one from this layout.
 */
package app.rank.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calviren.misu.rank.R;

public final class RankMainBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * Typed view of the included R.id.layout_my_rank subtree, built by RankItemBinding.bind, so
     * that included root must itself be a ConstraintLayout.
     */
    @NonNull
    public final RankItemBinding myRank;

    @NonNull
    public final RankTopThreeBinding topThree;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rankList;

    public RankMainBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull RankItemBinding myRank, @NonNull RankTopThreeBinding topThree,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rankList) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.myRank = myRank;
        this.topThree = topThree;
        this.refreshLayout = refreshLayout;
        this.rankList = rankList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankMainBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.app_bar_layout;
            AppBarLayout appBar = rootView.findViewById(id);
            if (appBar != null) {
                id = R.id.layout_my_rank;
                View layoutMyRank = rootView.findViewById(id);
                if (layoutMyRank != null) {
                    // Runs before the remaining lookups. A missing child inside this included row
                    // is reported first, even if later IDs such as refresh_layout are also absent.
                    RankItemBinding binding_myRank = RankItemBinding.bind(layoutMyRank);
                    id = R.id.layout_top_three;
                    View layoutTopThree = rootView.findViewById(id);
                    if (layoutTopThree != null) {
                        // The nested bind searches only within layoutTopThree. IDs reused
                        // elsewhere on the page are not picked up from outside that subtree.
                        RankTopThreeBinding binding_topThree = RankTopThreeBinding.bind(layoutTopThree);
                        id = R.id.refresh_layout;
                        SmartRefreshLayout refreshLayout = rootView.findViewById(id);
                        if (refreshLayout != null) {
                            id = R.id.rv_rank_list;
                            RecyclerView rankList = rootView.findViewById(id);
                            if (rankList != null) {
                                return new RankMainBinding((ConstraintLayout) rootView, appBar,
                                        binding_myRank, binding_topThree, refreshLayout, rankList);
                            }
                        }
                    }
                }
            }
            // Only the outer lookups reach this break. Nested bind failures have already thrown
            // their own exception.
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
