/*
 * Binds a ConstraintLayout root that holds a RecyclerView under recycler_view, giving typed access
 * to both. Only bind is offered; it finds the list inside the caller's inflated root and throws
 * with the resource name when the list is missing. It looks up the same ID as RecyclerViewBinding,
 * but each binding checks and casts only the root it is given.
 */
package app.profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.profile.R;

public final class RecyclerViewContainerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerViewContainerBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerViewContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // Requires the root itself to be a ConstraintLayout. The list may sit at any depth
            // below it, since findViewById searches all descendants.
            return new RecyclerViewContainerBinding((ConstraintLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
