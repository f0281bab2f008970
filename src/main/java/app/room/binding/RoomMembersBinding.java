/*
 * Binds a room members layout: a RecyclerView under member_list, an image view under report_tv and
 * a title text, all under a ConstraintLayout root. Only bind is offered. It resolves the three
 * children in order and throws a NullPointerException naming the first missing id.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class RoomMembersBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView memberList;

    @NonNull
    public final AppCompatImageView reportTv;

    @NonNull
    public final AppCompatTextView title;

    public RoomMembersBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView memberList,
            @NonNull AppCompatImageView reportTv, @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.memberList = memberList;
        this.reportTv = reportTv;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomMembersBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.member_list;
            RecyclerView memberList = (RecyclerView) rootView.findViewById(id);
            if (memberList == null) {
                break missingId;
            }

            id = R.id.report_tv;
            // report_tv is cast to AppCompatImageView, so the layout must declare an image view
            // type under that id.
            AppCompatImageView reportTv = (AppCompatImageView) rootView.findViewById(id);
            if (reportTv == null) {
                break missingId;
            }

            // This id comes from another library's R class rather than this module's, so the
            // layout must use that library's title id for the lookup to succeed.
            id = tech.sud.mgp.R.id.title;
            AppCompatTextView title = (AppCompatTextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new RoomMembersBinding((ConstraintLayout) rootView, memberList, reportTv, title);
        }
        // getResourceName resolves the library id as well, so the message names whichever of the
        // three ids was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
