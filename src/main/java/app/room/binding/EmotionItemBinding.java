/*
 * Binds the emotion item layout, exposing an image view and a text view under a ConstraintLayout
 * root. inflate builds the layout detached, attaches it only when asked and hands the root to
 * bind. bind finds both children by id and throws a NullPointerException naming the first missing
 * id.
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

public final class EmotionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NetworkImageView ivEmotion;

  @NonNull
  public final AppCompatTextView tvEmotion;

  public EmotionItemBinding(@NonNull ConstraintLayout root, @NonNull NetworkImageView ivEmotion,
      @NonNull AppCompatTextView tvEmotion) {
    this.root = root;
    this.ivEmotion = ivEmotion;
    this.tvEmotion = tvEmotion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmotionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attachToParent flag is not passed to the inflater; addView does the attaching, so bind
    // always receives the item root rather than the parent.
    View root = inflater.inflate(R.layout.room_item_emotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmotionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_emotion;
      NetworkImageView ivEmotion = (NetworkImageView) rootView.findViewById(id);
      if (ivEmotion == null) {
        break missingId;
      }

      // This line runs only if iv_emotion was found, so a layout missing both views reports
      // iv_emotion.
      id = R.id.tv_emotion;
      AppCompatTextView tvEmotion = (AppCompatTextView) rootView.findViewById(id);
      if (tvEmotion == null) {
        break missingId;
      }

      return new EmotionItemBinding((ConstraintLayout) rootView, ivEmotion, tvEmotion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
