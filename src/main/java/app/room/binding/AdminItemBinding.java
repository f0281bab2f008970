/*
 * Holds typed references to the views of the admin list item so callers need not repeat lookups.
 * inflate builds the layout from its resource and hands the new root to bind. bind finds each
 * required child by ID in a fixed order and builds the binding only when all six are present;
 * otherwise it throws a NullPointerException naming the first missing ID. The binding keeps no
 * state beyond these final view references, all taken from one view tree.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.level.tail.TailLightView;
import com.calviren.misu.room.R;

public final class AdminItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public final NetworkImageView avatar;

    public final ImageView sexIcon;

    public final AppCompatImageView kickOffIcon;

    public final AppCompatTextView nameView;

    public final ConstraintLayout nameLayout;

    public final TailLightView tailLightView;

    /**
     * Stores the views as given; bind calls it only after every lookup returned non-null, and the
     * root must be a ConstraintLayout.
     */
    public AdminItemBinding(@NonNull ConstraintLayout rootView, NetworkImageView avatar,
        ImageView sexIcon, AppCompatImageView kickOffIcon, AppCompatTextView nameView,
        ConstraintLayout nameLayout, TailLightView tailLightView) {
        this.root = rootView;
        this.avatar = avatar;
        this.sexIcon = sexIcon;
        this.kickOffIcon = kickOffIcon;
        this.nameView = nameView;
        this.nameLayout = nameLayout;
        this.tailLightView = tailLightView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static AdminItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the new item view itself rather than the
        // parent, and bind needs that view; passing parent still lets its layout params apply.
        // When attachToParent is true the parent must not be null, since addView is called on it.
        View root = inflater.inflate(R.layout.room_item_admin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdminItemBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so when a failed check leaves the labelled block
        // it still names the view that was missing.
        int id;
        missingId:
        {
            // Each lookup runs only if the one before it succeeded. For example, if avatar, ic_sex
            // and kick_off_iv are found but name is not, id is left at R.id.name and that name is
            // reported.
            id = R.id.avatar;
            NetworkImageView avatar = rootView.findViewById(id);
            if (avatar != null) {
                id = R.id.ic_sex;
                ImageView sexIcon = rootView.findViewById(id);
                if (sexIcon != null) {
                    id = R.id.kick_off_iv;
                    AppCompatImageView kickOffIcon = rootView.findViewById(id);
                    if (kickOffIcon != null) {
                        id = R.id.name;
                        AppCompatTextView nameView = rootView.findViewById(id);
                        if (nameView != null) {
                            id = R.id.name_cl;
                            ConstraintLayout nameLayout = rootView.findViewById(id);
                            if (nameLayout != null) {
                                id = R.id.tail_light_view;
                                TailLightView tailLightView = rootView.findViewById(id);
                                if (tailLightView != null) {
                                    // The cast throws ClassCastException if the layout root is not
                                    // a ConstraintLayout.
                                    return new AdminItemBinding((ConstraintLayout) rootView, avatar,
                                        sexIcon, kickOffIcon, nameView, nameLayout, tailLightView);
                                }
                            }
                        }
                    }
                }
            } else {
                break missingId;
            }
        }
        // getResourceName gives the full package:type/entry name of the failed ID, which becomes
        // the end of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
