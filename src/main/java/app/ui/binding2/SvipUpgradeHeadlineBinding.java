/*
 * Binds the SVIP upgrade headline layout: a ConstraintLayout root and seven required child views.
 * inflate creates the views from its layout resource, optionally attaches the root to parent, and
 * passes it to bind, which finds each child by id in field order and throws on the first absent
 * one. Only after all seven are found is the binding constructed.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.calviren.frame.commonui.fresco.AvatarView;
import com.calviren.frame.commonui.widget.AutoMarqueeTextView;
import com.calviren.misu.R;

/**
 * SVIP升级全局喇叭
 */
public final class SvipUpgradeHeadlineBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * This layout has no button field; lookups start with cl_left_content, so a root missing every
     * child reports that id.
     */
    @NonNull
    public final ConstraintLayout clLeftContent;

    @NonNull
    public final ConstraintLayout clRightContent;

    @NonNull
    public final ConstraintLayout contentCl;

    /**
     * Typed as AppCompatImageView, unlike the NetworkImageView or ImageView used for the same id
     * in the other headline bindings, so each layout's view class must match its own binding.
     */
    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AvatarView ivAvatar;

    @NonNull
    public final SVGAImageView svgaBg;

    @NonNull
    public final AutoMarqueeTextView tvDesc;

    public SvipUpgradeHeadlineBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clLeftContent, @NonNull ConstraintLayout clRightContent,
            @NonNull ConstraintLayout contentCl, @NonNull AppCompatImageView imageView,
            @NonNull AvatarView ivAvatar, @NonNull SVGAImageView svgaBg,
            @NonNull AutoMarqueeTextView tvDesc) {
        this.rootView = rootView;
        this.clLeftContent = clLeftContent;
        this.clRightContent = clRightContent;
        this.contentCl = contentCl;
        this.imageView = imageView;
        this.ivAvatar = ivAvatar;
        this.svgaBg = svgaBg;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SvipUpgradeHeadlineBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each of the seven lookups and read only after a break; e.g. if
        // svga_bg is absent, the five earlier views are found, id is left at svga_bg, and tv_desc
        // is never searched.
        missingId: {
            id = R.id.cl_left_content;
            ConstraintLayout clLeftContent = rootView.findViewById(id);
            if (clLeftContent == null) {
                break missingId;
            }

            id = R.id.cl_right_content;
            ConstraintLayout clRightContent = rootView.findViewById(id);
            if (clRightContent == null) {
                break missingId;
            }

            id = R.id.content_cl;
            ConstraintLayout contentCl = rootView.findViewById(id);
            if (contentCl == null) {
                break missingId;
            }

            id = R.id.imageView;
            AppCompatImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            AvatarView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.svga_bg;
            SVGAImageView svgaBg = rootView.findViewById(id);
            if (svgaBg == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            AutoMarqueeTextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            // The root is cast, not looked up, so it must itself be a ConstraintLayout.
            return new SvipUpgradeHeadlineBinding((ConstraintLayout) rootView, clLeftContent,
                    clRightContent, contentCl, imageView, ivAvatar, svgaBg, tvDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SvipUpgradeHeadlineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so layout params come from parent, if non-null, before the
        // optional addView below.
        View root = inflater.inflate(R.layout.headline_layout_svip_upgrade_global_headline, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
