/*
 * Binds the golden egg headline layout, keeping its ConstraintLayout root and eight required child
 * views in final fields. inflate builds the view tree from the layout resource without attaching
 * it, adds it to parent if asked, and calls bind. bind looks up each id under that root, builds
 * the binding when all are present and throws naming the first missing id otherwise.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.calviren.frame.commonui.fresco.AvatarView;
import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.frame.commonui.widget.AutoMarqueeTextView;
import com.calviren.misu.R;

/**
 * 砸金蛋全局喇叭
 */
public final class SmashGoldenEggHeadlineBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView btnOpen;

    @NonNull
    public final ConstraintLayout clLeftContent;

    @NonNull
    public final ConstraintLayout clRightContent;

    @NonNull
    public final ConstraintLayout contentCl;

    /**
     * Typed as NetworkImageView, so the view at the imageView id must be that class or a subclass,
     * or the typed lookup throws ClassCastException.
     */
    @NonNull
    public final NetworkImageView imageView;

    @NonNull
    public final AvatarView ivAvatar;

    @NonNull
    public final SVGAImageView svgaBg;

    @NonNull
    public final AutoMarqueeTextView tvDesc;

    public SmashGoldenEggHeadlineBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView btnOpen, @NonNull ConstraintLayout clLeftContent,
            @NonNull ConstraintLayout clRightContent, @NonNull ConstraintLayout contentCl,
            @NonNull NetworkImageView imageView, @NonNull AvatarView ivAvatar,
            @NonNull SVGAImageView svgaBg, @NonNull AutoMarqueeTextView tvDesc) {
        this.rootView = rootView;
        this.btnOpen = btnOpen;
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
    public static SmashGoldenEggHeadlineBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block instead of returning, sharing one throw for
        // all eight ids; e.g. a layout lacking only svga_bg finds six views, then stops with id at
        // svga_bg.
        missingId: {
            id = R.id.btn_open;
            AppCompatTextView btnOpen = rootView.findViewById(id);
            if (btnOpen == null) {
                break missingId;
            }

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
            NetworkImageView imageView = rootView.findViewById(id);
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

            // Built only after every lookup succeeded; the root is cast rather than searched.
            return new SmashGoldenEggHeadlineBinding((ConstraintLayout) rootView, btnOpen,
                    clLeftContent, clRightContent, contentCl, imageView, ivAvatar, svgaBg, tvDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Throws NullPointerException rather than returning a partial binding, so callers never
        // see a null field from bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SmashGoldenEggHeadlineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation with attachToRoot false still uses parent, when it is not null, to create the
        // root's layout params.
        View root = inflater.inflate(R.layout.headline_layout_smash_golden_egg_global_headline, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child fails with the root already added to
        // parent.
        return bind(root);
    }
}
