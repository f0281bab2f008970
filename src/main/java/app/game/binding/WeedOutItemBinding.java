/*
 * Binds an already inflated view holding an SVGAImageView, an AvatarView and a text view, found by
 * ID. There is no inflate here, so the caller provides the root, and a missing child makes bind
 * throw with that child's resource name.
 */
package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.calviren.frame.commonui.fresco.AvatarView;
import com.calviren.misu.game.R;

public final class WeedOutItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SVGAImageView svgaWeedOutAvatar;

    @NonNull
    public final AvatarView weedOutAvatar;

    @NonNull
    public final AppCompatTextView weedOutTv;

    public WeedOutItemBinding(@NonNull ConstraintLayout rootView, @NonNull SVGAImageView svgaWeedOutAvatar,
                               @NonNull AvatarView weedOutAvatar, @NonNull AppCompatTextView weedOutTv) {
        this.rootView = rootView;
        this.svgaWeedOutAvatar = svgaWeedOutAvatar;
        this.weedOutAvatar = weedOutAvatar;
        this.weedOutTv = weedOutTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeedOutItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first null, leaving id on it. For example, if svga_weed_out_avatar
        // is absent, the block exits at once with that ID, and the two later views are never
        // searched.
        missingId: {
            id = R.id.svga_weed_out_avatar;
            // findViewById is generic, so this assignment casts; a view with this ID of another
            // class throws ClassCastException rather than reaching the error path.
            SVGAImageView svgaWeedOutAvatar = rootView.findViewById(id);
            if (svgaWeedOutAvatar == null) {
                break missingId;
            }

            id = R.id.weed_out_avatar;
            AvatarView weedOutAvatar = rootView.findViewById(id);
            if (weedOutAvatar == null) {
                break missingId;
            }

            id = R.id.weed_out_tv;
            AppCompatTextView weedOutTv = rootView.findViewById(id);
            if (weedOutTv == null) {
                break missingId;
            }

            // The root is cast only after all three children are found, so a wrong root class
            // surfaces as ClassCastException.
            return new WeedOutItemBinding((ConstraintLayout) rootView, svgaWeedOutAvatar, weedOutAvatar,
                    weedOutTv);
        }
        // getResourceName turns the int ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
