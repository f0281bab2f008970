/*
 * Binds a FrameLayout whose content includes a RecyclerView under tool_bar_recycler_view. inflate
 * builds it from profile_layout_tool_bar, attaches it to parent only on request, and calls bind.
 * bind finds the list, casts the root and throws naming the ID if the list is absent.
 */
package app.profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.profile.R;

public final class ToolBarRecyclerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    public ToolBarRecyclerBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolBarRecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the FrameLayout root itself rather than the
        // parent. When attachToParent is true, addView adds the root afterwards, and parent must
        // then be non-null.
        View root = inflater.inflate(R.layout.profile_layout_tool_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolBarRecyclerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.tool_bar_recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // A root of any type other than FrameLayout fails here with ClassCastException, even
            // when the list was found.
            return new ToolBarRecyclerBinding((FrameLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
