/*
 * Binds a checkbox image and a text view under a ConstraintLayout root. Only bind is offered, so
 * the view tree must already be inflated by the caller.
 */
package app.profile.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.profile.R;

public final class SelectItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView checkBox;

    @NonNull
    public final TextView selectTv;

    public SelectItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkBox,
            @NonNull TextView selectTv) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.selectTv = selectTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectItemBinding bind(@NonNull View rootView) {
        // id is set before each lookup so the error path can name whichever of check_box or
        // select_tv was absent. check_box is tried first, so if both are missing, it is the one
        // reported.
        int id;
        missingId: {
            id = R.id.check_box;
            ImageView checkBox = rootView.findViewById(id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.select_tv;
            TextView selectTv = rootView.findViewById(id);
            if (selectTv == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; another root type fails with a
            // ClassCastException.
            return new SelectItemBinding((ConstraintLayout) rootView, checkBox, selectTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
