/*
 * Wraps the room_text_item layout, whose single required child is the TextView room_item_tv.
 * inflate creates the tree, and bind checks that one child, throwing with its resource name if it
 * is missing. With only one lookup, bind throws inline and needs no labelled block.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class RoomTextItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView roomItemTv;

    public RoomTextItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView roomItemTv) {
        this.rootView = rootView;
        this.roomItemTv = roomItemTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomTextItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the item root; a true attachToParent
        // then adds it to parent, which must be non-null.
        View root = inflater.inflate(R.layout.room_text_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return RoomTextItemBinding.bind(root);
    }

    @NonNull
    public static RoomTextItemBinding bind(@NonNull View rootView) {
        TextView roomItemTv = rootView.findViewById(R.id.room_item_tv);
        if (roomItemTv == null) {
            // getResourceName yields the full package:type/entry form, so the message ends in
            // id/room_item_tv.
            String missingId = rootView.getResources().getResourceName(R.id.room_item_tv);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a ConstraintLayout, otherwise this cast throws.
        return new RoomTextItemBinding((ConstraintLayout) rootView, roomItemTv);
    }
}
