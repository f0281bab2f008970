/*
 * Binds the message_item_image layout to four typed child fields plus its ConstraintLayout root.
 * inflate creates the layout and passes its root to bind, and bind can also be called on a view
 * already in hand. bind checks the four required children in order and throws a
 * NullPointerException naming the first one that is absent.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.message.R;

public final class MessageImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView avatar;

  @NonNull
  public final NetworkImageView image;

  /**
   * A FrameLayout from R.id.layout_msg_content_wrapper; MessageImageTextBinding binds the same id
   * name from its own layout.
   */
  @NonNull
  public final FrameLayout msgContentWrapper;

  @NonNull
  public final TextView timeLine;

  public MessageImageBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatar,
      @NonNull NetworkImageView image, @NonNull FrameLayout msgContentWrapper,
      @NonNull TextView timeLine) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.image = image;
    this.msgContentWrapper = msgContentWrapper;
    this.timeLine = timeLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the item root. A true attachToParent
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.message_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      NetworkImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      // Read as a NetworkImageView; a view of another type under R.id.iv_image throws
      // ClassCastException at this assignment.
      id = R.id.iv_image;
      NetworkImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout_msg_content_wrapper;
      FrameLayout msgContentWrapper = rootView.findViewById(id);
      if (msgContentWrapper == null) {
        break missingId;
      }

      id = R.id.tv_time_line;
      TextView timeLine = rootView.findViewById(id);
      if (timeLine == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root must be a ConstraintLayout for this
      // cast.
      return new MessageImageBinding((ConstraintLayout) rootView, avatar, image, msgContentWrapper,
          timeLine);
    }
    // The resource name of the last id set before the break identifies the missing view in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
