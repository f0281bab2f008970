/*
 * Binds an already-inflated comment input layout. bind, the only factory here, finds the text
 * field and the send label under the given root and returns them with the root, throwing
 * NullPointerException naming the first id it cannot find.
 */
package app.setting.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.setting.R;

public final class CommentInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView sendTv;

  public CommentInputBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edit,
      @NonNull TextView sendTv) {
    this.rootView = rootView;
    this.edit = edit;
    this.sendTv = sendTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.edit;
      EditText edit = (EditText) rootView.findViewById(id);
      // edit is checked before send_tv, so when both are absent the error names edit.
      if (edit == null) {
        break missingId;
      }

      id = R.id.send_tv;
      TextView sendTv = (TextView) rootView.findViewById(id);
      if (sendTv == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; findViewById also searches descendants, so the
      // two views may sit at any depth below it.
      return new CommentInputBinding((ConstraintLayout) rootView, edit, sendTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
