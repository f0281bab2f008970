/*
 * Wraps the bag_record_item layout and gives typed access to its three required views: one network
 * image and two text views. inflate builds the view tree, attaches it to the parent if asked, and
 * passes the root to bind. bind searches for the children in alphabetical ID order and builds the
 * binding only when all three are found. The first missing view ends the search with a
 * NullPointerException that names its resource.
 */
package app.bag.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.frame.commonui.fresco.NetworkImageView;
import com.calviren.misu.bag.R;

public final class BagRecordItemBinding implements ViewBinding {
  /**
   * Root returned by getRoot; giftIv, giftTv and timeTv are found beneath it.
   */
  public final ConstraintLayout rootView;

  public final NetworkImageView giftIv;

  public final AppCompatTextView giftTv;

  public final AppCompatTextView timeTv;

  public BagRecordItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView giftIv,
      @NonNull AppCompatTextView giftTv, @NonNull AppCompatTextView timeTv) {
    this.rootView = rootView;
    this.giftIv = giftIv;
    this.giftTv = giftTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BagRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root matching layout params and still returns
    // the root itself.
    View root = inflater.inflate(R.layout.bag_record_item, parent, false);
    // A true flag with a null parent would fail at addView, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BagRecordItemBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup, control jumps past the return with id set to that view's ID. If gift_iv
    // is found but gift_tv is missing, the message names gift_tv, and time_tv is never checked.
    missingId: {
      id = R.id.gift_iv;
      NetworkImageView giftIv = (NetworkImageView) rootView.findViewById(id);
      if (giftIv == null) {
        break missingId;
      }

      id = R.id.gift_tv;
      AppCompatTextView giftTv = (AppCompatTextView) rootView.findViewById(id);
      if (giftTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      AppCompatTextView timeTv = (AppCompatTextView) rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      return new BagRecordItemBinding((ConstraintLayout) rootView, giftIv, giftTv, timeTv);
    }
    // The numeric ID becomes its package-qualified name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
