/*
 * Binds the room_item_send_gift_info_roll layout, a ConstraintLayout root with one
 * AppCompatTextView. inflate builds the view and bind finds the text by ID, throwing if it is
 * absent, so text is never null in a returned binding.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

public final class SendGiftInfoRollBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView text;

    public SendGiftInfoRollBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SendGiftInfoRollBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false gives the root the parent's layout params; the
        // explicit addView then needs a non-null parent.
        View root = inflater.inflate(R.layout.room_item_send_gift_info_roll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SendGiftInfoRollBinding bind(@NonNull View rootView) {
        AppCompatTextView text = rootView.findViewById(R.id.text);
        // With a single child no labeled block is needed, so the error is raised directly with the
        // resource name of the text ID.
        if (text == null) {
            String missingId = rootView.getResources().getResourceName(R.id.text);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new SendGiftInfoRollBinding((ConstraintLayout) rootView, text);
    }
}
