/*
 * Binds the red packet headline layout: nine required children and its ConstraintLayout root.
 * inflate turns the layout resource into views, adds the root to parent on request, and passes it
 * to bind. bind searches each id below the root in a fixed order and either builds the binding
 * from all results or throws naming the first absent id.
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
 * 红包全局喇叭
 */
public final class RedPacketHeadlineBinding implements ViewBinding {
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
     * Unlike the similar headline bindings that type this id as NetworkImageView, here it is a
     * plain ImageView, so any ImageView subclass placed at that id passes the lookup.
     */
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final AvatarView ivAvatar;

    @NonNull
    public final SVGAImageView svgaBg;

    @NonNull
    public final AutoMarqueeTextView tvDesc;

    @NonNull
    public final AppCompatTextView tvName;

    public RedPacketHeadlineBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView btnOpen, @NonNull ConstraintLayout clLeftContent,
            @NonNull ConstraintLayout clRightContent, @NonNull ConstraintLayout contentCl,
            @NonNull ImageView imageView, @NonNull AvatarView ivAvatar,
            @NonNull SVGAImageView svgaBg, @NonNull AutoMarqueeTextView tvDesc,
            @NonNull AppCompatTextView tvName) {
        this.rootView = rootView;
        this.btnOpen = btnOpen;
        this.clLeftContent = clLeftContent;
        this.clRightContent = clRightContent;
        this.contentCl = contentCl;
        this.imageView = imageView;
        this.ivAvatar = ivAvatar;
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
    public static RedPacketHeadlineBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first null; e.g. with all ids present but tv_desc missing, seven
        // views are found, the break leaves id at tv_desc, and tv_name is never searched.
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
            ImageView imageView = rootView.findViewById(id);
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

            id = R.id.tv_name;
            AppCompatTextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // Arguments follow the constructor parameter order; the root is cast, so a root that
            // is not a ConstraintLayout fails here with ClassCastException.
            return new RedPacketHeadlineBinding((ConstraintLayout) rootView, btnOpen, clLeftContent,
                    clRightContent, contentCl, imageView, ivAvatar, svgaBg, tvDesc, tvName
            );
        }
        // Builds the error text from the id left by the last lookup attempt.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RedPacketHeadlineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root pick up layout params for that
        // parent type; with a null parent the root's own layout attributes are not turned into
        // params.
        View root = inflater.inflate(R.layout.headline_layout_red_packet_global_headline, parent, false);
        // Calls addView on parent directly, so a true flag with a null parent throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so when the flag was true the returned fields refer to
        // views already inside parent.
        return bind(root);
    }
}
