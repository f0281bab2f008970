/*
 * Wraps a ConstraintLayout holding one RecyclerView found under R.id.recycler; bind returns the
 * binding or throws naming that ID.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class RecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public final RecyclerView recyclerView;

    public RecyclerBinding(@NonNull ConstraintLayout rootView, RecyclerView recyclerView) {
        this.root = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static RecyclerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The lookup uses the constant directly, and id is assigned only on failure, just
            // before leaving the block, so it is always set when the message is built.
            RecyclerView recyclerView = rootView.findViewById(R.id.recycler);
            if (recyclerView != null) {
                return new RecyclerBinding((ConstraintLayout) rootView, recyclerView);
            }
            id = R.id.recycler;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
