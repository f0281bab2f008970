/*
 * Binds a ConstraintLayout root holding an EditText, a room-notice text view and a save
 * CommonButton, each found by ID in bind. It mirrors RoomNameEditBinding, with room_notice in
 * place of room_name. It has no inflate method, so callers pass in a root that is already
 * inflated.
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

public final class RoomNoticeEditBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final AppCompatTextView roomNotice;

    @NonNull
    public final CommonButton saveButton;

    public RoomNoticeEditBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
            @NonNull AppCompatTextView roomNotice, @NonNull CommonButton saveButton) {
        this.rootView = rootView;
        this.editText = editText;
        this.roomNotice = roomNotice;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomNoticeEditBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out of missingId with id still set to the ID that was searched,
        // so the thrown message names that view.
        int id;
        missingId: {
            id = R.id.edit_text;
            EditText editText = rootView.findViewById(id);
            if (editText == null) {
                break missingId;
            }

            // Any layout bound here needs a room_notice view; binding a layout that has room_name
            // instead fails at this step.
            id = R.id.room_notice;
            AppCompatTextView roomNotice = rootView.findViewById(id);
            if (roomNotice == null) {
                break missingId;
            }

            id = R.id.save_btn;
            CommonButton saveButton = rootView.findViewById(id);
            if (saveButton == null) {
                break missingId;
            }

            // Reached only when all three views exist; the root must be a ConstraintLayout.
            return new RoomNoticeEditBinding((ConstraintLayout) rootView, editText, roomNotice,
                    saveButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
