/*
 * Wraps an already inflated family item view, looking up its arrow, logo and family name views by
 * id in bind. It keeps them, with the root, in public final fields. Only bind is offered, so the
 * caller inflates the layout itself and passes the root in.
 */
package app.room.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class RoomFamilyItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView arrow;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final TextView familyName;

    public RoomFamilyItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView arrow,
                                 @NonNull ImageView logo, @NonNull TextView familyName) {
        this.root = rootView;
        this.arrow = arrow;
        this.logo = logo;
        this.familyName = familyName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Checks iv_arrow, iv_logo and tv_family_name in that order. The first one findViewById cannot
     * find ends the block, and its resource name goes into a NullPointerException. The root must
     * be a ConstraintLayout, which the cast checks only once all three are found.
     */
    @NonNull
    public static RoomFamilyItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.iv_arrow;
            AppCompatImageView arrow = rootView.findViewById(id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView logo = rootView.findViewById(id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.tv_family_name;
            TextView familyName = rootView.findViewById(id);
            if (familyName == null) {
                break missingId;
            }

            return new RoomFamilyItemBinding((ConstraintLayout) rootView, arrow, logo, familyName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
