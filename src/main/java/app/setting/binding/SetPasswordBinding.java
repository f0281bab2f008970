/*
 * Gives typed access to the views of the activity_set_password layout, including a nested
 * CommentInputBinding over the ver_layout view. inflate builds the layout and passes its root to
 * bind. bind finds seven child views by ID in a fixed order, and the ver_layout view is bound
 * through CommentInputBinding.bind before the last lookup. The first absent view stops binding
 * with its resource name.
 */
package app.setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.misu.setting.R;

public final class SetPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView eyeIv;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final CommonTopBar topBar;

  /**
   * Binding of the subtree rooted at ver_layout, built by CommentInputBinding.bind rather than
   * held as a direct view reference.
   */
  @NonNull
  public final CommentInputBinding verLayout;

  @NonNull
  public final ImageView verWarningIv;

  public SetPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView eyeIv,
      @NonNull TextView nextTv, @NonNull EditText passwordEdit, @NonNull TextView tipTv,
      @NonNull CommonTopBar topBar, @NonNull CommentInputBinding verLayout,
      @NonNull ImageView verWarningIv) {
    this.rootView = rootView;
    this.eyeIv = eyeIv;
    this.nextTv = nextTv;
    this.passwordEdit = passwordEdit;
    this.tipTv = tipTv;
    this.topBar = topBar;
    this.verLayout = verLayout;
    this.verWarningIv = verWarningIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot to the screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as this layout's root for bind's cast. With
    // attachToParent true, addView attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetPasswordBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.eye_iv;
      ImageView eyeIv = rootView.findViewById(id);
      if (eyeIv == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextTv = rootView.findViewById(id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.password_edit;
      EditText passwordEdit = rootView.findViewById(id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = rootView.findViewById(id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.ver_layout;
      // Found as a plain View because its fields live in CommentInputBinding, which binds it next.
      View verLayout = rootView.findViewById(id);
      if (verLayout == null) {
        break missingId;
      }
      // Runs before ver_warning_iv is looked up, so a failure inside the nested bind surfaces
      // before any report about ver_warning_iv.
      CommentInputBinding binding_verLayout = CommentInputBinding.bind(verLayout);

      id = R.id.ver_warning_iv;
      ImageView verWarningIv = rootView.findViewById(id);
      if (verWarningIv == null) {
        break missingId;
      }

      return new SetPasswordBinding((ConstraintLayout) rootView, eyeIv, nextTv, passwordEdit,
          tipTv, topBar, binding_verLayout, verWarningIv);
    }
    // A missing ver_warning_iv is reported only after the nested binding succeeded. The message
    // ends with its resolved name, such as ...:id/ver_warning_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
