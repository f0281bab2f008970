/*
 * Holds direct references to the views of the room_item_mic_message layout so callers skip
 * repeated lookups. inflate builds the view tree and hands its root to bind. bind finds each child
 * by id, and either returns a filled binding or throws naming the first id it could not find. The
 * fields are final and set once in the constructor, so a binding keeps pointing at the tree it was
 * bound to.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class MicMessageItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    public final ConstraintLayout layoutMsgContent;

    public final ImageView micIv;

    public final AppCompatTextView msg;

    /**
     * Stores the given views without looking anything up; bind passes only children it has found,
     * but a direct caller may pass any value.
     */
    public MicMessageItemBinding(@NonNull ConstraintLayout rootView,
            ConstraintLayout layoutMsgContent, ImageView micIv, AppCompatTextView msg) {
        this.rootView = rootView;
        this.layoutMsgContent = layoutMsgContent;
        this.micIv = micIv;
        this.msg = msg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MicMessageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout root itself rather than the
        // parent, while parent still supplies the root's layout params; attaching is then done by
        // hand, so a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.room_item_mic_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return MicMessageItemBinding.bind(root);
    }

    @NonNull
    public static MicMessageItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup records its id and breaks out of this labelled block to the shared
        // throw below, so lookups run in order and only the first missing id is reported.
        missingId:
        {
            ConstraintLayout layoutMsgContent = rootView.findViewById(R.id.layout_msg_content);
            if (layoutMsgContent == null) {
                id = R.id.layout_msg_content;
                break missingId;
            }
            ImageView micIv = rootView.findViewById(R.id.mic_iv);
            if (micIv == null) {
                id = R.id.mic_iv;
                break missingId;
            }
            AppCompatTextView msg = rootView.findViewById(R.id.msg);
            if (msg == null) {
                id = R.id.msg;
                break missingId;
            }
            // The layout's root must be a ConstraintLayout, otherwise this cast throws
            // ClassCastException.
            return new MicMessageItemBinding((ConstraintLayout) rootView, layoutMsgContent, micIv,
                    msg);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so a missing
        // mic_iv gives a message ending in id/mic_iv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
