/*
 * Gives typed access to the parts of a record dialog whose root is a ConstraintLayout: a close
 * icon, a SmartRefreshLayout, a RecyclerView and a title text. The caller supplies the view, and
 * bind finds the four children by id in a fixed order. It returns an immutable holder, or it
 * throws naming the first id it could not find.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calviren.misu.room.R;

public final class RecordDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  /**
   * The refresh layout comes from the SmartRefresh library, and the recycler is looked up
   * separately, not through this field.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recordRecycler;

  @NonNull
  public final AppCompatTextView recordText;

  /**
   * Stores the views without checking them. Only bind guarantees they are all non-null.
   */
  public RecordDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIcon, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView recordRecycler, @NonNull AppCompatTextView recordText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.refreshLayout = refreshLayout;
    this.recordRecycler = recordRecycler;
    this.recordText = recordText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The order matters for the error. If both refresh_layout and rv_record are missing,
      // refresh_layout is the one reported.
      id = R.id.iv_close;
      AppCompatImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_record;
      RecyclerView recordRecycler = rootView.findViewById(id);
      if (recordRecycler == null) {
        break missingId;
      }

      id = R.id.tv_record;
      AppCompatTextView recordText = rootView.findViewById(id);
      if (recordText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so another root type throws ClassCastException.
      return new RecordDialogBinding((ConstraintLayout) rootView, closeIcon, refreshLayout,
          recordRecycler, recordText);
    }
    // The failed id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
