/*
 * Binds an already inflated list layout whose root is a LinearLayout, exposing its RecyclerView,
 * SmartRefreshLayout and title text view. It offers only bind, so the caller inflates or owns the
 * view tree and passes in its root. bind fails fast with a NullPointerException naming the first
 * required id it does not find.
 */
package app.room.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calviren.misu.room.R;

public final class RefreshListBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final AppCompatTextView tvTitle;

    public RefreshListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshListBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run recycler_view, refresh_layout, then tv_title; the first null skips the
        // return and falls through to the throw after the block.
        missingId:
        {
            RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
            if (recyclerView == null) {
                id = R.id.recycler_view;
                break missingId;
            }
            SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
            if (refreshLayout == null) {
                id = R.id.refresh_layout;
                break missingId;
            }
            AppCompatTextView tvTitle = rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                id = R.id.tv_title;
                break missingId;
            }
            // Needs the bound root to be a LinearLayout; any other root type fails this cast.
            return new RefreshListBinding((LinearLayout) rootView, recyclerView, refreshLayout, tvTitle);
        }
        // With refresh_layout absent, for example, the message ends in id/refresh_layout and
        // tv_title is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
