/*
 * Binds the choose-badge item layout, whose badge view is an SVGAImageView from the svgaplayer
 * library rather than a plain ImageView. inflate builds R.layout.profile_choose_badge_item
 * unattached and delegates to bind. bind resolves four children by id in a fixed order and throws
 * on the first one it cannot find.
 */
package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.calviren.misu.profile.R;

public final class ChooseBadgeItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Field names differ from the ids: addIcon comes from add_iv, badgeIcon from badge_iv and
     * bgLayout from bg_cl.
     */
    @NonNull
    public final ImageView addIcon;

    @NonNull
    public final SVGAImageView badgeIcon;

    @NonNull
    public final ConstraintLayout bgLayout;

    @NonNull
    public final ImageView closeIv;

    public ChooseBadgeItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addIcon,
            @NonNull SVGAImageView badgeIcon, @NonNull ConstraintLayout bgLayout,
            @NonNull ImageView closeIv) {
        this.rootView = rootView;
        this.addIcon = addIcon;
        this.badgeIcon = badgeIcon;
        this.bgLayout = bgLayout;
        this.closeIv = closeIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChooseBadgeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the addView below does so when asked, and then the parent
        // must not be null.
        View root = inflater.inflate(R.layout.profile_choose_badge_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChooseBadgeItemBinding bind(@NonNull View rootView) {
        // Worked case: if add_iv and badge_iv exist but bg_cl does not, the break leaves id at
        // R.id.bg_cl and close_iv is never checked.
        int id;
        missingId: {
            id = R.id.add_iv;
            ImageView addIv = rootView.findViewById(id);
            if (addIv == null) {
                break missingId;
            }

            id = R.id.badge_iv;
            SVGAImageView badgeIv = rootView.findViewById(id);
            if (badgeIv == null) {
                break missingId;
            }

            id = R.id.bg_cl;
            ConstraintLayout bgCl = rootView.findViewById(id);
            if (bgCl == null) {
                break missingId;
            }

            id = R.id.close_iv;
            ImageView closeIv = rootView.findViewById(id);
            if (closeIv == null) {
                break missingId;
            }

            // Cast of the root to ConstraintLayout; a different root type fails with a
            // ClassCastException.
            return new ChooseBadgeItemBinding((ConstraintLayout) rootView, addIv, badgeIv, bgCl,
                    closeIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
