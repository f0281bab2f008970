/*
 * Gives typed access to a constraint layout root, one text view and one plain View, each found by
 * ID. inflate calls bind right after inflating, so both routes check the same two IDs in the same
 * order.
 */
package app.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.game.R;

/**
 * 红包视图底部布局
 *
 */
public final class RedPacketBottomBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatTextView tvUnReceiveDesc;

    public final View viewReceiveCompleteSpace;

    public RedPacketBottomBinding(ConstraintLayout rootView, AppCompatTextView tvUnReceiveDesc, View viewReceiveCompleteSpace) {
        this.rootView = rootView;
        this.tvUnReceiveDesc = tvUnReceiveDesc;
        this.viewReceiveCompleteSpace = viewReceiveCompleteSpace;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RedPacketBottomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater; the parent only supplies layout params,
        // and the add is done by hand below.
        View root = inflater.inflate(R.layout.game_layout_red_packet_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RedPacketBottomBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Lookups run in field order, and the first null skips the return, leaving id on the
            // missing ID for the error below.
            id = R.id.tv_un_receive_desc;
            AppCompatTextView tvUnReceiveDesc = rootView.findViewById(id);
            if (tvUnReceiveDesc == null) {
                break missingId;
            }

            id = R.id.view_receive_complete_space;
            // The field is typed as View, so any view class with this ID is accepted here.
            View viewReceiveCompleteSpace = rootView.findViewById(id);
            if (viewReceiveCompleteSpace == null) {
                break missingId;
            }

            return new RedPacketBottomBinding((ConstraintLayout) rootView, tvUnReceiveDesc,
                    viewReceiveCompleteSpace);
        }
        // getResourceName gives the full package, type and entry name of the ID. If only the
        // second lookup failed, the message ends with view_receive_complete_space.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
