/*
 * Binds the horizontal party square layout, whose ConstraintLayout root holds one RecyclerView
 * exposed as rvParty. inflate builds the view tree and passes it to bind. bind looks up the list
 * by id and throws a NullPointerException naming that id if it is absent.
 */
package app.party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.party.R;

public final class PartySquareHorizontalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvParty;

  public PartySquareHorizontalBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvParty) {
    this.rootView = rootView;
    this.rvParty = rvParty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartySquareHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and adding the view afterwards means the root is attached at
    // most once. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.party_layout_party_square_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartySquareHorizontalBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.rv_party;
      RecyclerView rvParty = rootView.findViewById(id);
      if (rvParty == null) {
        break missingId;
      }

      // The root passed in must itself be a ConstraintLayout. Any other root type fails here with
      // a ClassCastException, even though the RecyclerView was found.
      return new PartySquareHorizontalBinding((ConstraintLayout) rootView, rvParty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
