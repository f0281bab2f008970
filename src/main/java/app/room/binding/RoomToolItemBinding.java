/*
 * Gives typed access to the views of the room_tool_item layout: a FrameLayout, an icon, a
 * SwitchButton and a text view. inflate builds the layout and hands the root to bind. bind finds
 * the four views by id and throws for the first one that is absent. Otherwise it stores them with
 * the root in public final fields.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.switchbutton.SwitchButton;
import com.calviren.misu.room.R;

public final class RoomToolItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final FrameLayout iconContainer;
    @NonNull
    public final AppCompatImageView toolIcon;
    /**
     * Filled from the tool_sb lookup, which bind holds under the local name toolSwitch.
     */
    @NonNull
    public final SwitchButton toolSb;
    @NonNull
    public final AppCompatTextView toolText;

    public RoomToolItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout iconContainer,
                               @NonNull AppCompatImageView toolIcon, @NonNull SwitchButton toolSb,
                               @NonNull AppCompatTextView toolText) {
        this.root = rootView;
        this.iconContainer = iconContainer;
        this.toolIcon = toolIcon;
        this.toolSb = toolSb;
        this.toolText = toolText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The parent only provides layout parameters during inflation. The root is added to it only
     * when attachToParent is true, and then parent must be non-null. bind runs after any addView,
     * so a missing view is reported after the root is already attached.
     */
    @NonNull
    public static RoomToolItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.room_tool_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks icon_fl, tool_iv, tool_sb and tool_tv in that order. For example, with both tool_iv
     * and tool_tv missing, the message names tool_iv. The root is cast to ConstraintLayout only
     * after all four views are found.
     */
    @NonNull
    public static RoomToolItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.icon_fl;
            FrameLayout iconContainer = rootView.findViewById(id);
            if (iconContainer == null) {
                break missingId;
            }

            id = R.id.tool_iv;
            AppCompatImageView toolIcon = rootView.findViewById(id);
            if (toolIcon == null) {
                break missingId;
            }

            id = R.id.tool_sb;
            SwitchButton toolSwitch = rootView.findViewById(id);
            if (toolSwitch == null) {
                break missingId;
            }

            id = R.id.tool_tv;
            AppCompatTextView toolText = rootView.findViewById(id);
            if (toolText == null) {
                break missingId;
            }

            return new RoomToolItemBinding((ConstraintLayout) rootView, iconContainer, toolIcon,
                    toolSwitch, toolText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
