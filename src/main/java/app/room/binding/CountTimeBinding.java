/*
 * Wraps a layout whose root is a ConstraintLayout holding a single TextView, finding that TextView
 * once in bind and keeping it, with the root, in final fields.
 */
package app.room.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class CountTimeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView countTime;

    public CountTimeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countTime) {
        this.rootView = rootView;
        this.countTime = countTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CountTimeBinding bind(@NonNull View rootView) {
        TextView countTime = rootView.findViewById(R.id.count_time_tv);
        // A missing count_time_tv view stops binding with a NullPointerException that names the
        // resource, so the field is never left null.
        if (countTime == null) {
            String missingId = rootView.getResources().getResourceName(R.id.count_time_tv);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast assumes the view passed to bind is a ConstraintLayout; any other root type
        // throws ClassCastException here.
        return new CountTimeBinding((ConstraintLayout) rootView, countTime);
    }
}
