/*
 * Wraps the wallet_layout_diamond_error_empty layout as a ViewBinding that holds the root
 * ConstraintLayout and a single CommonEmptyErrorView. inflate builds the view tree from the layout
 * resource and hands its root to bind, which looks the child up by ID and either returns a binding
 * or throws a NullPointerException naming the ID it could not find.
 */
package wallet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.widget.CommonEmptyErrorView;
import com.calviren.misu.wallet.R;

public final class DiamondErrorEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonEmptyErrorView emptyErrorView;

  public DiamondErrorEmptyBinding(@NonNull ConstraintLayout rootView,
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
  public static DiamondErrorEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params suited to that parent, while false
    // keeps the inflater from attaching so that attaching happens only below, when asked.
    View root = inflater.inflate(R.layout.wallet_layout_diamond_error_empty, parent, false);
    // A true attachToParent needs a non-null parent, or addView is invoked on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiamondErrorEmptyBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the ID just searched for, so
    // the code after the block can report it.
    missingId: {
      id = R.id.empty_error_view;
      CommonEmptyErrorView emptyErrorView = (CommonEmptyErrorView) rootView.findViewById(id);
      if (emptyErrorView == null) {
        break missingId;
      }

      return new DiamondErrorEmptyBinding((ConstraintLayout) rootView, emptyErrorView);
    }
    // getResourceName gives the full package:type/entry name of the ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
