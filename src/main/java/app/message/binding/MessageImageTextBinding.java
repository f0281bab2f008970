/*
 * Binds the message_item_image_text layout to eight typed child fields plus its ConstraintLayout
 * root. inflate builds the layout and passes its root to bind, and bind can also be called on an
 * existing view. bind checks each required child in a fixed order and stops at the first absent
 * one with a NullPointerException naming its resource. The ids iv_avatar, iv_image,
 * layout_msg_content_wrapper and tv_time_line are shared with MessageImageBinding, but here
 * iv_image must be a RoundedNetworkImageView.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.frame.commonui.imageview.RoundedNetworkImageView;
import com.calviren.misu.message.R;

public final class MessageImageTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView avatar;

  /**
   * Bound from R.id.iv_image. The field type is RoundedNetworkImageView, so the view declared
   * there must be that class or a subclass.
   */
  @NonNull
  public final RoundedNetworkImageView roundedImage;

  /**
   * A LinearLayout here, whereas the gift bindings read R.id.layout_msg_content as a
   * ConstraintLayout in their own layouts.
   */
  @NonNull
  public final LinearLayout msgContent;

  @NonNull
  public final FrameLayout msgContentWrapper;

  /**
   * Text view from R.id.tv_btn, bound under the field name button.
   */
  @NonNull
  public final TextView button;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView timeLine;

  @NonNull
  public final TextView title;

  public MessageImageTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView avatar, @NonNull RoundedNetworkImageView roundedImage,
      @NonNull LinearLayout msgContent, @NonNull FrameLayout msgContentWrapper,
      @NonNull TextView button, @NonNull TextView content, @NonNull TextView timeLine,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.roundedImage = roundedImage;
    this.msgContent = msgContent;
    this.msgContentWrapper = msgContentWrapper;
    this.button = button;
    this.content = content;
    this.timeLine = timeLine;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. Attaching is done below, so the inflated root, not
    // the parent, is what bind receives; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.message_item_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageImageTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      NetworkImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      // A view under R.id.iv_image that is not a RoundedNetworkImageView throws ClassCastException
      // at this assignment, before the null check.
      id = R.id.iv_image;
      RoundedNetworkImageView roundedImage = rootView.findViewById(id);
      if (roundedImage == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      LinearLayout msgContent = rootView.findViewById(id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.layout_msg_content_wrapper;
      FrameLayout msgContentWrapper = rootView.findViewById(id);
      if (msgContentWrapper == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_time_line;
      TextView timeLine = rootView.findViewById(id);
      if (timeLine == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // All eight lookups succeeded. The cast requires the layout root to be a ConstraintLayout.
      return new MessageImageTextBinding((ConstraintLayout) rootView, avatar, roundedImage,
          msgContent, msgContentWrapper, button, content, timeLine, title);
    }
    // id still holds the value of the failed lookup. For example, if tv_btn and tv_title are both
    // missing, only tv_btn is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
