/*
 * Gives typed access to the activity_ver_code layout: two TextViews, the top bar and a nested
 * CommentInputBinding over the ver_layout view. inflate builds the layout and passes its root to
 * bind. bind finds each view by ID in a fixed order, binds ver_layout through
 * CommentInputBinding.bind, and throws naming the first view not found.
 */
package app.setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.misu.setting.R;

public final class VerCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView doneTv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final CommentInputBinding verLayout;

  public VerCodeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView doneTv,
      @NonNull TextView tipTv, @NonNull CommonTopBar topBar,
      @NonNull CommentInputBinding verLayout) {
    this.rootView = rootView;
    this.doneTv = doneTv;
    this.tipTv = tipTv;
    this.topBar = topBar;
    this.verLayout = verLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach false makes inflate return this layout's root, which bind casts. addView then
    // attaches it when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ver_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerCodeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.done_tv;
      TextView doneTv = rootView.findViewById(id);
      if (doneTv == null) {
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
      // Looked up as a plain View, since its children are bound by CommentInputBinding rather than
      // here.
      View verLayout = rootView.findViewById(id);
      if (verLayout == null) {
        break missingId;
      }
      CommentInputBinding binding_verLayout = CommentInputBinding.bind(verLayout);

      // Reached only when all four lookups succeed and the nested bind returns.
      return new VerCodeBinding((ConstraintLayout) rootView, doneTv, tipTv, topBar,
          binding_verLayout);
    }
    // id holds the ID tried last before the break. For example, it holds top_bar if done_tv and
    // tip_tv were found but the bar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
