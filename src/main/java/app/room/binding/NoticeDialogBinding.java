/*
 * Binds a notice layout whose ConstraintLayout root contains a close button, a network image, a
 * content text and a title text. bind finds the four children by id in a fixed order, stops at the
 * first one missing and throws with its resource name. Otherwise it casts the root and hands
 * everything to the constructor, whose fields stay fixed afterwards.
 */
package app.room.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.room.R;

public final class NoticeDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final NetworkImageView ivImage;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  public NoticeDialogBinding(@NonNull ConstraintLayout root, @NonNull ImageView btnClose,
      @NonNull NetworkImageView ivImage, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.root = root;
    this.btnClose = btnClose;
    this.ivImage = ivImage;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NoticeDialogBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // Order is btn_close, iv_image, tv_content, tv_title. With both iv_image and tv_title
      // missing, only iv_image appears in the message.
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_image;
      NetworkImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all four lookups succeed, so a missing child
      // is reported before a wrong root type.
      return new NoticeDialogBinding((ConstraintLayout) rootView, btnClose, ivImage, tvContent,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
