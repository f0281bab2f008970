/*
 * Gives typed access to the views of a room list layout: two RecyclerViews, two refresh layouts,
 * two FixDragLayouts, a suggestion ConstraintLayout and three text views. bind takes a root that
 * the caller has already inflated and finds these ten views by id, failing on the first one that
 * is absent. When all are found, the constructor stores them with the root in public final fields
 * for the screen code to use.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calviren.frame.commonui.widget.FixDragLayout;
import com.calviren.misu.room.R;

import me.dkzwm.widget.srl.HorizontalSmoothRefreshLayout;

/**
 * All references are final and set once, so one binding describes a single view tree for its whole
 * life.
 */
public final class RoomListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout suggestLayout;
    @NonNull
    public final FixDragLayout roomDragLayout;
    @NonNull
    public final FixDragLayout suggestDragLayout;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView roomList;
    @NonNull
    public final RecyclerView suggestList;
    @NonNull
    public final HorizontalSmoothRefreshLayout suggestRefreshLayout;
    @NonNull
    public final AppCompatTextView changeText;
    @NonNull
    public final AppCompatTextView noRoomsText;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Parameter order follows the order of the lookups in bind. The arguments are stored as given,
     * with no null checks, so direct callers must pass views that exist.
     */
    public RoomListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout suggestLayout,
                           @NonNull FixDragLayout roomDragLayout, @NonNull FixDragLayout suggestDragLayout,
                           @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView roomList,
                           @NonNull RecyclerView suggestList,
                           @NonNull HorizontalSmoothRefreshLayout suggestRefreshLayout,
                           @NonNull AppCompatTextView changeText, @NonNull AppCompatTextView noRoomsText,
                           @NonNull AppCompatTextView titleText) {
        this.root = rootView;
        this.suggestLayout = suggestLayout;
        this.roomDragLayout = roomDragLayout;
        this.suggestDragLayout = suggestDragLayout;
        this.refreshLayout = refreshLayout;
        this.roomList = roomList;
        this.suggestList = suggestList;
        this.suggestRefreshLayout = suggestRefreshLayout;
        this.changeText = changeText;
        this.noRoomsText = noRoomsText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * findViewById searches rootView and its whole subtree. The first id in the fixed order,
     * cl_suggest through tv_title, that yields null stops the search. For example, if both
     * fdl_suggest and tv_title are missing, the exception names fdl_suggest, because it is checked
     * first.
     */
    @NonNull
    public static RoomListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.cl_suggest;
            ConstraintLayout suggestLayout = rootView.findViewById(id);
            if (suggestLayout == null) {
                break missingId;
            }

            id = R.id.fdl_room;
            FixDragLayout roomDragLayout = rootView.findViewById(id);
            if (roomDragLayout == null) {
                break missingId;
            }

            id = R.id.fdl_suggest;
            FixDragLayout suggestDragLayout = rootView.findViewById(id);
            if (suggestDragLayout == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv_room_list;
            RecyclerView roomList = rootView.findViewById(id);
            if (roomList == null) {
                break missingId;
            }

            id = R.id.rv_suggest_list;
            RecyclerView suggestList = rootView.findViewById(id);
            if (suggestList == null) {
                break missingId;
            }

            id = R.id.suggest_refresh_layout;
            HorizontalSmoothRefreshLayout suggestRefreshLayout = rootView.findViewById(id);
            if (suggestRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_change;
            AppCompatTextView changeText = rootView.findViewById(id);
            if (changeText == null) {
                break missingId;
            }

            id = R.id.tv_no_rooms;
            AppCompatTextView noRoomsText = rootView.findViewById(id);
            if (noRoomsText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The cast runs only after all ten lookups succeed. A root of another type raises
            // ClassCastException here, not the missing-view exception.
            return new RoomListBinding((ConstraintLayout) rootView, suggestLayout, roomDragLayout,
                    suggestDragLayout, refreshLayout, roomList, suggestList, suggestRefreshLayout,
                    changeText, noRoomsText, titleText);
        }
        // id still holds the value from the failed step, so the message carries the full resource
        // name of the layout entry that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
