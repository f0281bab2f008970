/*
 * Wraps a ConstraintLayout root and the single CommonEmptyErrorView inside it. inflate creates the
 * tree from party_item_party_error_empty and passes the new root to bind. bind finds the child by
 * id and either returns the binding or throws with that id's resource name.
 */
package app.party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonEmptyErrorView;
import com.calviren.misu.party.R;

public final class PartyEmptyErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonEmptyErrorView emptyErrorView;

  public PartyEmptyErrorBinding(@NonNull ConstraintLayout rootView,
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
  public static PartyEmptyErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters, but the new root is not attached by the inflater. That
    // way inflate gets back the layout's root rather than the parent. If attachToParent is true,
    // the parent must not be null for the addView call.
    View root = inflater.inflate(R.layout.party_item_party_error_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyEmptyErrorBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.empty_error_view;
      // Searches the root and every descendant. A view with this id that is not a
      // CommonEmptyErrorView throws ClassCastException on assignment rather than reaching the null
      // check.
      CommonEmptyErrorView emptyErrorView = rootView.findViewById(id);
      if (emptyErrorView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for any other root type.
      return new PartyEmptyErrorBinding((ConstraintLayout) rootView, emptyErrorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
