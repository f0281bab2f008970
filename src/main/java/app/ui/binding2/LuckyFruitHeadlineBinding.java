/*
 * Wraps the lucky fruit headline layout: inflate builds the view tree from its layout resource,
 * optionally adds it to a parent, and hands the root to bind. bind finds nine required children by
 * id under the root, checking them one at a time, and throws if any is absent. Only then is the
 * binding built, so every field is non-null for an instance returned by bind or inflate. Callers
 * show or update the headline through these fields and attach or detach it through getRoot.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.calviren.frame.commonui.fresco.AvatarView;
import com.calviren.frame.commonui.widget.AutoMarqueeTextView;
import com.calviren.misu.R;

/**
 * 幸运水果全局喇叭
 */
public final class LuckyFruitHeadlineBinding implements ViewBinding {
    /**
     * Same object that was passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView btnPlay;

    @NonNull
    public final ConstraintLayout clLeftContent;

    @NonNull
    public final ConstraintLayout clRightContent;

    @NonNull
    public final ConstraintLayout contentCl;

    @NonNull
    public final AvatarView ivAvatar;

    @NonNull
    public final ImageView ivRightIcon;

    @NonNull
    public final SVGAImageView svgaBg;

    @NonNull
    public final AutoMarqueeTextView tvDesc;

    @NonNull
    public final AppCompatTextView tvName;

    public LuckyFruitHeadlineBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnPlay,
            @NonNull ConstraintLayout clLeftContent, @NonNull ConstraintLayout clRightContent,
            @NonNull ConstraintLayout contentCl, @NonNull AvatarView ivAvatar, @NonNull ImageView ivRightIcon,
            @NonNull SVGAImageView svgaBg, @NonNull AutoMarqueeTextView tvDesc,
            @NonNull AppCompatTextView tvName) {
        this.rootView = rootView;
        this.btnPlay = btnPlay;
        this.clLeftContent = clLeftContent;
        this.clRightContent = clRightContent;
        this.contentCl = contentCl;
        this.ivAvatar = ivAvatar;
        this.ivRightIcon = ivRightIcon;
        this.svgaBg = svgaBg;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LuckyFruitHeadlineBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block stands in for nine nested checks: any null result breaks out with id
        // still set to the id just searched, and the code after the block turns it into an error.
        missingId: {
            id = R.id.btn_play;
            AppCompatTextView btnPlay = rootView.findViewById(id);
            if (btnPlay == null) {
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

            id = R.id.iv_avatar;
            AvatarView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_right_icon;
            ImageView ivRightIcon = rootView.findViewById(id);
            if (ivRightIcon == null) {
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

            id = R.id.tv_name;
            AppCompatTextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the cast fails if the inflated root is
            // some other view type.
            return new LuckyFruitHeadlineBinding((ConstraintLayout) rootView, btnPlay, clLeftContent,
                    clRightContent, contentCl, ivAvatar, ivRightIcon, svgaBg, tvDesc, tvName
            );
        }
        // getResourceName gives the full resource name of the failing id, so the message shows
        // which layout entry is absent rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LuckyFruitHeadlineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root from the parent without adding it yet, so the params match the parent type.
        View root = inflater.inflate(R.layout.headline_layout_lucky_fruit_global_headline, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
