/*
 * Binds the views of a VIP dialog layout: a close button, a join-VIP text, a content container, an
 * icon and a description. bind takes a root that is already inflated, finds five required children
 * by id in a fixed order, and stores them with the root. The first missing child stops the search,
 * and bind then throws a NullPointerException that names that id. No inflate method is declared
 * here.
 */
package app.ui.level;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.level.R;

public final class VipDialogBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView closeButton;
    public final AppCompatTextView joinVipText;
    public final ConstraintLayout contentLayout;
    /**
     * Typed as AppCompatImageView, so the view with id iv_icon in this layout must be that class
     * or a subclass, or the assignment in bind throws.
     */
    public final AppCompatImageView iconImage;
    public final AppCompatTextView descText;

    public VipDialogBinding(ConstraintLayout root, ImageView closeButton, AppCompatTextView joinVipText,
                             ConstraintLayout contentLayout, AppCompatImageView iconImage, AppCompatTextView descText) {
        this.root = root;
        this.closeButton = closeButton;
        this.joinVipText = joinVipText;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.descText = descText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static VipDialogBinding bind(View rootView) {
        // Holds the id of the lookup in progress. After a null result it still names the missing
        // view; for example, if cl_content is absent, the message ends in id/cl_content.
        int id;
        missingId:
        {
            id = R.id.btn_close;
            ImageView closeBtn = rootView.findViewById(id);
            if (closeBtn != null) {
                id = R.id.btn_join_vip;
                AppCompatTextView joinVip = rootView.findViewById(id);
                if (joinVip != null) {
                    // Inner content container. It is distinct from the root, which bind also
                    // requires to be a ConstraintLayout.
                    id = R.id.cl_content;
                    ConstraintLayout content = rootView.findViewById(id);
                    if (content != null) {
                        id = R.id.iv_icon;
                        AppCompatImageView icon = rootView.findViewById(id);
                        if (icon != null) {
                            id = R.id.tv_desc;
                            AppCompatTextView desc = rootView.findViewById(id);
                            if (desc != null) {
                                // Runs only when all five children were found. The root is cast to
                                // ConstraintLayout here.
                                return new VipDialogBinding((ConstraintLayout) rootView,
                                        closeBtn, joinVip, content, icon, desc);
                            }
                        }
                    }
                }
            }
        }
        // Turns the missing int id into its package:type/entry resource name, or throws
        // Resources.NotFoundException if the id has none.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
