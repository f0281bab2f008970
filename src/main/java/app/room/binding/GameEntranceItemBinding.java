/*
 * Holds typed references to the views of the room_item_game_entrance layout: a description text, a
 * title text and a network image under a ConstraintLayout root. inflate builds the view tree and
 * hands it to bind. bind finds each child by ID and either returns a binding holding all three or
 * throws, so callers never get a partly filled binding.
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

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.room.R;

public final class GameEntranceItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView desc;

    @NonNull
    public final NetworkImageView icon;

    @NonNull
    public final AppCompatTextView title;

    public GameEntranceItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView desc,
            @NonNull NetworkImageView icon, @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.desc = desc;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GameEntranceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still lets the parent supply layout params, and attaching is
        // then done by hand, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.room_item_game_entrance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameEntranceItemBinding bind(@NonNull View rootView) {
        // id always holds the ID being looked up, so when a lookup fails and control leaves the
        // labeled block, the error message names exactly that missing view.
        int id;
        missingId: {
            id = R.id.desc;
            AppCompatTextView desc = rootView.findViewById(id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.icon;
            NetworkImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            // The title ID comes from the tech.sud.mgp resource class, not the room module's R, so
            // this lookup succeeds only if the layout uses that ID.
            id = tech.sud.mgp.R.id.title;
            AppCompatTextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new GameEntranceItemBinding((ConstraintLayout) rootView, desc, icon, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
