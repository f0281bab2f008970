/*
 * Binds the views of a dialog layout with a shadow container, a title, a description, a join-VIP
 * text and a close button. bind takes an already inflated root, looks up five required children by
 * id in a fixed order, and stores them with the root. A missing child makes bind throw a
 * NullPointerException that names that id. No inflate method is declared here.
 */
package app.ui.level;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.ShadowLayout;
import com.calviren.misu.level.R;

public final class ShadowDialogBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView closeButton;
    public final AppCompatTextView joinVipText;
    public final ShadowLayout shadowLayout;
    /**
     * A plain TextView type, unlike the other text fields. Any view with id tv_desc that is a
     * TextView or a subclass of it assigns without error.
     */
    public final TextView descText;
    public final AppCompatTextView titleText;

    public ShadowDialogBinding(ConstraintLayout root, ImageView closeButton, AppCompatTextView joinVipText,
                                ShadowLayout shadowLayout, TextView descText, AppCompatTextView titleText) {
        this.root = root;
        this.closeButton = closeButton;
        this.joinVipText = joinVipText;
        this.shadowLayout = shadowLayout;
        this.descText = descText;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ShadowDialogBinding bind(View rootView) {
        int id;
        // id tracks each lookup in turn, so the message after the block names the first missing
        // view. If only shadow_view is absent, it ends in id/shadow_view.
        missingId:
        {
            id = R.id.btn_close;
            ImageView closeBtn = rootView.findViewById(id);
            if (closeBtn != null) {
                id = R.id.btn_join_vip;
                AppCompatTextView joinVip = rootView.findViewById(id);
                if (joinVip != null) {
                    // Project container widget. A view with this id of another class fails with a
                    // ClassCastException at the assignment.
                    id = R.id.shadow_view;
                    ShadowLayout shadow = rootView.findViewById(id);
                    if (shadow != null) {
                        id = R.id.tv_desc;
                        TextView desc = rootView.findViewById(id);
                        if (desc != null) {
                            id = R.id.tv_title;
                            AppCompatTextView title = rootView.findViewById(id);
                            if (title != null) {
                                // Reached only when all five lookups succeed. The root is cast to
                                // ConstraintLayout here.
                                return new ShadowDialogBinding((ConstraintLayout) rootView,
                                        closeBtn, joinVip, shadow, desc, title);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the package:type/entry name and throws
        // Resources.NotFoundException for an id with no name.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
