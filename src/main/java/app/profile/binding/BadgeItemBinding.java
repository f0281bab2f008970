/*
 * Binds the badge item layout. inflate creates R.layout.profile_badge_item without attaching it,
 * then bind resolves the name text, background container, mask image and selection image by id. It
 * stores them with the root in final fields. A missing child stops binding with a
 * NullPointerException that names the id.
 */
package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.profile.R;

public final class BadgeItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Looked up under id badge_name_tv.
     */
    @NonNull
    public final TextView badgeNameText;

    @NonNull
    public final ConstraintLayout bgCl;

    @NonNull
    public final NetworkImageView maskView;

    @NonNull
    public final ImageView selectIv;

    public BadgeItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badgeNameText,
            @NonNull ConstraintLayout bgCl, @NonNull NetworkImageView maskView,
            @NonNull ImageView selectIv) {
        this.rootView = rootView;
        this.badgeNameText = badgeNameText;
        this.bgCl = bgCl;
        this.maskView = maskView;
        this.selectIv = selectIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BadgeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is carried out by the addView below rather than by the inflater, and when
        // it is set the parent must not be null.
        View root = inflater.inflate(R.layout.profile_badge_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BadgeItemBinding bind(@NonNull View rootView) {
        // The checks run in declaration order and id is set before each one, so when several views
        // are missing, only the first gap is reported.
        int id;
        missingId: {
            id = R.id.badge_name_tv;
            TextView badgeNameTv = rootView.findViewById(id);
            if (badgeNameTv == null) {
                break missingId;
            }

            id = R.id.bg_cl;
            ConstraintLayout bgCl = rootView.findViewById(id);
            if (bgCl == null) {
                break missingId;
            }

            id = R.id.mask_view;
            NetworkImageView maskView = rootView.findViewById(id);
            if (maskView == null) {
                break missingId;
            }

            id = R.id.select_iv;
            ImageView selectIv = rootView.findViewById(id);
            if (selectIv == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, and any other root type fails here with a
            // ClassCastException.
            return new BadgeItemBinding((ConstraintLayout) rootView, badgeNameTv, bgCl, maskView,
                    selectIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
