/*
 * Wraps a footer tree from party_item_party_footer whose only exposed view is its ConstraintLayout
 * root. inflate creates and optionally attaches the tree. bind checks and casts the root without
 * looking up any children.
 */
package app.party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.party.R;

import java.util.Objects;

public final class PartyFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PartyFooterBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.party_item_party_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyFooterBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store a null root. This check makes a null view throw
    // NullPointerException with the message rootView instead.
    Objects.requireNonNull(rootView, "rootView");

    // Any non-null root that is not a ConstraintLayout throws ClassCastException here.
    return new PartyFooterBinding((ConstraintLayout) rootView);
  }
}
