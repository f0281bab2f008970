/*
 * Binds a ConstraintLayout root holding an EditText, a room-name text view and a save
 * CommonButton. Only bind is offered, so the layout must be inflated elsewhere and its root passed
 * in. bind returns a binding with every field set or throws, naming the first view that is absent.
 */
package app.room.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonButton;
import com.calviren.misu.room.R;

public final class RoomNameEditBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final AppCompatTextView roomName;

    @NonNull
    public final CommonButton saveButton;

    public RoomNameEditBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
            @NonNull AppCompatTextView roomName, @NonNull CommonButton saveButton) {
        this.rootView = rootView;
        this.editText = editText;
        this.roomName = roomName;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomNameEditBinding bind(@NonNull View rootView) {
        // id tracks the ID being searched; edit_text, room_name and save_btn are tried in that
        // order, and the first missing one is reported.
        int id;
        missingId: {
            id = R.id.edit_text;
            EditText editText = rootView.findViewById(id);
            if (editText == null) {
                break missingId;
            }

            // This is the only ID that differs from RoomNoticeEditBinding, which uses the same
            // edit_text and save_btn IDs.
            id = R.id.room_name;
            AppCompatTextView roomName = rootView.findViewById(id);
            if (roomName == null) {
                break missingId;
            }

            id = R.id.save_btn;
            CommonButton saveButton = rootView.findViewById(id);
            if (saveButton == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
            return new RoomNameEditBinding((ConstraintLayout) rootView, editText, roomName, saveButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
