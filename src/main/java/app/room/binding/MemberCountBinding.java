/*
 * Binds a layout that is a single AppCompatTextView, so the root and the count view are the same
 * object. inflate creates it from its resource, and bind only checks for null and casts, with no
 * ID lookups.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.room.R;

import java.util.Objects;

public final class MemberCountBinding implements ViewBinding {
    @NonNull public final AppCompatTextView rootView;

    /**
     * Same instance as rootView, because bind passes one view for both.
     */
    @NonNull public final AppCompatTextView countView;

    public MemberCountBinding(
        @NonNull AppCompatTextView rootView,
        @NonNull AppCompatTextView countView) {
      this.rootView = rootView;
      this.countView = countView;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
      return rootView;
    }

    @NonNull
    public static MemberCountBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
      View root = inflater.inflate(R.layout.room_item_room_info_member_count, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static MemberCountBinding bind(@NonNull View rootView) {
      // A null rootView fails here with a NullPointerException whose message is "rootView".
      Objects.requireNonNull(rootView, "rootView");
      // The root itself is the count view; a root of any other type throws ClassCastException.
      AppCompatTextView countView = (AppCompatTextView) rootView;

      return new MemberCountBinding((AppCompatTextView) rootView, countView);
    }
}
