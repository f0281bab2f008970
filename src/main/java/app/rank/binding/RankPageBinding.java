/*
 * Binds a ranking page made of an empty/error view, an included top-ranking block and an included
 * self row. bind finds each included root by ID and converts it with the matching nested binding,
 * TopRankItemBinding or RankSelfBinding. A failure deep inside those layouts therefore throws from
 * the nested bind with the inner ID. Unlike the other bindings here, its fields and parameters
 * carry no nullness annotations.
 */
package app.rank.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonEmptyErrorView;
import com.calviren.misu.rank.R;

public final class RankPageBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final CommonEmptyErrorView emptyErrorView;

    /**
     * Despite its name, this is the whole TopRankItemBinding for the l_rank_list include, not a
     * list view. Its own rankList field holds the RecyclerView.
     */
    public final TopRankItemBinding rankList;

    public final RankSelfBinding rankSelf;

    public RankPageBinding(
            ConstraintLayout rootView,
            CommonEmptyErrorView emptyErrorView,
            TopRankItemBinding rankList,
            RankSelfBinding rankSelf) {
        this.rootView = rootView;
        this.emptyErrorView = emptyErrorView;
        this.rankList = rankList;
        this.rankSelf = rankSelf;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RankPageBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.empty_error_view;
            CommonEmptyErrorView emptyErrorView = rootView.findViewById(id);
            // If this lookup fails, control falls off the end of the labeled block and reaches the
            // throw with id still set to empty_error_view.
            if (emptyErrorView != null) {
                id = R.id.l_rank_list;
                View lRankList = rootView.findViewById(id);
                if (lRankList != null) {
                    TopRankItemBinding binding_rankList = TopRankItemBinding.bind(lRankList);
                    id = R.id.rank_self;
                    View rankSelf = rootView.findViewById(id);
                    if (rankSelf != null) {
                        RankSelfBinding binding_rankSelf = RankSelfBinding.bind(rankSelf);
                        return new RankPageBinding((ConstraintLayout) rootView, emptyErrorView,
                                binding_rankList, binding_rankSelf);
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
