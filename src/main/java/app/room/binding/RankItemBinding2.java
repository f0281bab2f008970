/*
 * Binds a ranking row with a rank icon and a number label under a ConstraintLayout root. bind
 * checks rank_icon first and then tv_rank_num, and throws naming whichever is absent first.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class RankItemBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public final AppCompatImageView rankIcon;

    /**
     * Holds the view found under R.id.tv_rank_num, which bind passes in as rankNumView.
     */
    public final AppCompatTextView valueText;

    public RankItemBinding2(@NonNull ConstraintLayout rootView, AppCompatImageView rankIcon,
        AppCompatTextView valueText) {
        this.root = rootView;
        this.rankIcon = rankIcon;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static RankItemBinding2 bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.rank_icon;
            AppCompatImageView rankIcon = rootView.findViewById(id);
            if (rankIcon != null) {
                // Reached only when rank_icon was found, so a failure from here reports
                // tv_rank_num.
                id = R.id.tv_rank_num;
                AppCompatTextView rankNumView = rootView.findViewById(id);
                if (rankNumView != null) {
                    // The root cast throws ClassCastException unless the root is a
                    // ConstraintLayout.
                    return new RankItemBinding2((ConstraintLayout) rootView, rankIcon, rankNumView);
                }
            } else {
                break missingId;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
