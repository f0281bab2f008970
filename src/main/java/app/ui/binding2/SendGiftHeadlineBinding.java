/*
 * Binds the send-gift headline layout, whose thirteen required children include sender and
 * receiver avatars and names, a gift image and several text views. inflate creates the views from
 * the layout resource, adds the root to parent when asked, and passes it to bind. bind looks up
 * all thirteen ids below the root in order, and the constructor runs only if every lookup returned
 * a view, so all fields are non-null for instances it returns.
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
import com.calviren.misu.R;

/**
 * 赠送礼物全局喇叭
 */
public final class SendGiftHeadlineBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Unlike the other headline bindings here, this layout has no left and right content pair or
     * description view, and its button id is btn_go rather than btn_open or btn_play.
     */
    @NonNull
    public final AppCompatTextView btnGo;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clUserContent;

    @NonNull
    public final ConstraintLayout contentCl;

    @NonNull
    public final NetworkImageView ivGift;

    /**
     * Sender and receiver avatars share the AvatarView type, so swapping their ids in the layout
     * would still bind without error; only the ids keep them apart.
     */
    @NonNull
    public final AvatarView ivReceiverAvatar;

    @NonNull
    public final AvatarView ivSenderAvatar;

    @NonNull
    public final SVGAImageView svgaBg;

    @NonNull
    public final AppCompatTextView tvGiftCount;

    @NonNull
    public final AppCompatTextView tvReceiverName;

    @NonNull
    public final AppCompatTextView tvSend;

    @NonNull
    public final AppCompatTextView tvSenderName;

    @NonNull
    public final AppCompatTextView tvX;

    public SendGiftHeadlineBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView btnGo, @NonNull ConstraintLayout clContent,
            @NonNull ConstraintLayout clUserContent, @NonNull ConstraintLayout contentCl,
            @NonNull NetworkImageView ivGift, @NonNull AvatarView ivReceiverAvatar,
            @NonNull AvatarView ivSenderAvatar, @NonNull SVGAImageView svgaBg,
            @NonNull AppCompatTextView tvGiftCount, @NonNull AppCompatTextView tvReceiverName,
            @NonNull AppCompatTextView tvSend, @NonNull AppCompatTextView tvSenderName,
            @NonNull AppCompatTextView tvX) {
        this.rootView = rootView;
        this.btnGo = btnGo;
        this.clContent = clContent;
        this.clUserContent = clUserContent;
        this.contentCl = contentCl;
        this.ivGift = ivGift;
        this.ivReceiverAvatar = ivReceiverAvatar;
        this.ivSenderAvatar = ivSenderAvatar;
        this.svgaBg = svgaBg;
        this.tvGiftCount = tvGiftCount;
        this.tvReceiverName = tvReceiverName;
        this.tvSend = tvSend;
        this.tvSenderName = tvSenderName;
        this.tvX = tvX;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SendGiftHeadlineBinding bind(@NonNull View rootView) {
        int id;
        // The lookup chain covers thirteen ids; id always holds the one most recently searched, so
        // the error after the block names exactly the first child missing from the layout.
        missingId: {
            id = R.id.btn_go;
            AppCompatTextView btnGo = rootView.findViewById(id);
            if (btnGo == null) {
                break missingId;
            }

            id = R.id.cl_content;
            ConstraintLayout clContent = rootView.findViewById(id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.cl_user_content;
            ConstraintLayout clUserContent = rootView.findViewById(id);
            if (clUserContent == null) {
                break missingId;
            }

            id = R.id.content_cl;
            ConstraintLayout contentCl = rootView.findViewById(id);
            if (contentCl == null) {
                break missingId;
            }

            id = R.id.iv_gift;
            NetworkImageView ivGift = rootView.findViewById(id);
            if (ivGift == null) {
                break missingId;
            }

            // Receiver is searched before sender, following the field order, so when both avatars
            // are missing the message names iv_receiver_avatar.
            id = R.id.iv_receiver_avatar;
            AvatarView ivReceiverAvatar = rootView.findViewById(id);
            if (ivReceiverAvatar == null) {
                break missingId;
            }

            id = R.id.iv_sender_avatar;
            AvatarView ivSenderAvatar = rootView.findViewById(id);
            if (ivSenderAvatar == null) {
                break missingId;
            }

            id = R.id.svga_bg;
            SVGAImageView svgaBg = rootView.findViewById(id);
            if (svgaBg == null) {
                break missingId;
            }

            id = R.id.tv_gift_count;
            AppCompatTextView tvGiftCount = rootView.findViewById(id);
            if (tvGiftCount == null) {
                break missingId;
            }

            id = R.id.tv_receiver_name;
            AppCompatTextView tvReceiverName = rootView.findViewById(id);
            if (tvReceiverName == null) {
                break missingId;
            }

            id = R.id.tv_send;
            AppCompatTextView tvSend = rootView.findViewById(id);
            if (tvSend == null) {
                break missingId;
            }

            id = R.id.tv_sender_name;
            AppCompatTextView tvSenderName = rootView.findViewById(id);
            if (tvSenderName == null) {
                break missingId;
            }

            id = R.id.tv_x;
            AppCompatTextView tvX = rootView.findViewById(id);
            if (tvX == null) {
                break missingId;
            }

            // Argument order must follow the constructor: five AppCompatTextView arguments come in
            // a row after svgaBg, so swapping two of them would still compile.
            return new SendGiftHeadlineBinding((ConstraintLayout) rootView, btnGo, clContent,
                    clUserContent, contentCl, ivGift, ivReceiverAvatar, ivSenderAvatar, svgaBg,
                    tvGiftCount, tvReceiverName, tvSend, tvSenderName, tvX
            );
        }
        // Reached only through a break, with id set to the missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SendGiftHeadlineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so the root gets layout params from parent but is attached
        // only by the explicit addView below.
        View root = inflater.inflate(R.layout.headline_layout_send_gift_global_headline, parent, false);
        // parent is declared nullable, but this branch dereferences it, so attaching requires a
        // real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
