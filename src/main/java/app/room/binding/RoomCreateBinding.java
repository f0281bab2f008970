/*
 * Gives typed access to the views of the room_activity_room_create layout. The inflate overloads
 * build the view tree from that layout and pass its root to bind. bind finds sixteen views by id
 * inside that tree and stops at the first one that is absent. Otherwise it hands all of them, with
 * the root cast to ConstraintLayout, to the constructor. The resulting object only keeps those
 * references in public final fields, and getRoot returns the top view so the caller can show it or
 * add it to a container.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.room.R;

/**
 * Every field is assigned once in the constructor, so a binding stays tied to the single view tree
 * it was made from. Binding another tree needs a new instance.
 */
public final class RoomCreateBinding implements ViewBinding {
    /**
     * Same object as the view given to bind, cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView cameraIcon;
    @NonNull
    public final ConstraintLayout roomChatLayout;
    @NonNull
    public final NetworkImageView roomCover;
    @NonNull
    public final AppCompatTextView createButton;
    @NonNull
    public final ConstraintLayout ludoLayout;
    @NonNull
    public final EditText roomNameEdit;
    @NonNull
    public final AppCompatTextView roomNameEditNum;
    @NonNull
    public final AppCompatTextView roomNameTip;
    @NonNull
    public final ConstraintLayout teenLayout;
    @NonNull
    public final AppCompatImageView chatTypeIcon;
    @NonNull
    public final AppCompatImageView ludoTypeIcon;
    @NonNull
    public final AppCompatImageView teenTypeIcon;
    @NonNull
    public final AppCompatTextView roomTypeText;
    @NonNull
    public final ImageView titleBackButton;
    @NonNull
    public final ConstraintLayout titleLayout;
    @NonNull
    public final AppCompatTextView titleName;

    /**
     * Stores the references as given, without checks. bind is the path that ensures they are
     * non-null, so code calling this constructor directly must supply real views itself.
     */
    public RoomCreateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cameraIcon,
                             @NonNull ConstraintLayout roomChatLayout, @NonNull NetworkImageView roomCover,
                             @NonNull AppCompatTextView createButton, @NonNull ConstraintLayout ludoLayout,
                             @NonNull EditText roomNameEdit, @NonNull AppCompatTextView roomNameEditNum,
                             @NonNull AppCompatTextView roomNameTip, @NonNull ConstraintLayout teenLayout,
                             @NonNull AppCompatImageView chatTypeIcon, @NonNull AppCompatImageView ludoTypeIcon,
                             @NonNull AppCompatImageView teenTypeIcon, @NonNull AppCompatTextView roomTypeText,
                             @NonNull ImageView titleBackButton, @NonNull ConstraintLayout titleLayout,
                             @NonNull AppCompatTextView titleName) {
        this.root = rootView;
        this.cameraIcon = cameraIcon;
        this.roomChatLayout = roomChatLayout;
        this.roomCover = roomCover;
        this.createButton = createButton;
        this.ludoLayout = ludoLayout;
        this.roomNameEdit = roomNameEdit;
        this.roomNameEditNum = roomNameEditNum;
        this.roomNameTip = roomNameTip;
        this.teenLayout = teenLayout;
        this.chatTypeIcon = chatTypeIcon;
        this.ludoTypeIcon = ludoTypeIcon;
        this.teenTypeIcon = teenTypeIcon;
        this.roomTypeText = roomTypeText;
        this.titleBackButton = titleBackButton;
        this.titleLayout = titleLayout;
        this.titleName = titleName;
    }

    /**
     * Returns the view bind received. When the binding came from inflate, that view is the top of
     * the inflated layout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * attached anywhere. The caller decides where it goes.
     */
    @NonNull
    public static RoomCreateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater with attachToRoot false, so it is used only to build
     * the root's layout parameters. Attachment is left to the explicit addView below. When
     * attachToParent is true, parent must be non-null because addView is called on it.
     */
    @NonNull
    public static RoomCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        View root = inflater.inflate(R.layout.room_activity_room_create, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a view is missing the root is already attached to
        // parent when the exception is thrown.
        return bind(root);
    }

    /**
     * findViewById searches rootView and all its descendants, so the views may sit at any depth.
     * The lookups run in a fixed order, and if several ids are missing the one reported is the
     * first in that order. For example, with both room_cover and title_name absent, the exception
     * names room_cover.
     */
    @NonNull
    public static RoomCreateBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Control cannot fall off the end of this block: it either returns a binding or breaks
        // out. The lines after it therefore run only when a view is missing.
        missingId: {
            id = R.id.camera_icon;
            ImageView cameraIcon = rootView.findViewById(id);
            if (cameraIcon == null) {
                break missingId;
            }

            id = R.id.room_chat_cl;
            ConstraintLayout roomChatLayout = rootView.findViewById(id);
            if (roomChatLayout == null) {
                break missingId;
            }

            id = R.id.room_cover;
            NetworkImageView roomCover = rootView.findViewById(id);
            if (roomCover == null) {
                break missingId;
            }

            id = R.id.room_create_btn;
            AppCompatTextView createButton = rootView.findViewById(id);
            if (createButton == null) {
                break missingId;
            }

            id = R.id.room_ludo_cl;
            ConstraintLayout ludoLayout = rootView.findViewById(id);
            if (ludoLayout == null) {
                break missingId;
            }

            id = R.id.room_name_edit;
            EditText roomNameEdit = rootView.findViewById(id);
            if (roomNameEdit == null) {
                break missingId;
            }

            id = R.id.room_name_edit_num;
            AppCompatTextView roomNameEditNum = rootView.findViewById(id);
            if (roomNameEditNum == null) {
                break missingId;
            }

            id = R.id.room_name_tip;
            AppCompatTextView roomNameTip = rootView.findViewById(id);
            if (roomNameTip == null) {
                break missingId;
            }

            id = R.id.room_teen_cl;
            ConstraintLayout teenLayout = rootView.findViewById(id);
            if (teenLayout == null) {
                break missingId;
            }

            id = R.id.room_type_chat_iv;
            AppCompatImageView chatTypeIcon = rootView.findViewById(id);
            if (chatTypeIcon == null) {
                break missingId;
            }

            id = R.id.room_type_ludo_iv;
            AppCompatImageView ludoTypeIcon = rootView.findViewById(id);
            if (ludoTypeIcon == null) {
                break missingId;
            }

            id = R.id.room_type_teen_iv;
            AppCompatImageView teenTypeIcon = rootView.findViewById(id);
            if (teenTypeIcon == null) {
                break missingId;
            }

            id = R.id.room_type_tv;
            AppCompatTextView roomTypeText = rootView.findViewById(id);
            if (roomTypeText == null) {
                break missingId;
            }

            id = R.id.title_back_btn;
            ImageView titleBackButton = rootView.findViewById(id);
            if (titleBackButton == null) {
                break missingId;
            }

            id = R.id.title_layout;
            ConstraintLayout titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.title_name;
            AppCompatTextView titleName = rootView.findViewById(id);
            if (titleName == null) {
                break missingId;
            }

            // The root is cast only after all sixteen lookups succeed, so a root of another type
            // fails with ClassCastException instead of the missing-view exception.
            return new RoomCreateBinding((ConstraintLayout) rootView, cameraIcon, roomChatLayout,
                    roomCover, createButton, ludoLayout, roomNameEdit, roomNameEditNum, roomNameTip,
                    teenLayout, chatTypeIcon, ludoTypeIcon, teenTypeIcon, roomTypeText, titleBackButton,
                    titleLayout, titleName);
        }
        // getResourceName turns the numeric id into its full resource name (package, type and
        // entry), so the message names the view instead of a number. id still holds the value
        // assigned just before the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
