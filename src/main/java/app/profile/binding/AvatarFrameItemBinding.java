/*
 * Holds typed references to the views of the avatar frame item layout. inflate builds
 * R.layout.profile_layout_profile_avatar_frame_item and hands the root to bind. bind finds each
 * required child by id and passes them all to the constructor. The fields are final and set once,
 * so a binding stays tied to the view tree it was built from.
 */
package app.profile.binding;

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
import com.calviren.misu.profile.R;

public final class AvatarFrameItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Bound from the view with id cl_use, not from an id named after the field.
     */
    @NonNull
    public final ConstraintLayout useLayout;

    @NonNull
    public final NetworkImageView ivIcon;

    @NonNull
    public final AppCompatImageView ivUse;

    @NonNull
    public final AppCompatTextView tvRemainTime;

    @NonNull
    public final AppCompatTextView tvUse;

    public AvatarFrameItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout useLayout, @NonNull NetworkImageView ivIcon,
            @NonNull AppCompatImageView ivUse, @NonNull AppCompatTextView tvRemainTime,
            @NonNull AppCompatTextView tvUse) {
        this.rootView = rootView;
        this.useLayout = useLayout;
        this.ivIcon = ivIcon;
        this.ivUse = ivUse;
        this.tvRemainTime = tvRemainTime;
        this.tvUse = tvUse;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AvatarFrameItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed to the inflater, but attach is always false, so the root gets
        // layout params generated from the parent. Attaching is left to addView below, and when
        // attachToParent is true the parent must not be null, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.profile_layout_profile_avatar_frame_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AvatarFrameItemBinding bind(@NonNull View rootView) {
        // Each lookup first sets id, so after a break out of the labeled block id still names the
        // first child that was not found.
        int id;
        missingId: {
            id = R.id.cl_use;
            ConstraintLayout clUse = rootView.findViewById(id);
            if (clUse == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            NetworkImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_use;
            AppCompatImageView ivUse = rootView.findViewById(id);
            if (ivUse == null) {
                break missingId;
            }

            id = R.id.tv_remain_time;
            AppCompatTextView tvRemainTime = rootView.findViewById(id);
            if (tvRemainTime == null) {
                break missingId;
            }

            id = R.id.tv_use;
            AppCompatTextView tvUse = rootView.findViewById(id);
            if (tvUse == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed. The root itself is cast to
            // ConstraintLayout, so a layout with any other root type fails here with a
            // ClassCastException.
            return new AvatarFrameItemBinding((ConstraintLayout) rootView, clUse, ivIcon, ivUse,
                    tvRemainTime, tvUse);
        }
        // For example, if iv_icon is absent, cl_use passes, the break leaves id at R.id.iv_icon,
        // and the message carries that id's full resource name. The later ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
