/*
 * Gives typed access to the chat input bar's image chooser, text field, input container, mention
 * label and send button. bind looks up the five children in order on a view that is already
 * inflated, stops at the first one absent and throws naming it. When all are found it wraps them
 * together with the ConstraintLayout root. There is no inflate here, so callers must supply a view
 * that already contains these IDs.
 */
package app.room.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class ChatInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public final AppCompatImageView chooseImageButton;

    public final EditText editText;

    public final ConstraintLayout inputLayout;

    public final TextView mentionView;

    public final ImageView sendButton;

    /**
     * Fields are final and set once; bind passes only views it found under rootView.
     */
    public ChatInputBinding(@NonNull ConstraintLayout rootView, AppCompatImageView chooseImageButton,
        EditText editText, ConstraintLayout inputLayout, TextView mentionView, ImageView sendButton) {
        this.root = rootView;
        this.chooseImageButton = chooseImageButton;
        this.editText = editText;
        this.inputLayout = inputLayout;
        this.mentionView = mentionView;
        this.sendButton = sendButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ChatInputBinding bind(@NonNull View rootView) {
        // id is updated before every lookup, so when control leaves the labelled block it holds
        // the ID whose check failed.
        int id;
        missingId:
        {
            // Order decides the error. With btn_choose_img and edit_text present but input_cl
            // absent, the message names input_cl even if later views are missing too.
            id = R.id.btn_choose_img;
            AppCompatImageView chooseImageButton = rootView.findViewById(id);
            if (chooseImageButton != null) {
                id = R.id.edit_text;
                EditText editText = rootView.findViewById(id);
                if (editText != null) {
                    id = R.id.input_cl;
                    ConstraintLayout inputLayout = rootView.findViewById(id);
                    if (inputLayout != null) {
                        id = R.id.mention_tv;
                        TextView mentionView = rootView.findViewById(id);
                        if (mentionView != null) {
                            id = R.id.send_btn;
                            ImageView sendButton = rootView.findViewById(id);
                            if (sendButton != null) {
                                // Casting the root to ConstraintLayout throws ClassCastException
                                // for any other root type.
                                return new ChatInputBinding((ConstraintLayout) rootView,
                                    chooseImageButton, editText, inputLayout, mentionView, sendButton);
                            }
                        }
                    }
                }
            } else {
                break missingId;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
