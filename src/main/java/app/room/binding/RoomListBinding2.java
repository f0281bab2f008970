/*
 * Binds a room list screen made of a SmartRefreshLayout and a RecyclerView under a
 * ConstraintLayout root. bind looks up refresh_layout and then rv_room_list, and builds the
 * binding only when both exist; otherwise it throws with the missing ID's resource name.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calviren.misu.room.R;

public final class RoomListBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public final SmartRefreshLayout refreshLayout;

    /**
     * Held from R.id.rv_room_list. bind searches for it from the root, not from inside
     * refreshLayout, so it may sit anywhere in the tree.
     */
    public final RecyclerView roomList;

    public RoomListBinding2(@NonNull ConstraintLayout rootView, SmartRefreshLayout refreshLayout,
        RecyclerView roomList) {
        this.root = rootView;
        this.refreshLayout = refreshLayout;
        this.roomList = roomList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static RoomListBinding2 bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout != null) {
                // Reached only after refresh_layout was found, so a failure here names
                // rv_room_list.
                id = R.id.rv_room_list;
                RecyclerView roomList = rootView.findViewById(id);
                if (roomList != null) {
                    return new RoomListBinding2((ConstraintLayout) rootView, refreshLayout, roomList);
                }
            } else {
                break missingId;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
