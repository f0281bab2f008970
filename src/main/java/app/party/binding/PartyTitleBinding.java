/*
 * Wraps a title row from party_item_party_title: a ConstraintLayout root and one text view with id
 * tv_party_title. inflate creates the row and passes its root to bind. bind finds the text view or
 * throws with the id's resource name.
 */
package app.party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.party.R;

public final class PartyTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvPartyTitle;

  public PartyTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvPartyTitle) {
    this.rootView = rootView;
    this.tvPartyTitle = tvPartyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the inflater return the row root rather than the parent, which
    // bind relies on. A true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.party_item_party_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyTitleBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_party_title;
      // The search covers the root and all descendants. A view with this id that is not an
      // AppCompatTextView throws ClassCastException on assignment.
      AppCompatTextView tvPartyTitle = rootView.findViewById(id);
      if (tvPartyTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new PartyTitleBinding((ConstraintLayout) rootView, tvPartyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
