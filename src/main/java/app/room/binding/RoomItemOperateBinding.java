/*
 * Inflates or binds an item layout holding a FrameLayout, an image view and a text view under a
 * ConstraintLayout root. inflate builds the view from room_item_operate and optionally adds it to
 * a parent. It then delegates to bind, which looks the three children up by id and throws, naming
 * the first one absent.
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

import com.calviren.misu.room.R;

public final class RoomItemOperateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout micFl;

  @NonNull
  public final AppCompatImageView micIv;

  @NonNull
  public final AppCompatTextView textView;

  public RoomItemOperateBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout micFl,
      @NonNull AppCompatImageView micIv, @NonNull AppCompatTextView textView) {
    this.root = root;
    this.micFl = micFl;
    this.micIv = micIv;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RoomItemOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params, and it makes
    // the call return the inflated root rather than the parent. Attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.room_item_operate, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemOperateBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.mic_fl;
      FrameLayout micFl = rootView.findViewById(id);
      if (micFl == null) {
        break missingId;
      }

      id = R.id.mic_iv;
      AppCompatImageView micIv = rootView.findViewById(id);
      if (micIv == null) {
        break missingId;
      }

      // The text view's id is text while its field is textView, so a failure message carries the
      // id name, not the field name.
      id = R.id.text;
      AppCompatTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new RoomItemOperateBinding((ConstraintLayout) rootView, micFl, micIv, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
