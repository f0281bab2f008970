/*
 * Binds the room_seat_apply_item layout, whose ConstraintLayout root holds eleven views: three
 * nested ConstraintLayouts, agree, reject and sex icons, an avatar, index, name and cancel texts,
 * and a TailLightView. inflate creates the tree and passes its root to bind. bind looks the
 * children up one at a time, in alphabetical order of their IDs, and stops at the first one that
 * is absent. A returned binding therefore has every field non-null.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.level.tail.TailLightView;
import com.calviren.misu.room.R;

public final class SeatApplyItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView agreeIcon;

    @NonNull
    public final NetworkImageView avatar;

    @NonNull
    public final AppCompatTextView cancelText;

    /**
     * confirmLayout, contentLayout and controlLayout are separate nested containers found by
     * confirm_cl, content_cl and control_cl; none of them is rootView.
     */
    @NonNull
    public final ConstraintLayout confirmLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout controlLayout;

    @NonNull
    public final AppCompatTextView indexText;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final ImageView rejectIcon;

    @NonNull
    public final ImageView sexIcon;

    @NonNull
    public final TailLightView tailLightView;

    /**
     * After rootView, the eleven child parameters follow the same order as the lookups in bind;
     * they are stored without checks, so only the bind path guarantees that no field is null.
     */
    public SeatApplyItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView agreeIcon,
            @NonNull NetworkImageView avatar, @NonNull AppCompatTextView cancelText,
            @NonNull ConstraintLayout confirmLayout, @NonNull ConstraintLayout contentLayout,
            @NonNull ConstraintLayout controlLayout, @NonNull AppCompatTextView indexText,
            @NonNull AppCompatTextView nameText, @NonNull ImageView rejectIcon,
            @NonNull ImageView sexIcon, @NonNull TailLightView tailLightView) {
        this.rootView = rootView;
        this.agreeIcon = agreeIcon;
        this.avatar = avatar;
        this.cancelText = cancelText;
        this.confirmLayout = confirmLayout;
        this.contentLayout = contentLayout;
        this.controlLayout = controlLayout;
        this.indexText = indexText;
        this.nameText = nameText;
        this.rejectIcon = rejectIcon;
        this.sexIcon = sexIcon;
        this.tailLightView = tailLightView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SeatApplyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only for layout params; when attachToParent is true the
        // root is added explicitly, which requires a non-null parent.
        View root = inflater.inflate(R.layout.room_seat_apply_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SeatApplyItemBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so after a break it names the one that failed. For
        // example, if only reject_iv is absent, the eight earlier lookups succeed, control leaves
        // the block at reject_iv, and the exception message contains that resource name.
        int id;
        missingId: {
            id = R.id.agree_iv;
            ImageView agreeIcon = rootView.findViewById(id);
            if (agreeIcon == null) {
                break missingId;
            }

            id = R.id.avatar_iv;
            NetworkImageView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.cancel_tv;
            AppCompatTextView cancelText = rootView.findViewById(id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.confirm_cl;
            ConstraintLayout confirmLayout = rootView.findViewById(id);
            if (confirmLayout == null) {
                break missingId;
            }

            id = R.id.content_cl;
            ConstraintLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.control_cl;
            ConstraintLayout controlLayout = rootView.findViewById(id);
            if (controlLayout == null) {
                break missingId;
            }

            id = R.id.index_tv;
            AppCompatTextView indexText = rootView.findViewById(id);
            if (indexText == null) {
                break missingId;
            }

            id = R.id.name_tv;
            AppCompatTextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.reject_iv;
            ImageView rejectIcon = rootView.findViewById(id);
            if (rejectIcon == null) {
                break missingId;
            }

            id = R.id.sex_iv;
            ImageView sexIcon = rootView.findViewById(id);
            if (sexIcon == null) {
                break missingId;
            }

            // tail_light_view must be a TailLightView; findViewById's generic result is cast on
            // assignment, so a view of another class here throws ClassCastException.
            id = R.id.tail_light_view;
            TailLightView tailLightView = rootView.findViewById(id);
            if (tailLightView == null) {
                break missingId;
            }

            // All eleven lookups succeeded to get here; the root must be a ConstraintLayout for
            // this cast to hold.
            return new SeatApplyItemBinding((ConstraintLayout) rootView, agreeIcon, avatar,
                    cancelText, confirmLayout, contentLayout, controlLayout, indexText, nameText,
                    rejectIcon, sexIcon, tailLightView);
        }
        // getResourceName turns the numeric ID into its package, type and entry name, which the
        // NullPointerException message then carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
