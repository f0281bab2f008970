/*
 * Binds a FrameLayout root holding the music list and its empty/error view. bind requires both
 * children, checking empty_view before music_list, and throws a NullPointerException naming the
 * first one absent; the root must be a FrameLayout or the cast at construction fails.
 */
package app.music.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonEmptyErrorView;
import com.calviren.misu.music.R;

/**
 * Music List ViewBinding
 */
public final class MusicListEmptyBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final CommonEmptyErrorView emptyView;

    @NonNull
    public final RecyclerView musicList;

    public MusicListEmptyBinding(@NonNull FrameLayout rootView,
            @NonNull CommonEmptyErrorView emptyView, @NonNull RecyclerView musicList) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.musicList = musicList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MusicListEmptyBinding bind(@NonNull View rootView) {
        int id;
        // If empty_view is missing, the list is never searched for, so the error names empty_view
        // even when both are absent.
        missingId: {
            id = R.id.empty_view;
            CommonEmptyErrorView emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.music_list;
            RecyclerView musicList = rootView.findViewById(id);
            if (musicList == null) {
                break missingId;
            }

            return new MusicListEmptyBinding((FrameLayout) rootView, emptyView, musicList);
        }
        // id still holds the last ID tried, which getResourceName expands to its full
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
