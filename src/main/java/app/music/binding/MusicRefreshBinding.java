/*
 * Binds a layout whose root is a SmartRefreshLayout wrapping the music list and an error view.
 * bind finds the two children by ID and takes the refresh layout from the root itself, so
 * refreshLayout and rootView refer to the same object.
 */
package app.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calviren.frame.commonui.widget.CommonEmptyErrorView;
import com.calviren.misu.music.R;

/**
 * Music List ViewBinding
 */
public final class MusicRefreshBinding implements ViewBinding {
    @NonNull
    public final SmartRefreshLayout rootView;

    /**
     * Filled from the view with ID error_view, not one named empty_view.
     */
    @NonNull
    public final CommonEmptyErrorView emptyView;

    @NonNull
    public final RecyclerView musicList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public MusicRefreshBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull CommonEmptyErrorView emptyView, @NonNull RecyclerView musicList, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.musicList = musicList;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MusicRefreshBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.error_view;
            CommonEmptyErrorView emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.music_list;
            RecyclerView musicList = rootView.findViewById(id);
            if (musicList == null) {
                break missingId;
            }

            // No lookup is done for the refresh layout: the root is cast directly, so it has no
            // missing-ID case, and a root of another type throws ClassCastException here.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

            return new MusicRefreshBinding((SmartRefreshLayout) rootView, emptyView, musicList, refreshLayout);
        }
        // Only error_view or music_list can reach this point as the missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
