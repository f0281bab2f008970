/*
 * Inflates or wraps the chat-list empty/error layout and exposes its ConstraintLayout root and its
 * single CommonEmptyErrorView as final fields. inflate builds the view tree and passes the root to
 * bind. bind looks up the one required child and throws if it is missing, so a returned binding
 * never holds a null view.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonEmptyErrorView;
import com.calviren.misu.message.R;

public final class ChatListErrorEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonEmptyErrorView emptyErrorView;

  public ChatListErrorEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonEmptyErrorView emptyErrorView) {
    this.rootView = rootView;
    this.emptyErrorView = emptyErrorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatListErrorEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToParent false, and the root is added to parent by
    // hand afterwards. A non-null parent still supplies layout params, and bind receives the
    // layout root rather than the parent. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.message_chat_list_error_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatListErrorEmptyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit. A missing view breaks out with id still set to the
    // failed lookup, and the code after the block turns that id into a readable resource name for
    // the exception.
    missingId: {
      id = R.id.empty_error_view;
      CommonEmptyErrorView emptyErrorView = (CommonEmptyErrorView) rootView.findViewById(id);
      if (emptyErrorView == null) {
        break missingId;
      }

      return new ChatListErrorEmptyBinding((ConstraintLayout) rootView, emptyErrorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
