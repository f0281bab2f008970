/*
 * Wraps the views of the party detail layout so callers reach the list, refresh container, share
 * and close controls and top bar through typed fields instead of repeated lookups. Inflation goes
 * through inflate into bind. bind checks nine ids in a fixed order and stops at the first one that
 * findViewById cannot find, reporting that id by resource name in a NullPointerException. A
 * binding is returned only when every view is present.
 */
package app.party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calviren.frame.commonui.widget.CommonButton;
import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.misu.party.R;

/**
 * Some field names differ from their layout ids: btn_share fills shareButton, close_cl fills
 * closeLayout and rv_detail fills detailList, as the argument order in bind shows.
 */
public final class PartyDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomOpLayout;

  @NonNull
  public final AppCompatTextView btnClose;

  @NonNull
  public final CommonButton shareButton;

  @NonNull
  public final ConstraintLayout closeLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView detailList;

  @NonNull
  public final ConstraintLayout shareCl;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tvShare;

  public PartyDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomOpLayout, @NonNull AppCompatTextView btnClose,
      @NonNull CommonButton shareButton, @NonNull ConstraintLayout closeLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView detailList,
      @NonNull ConstraintLayout shareCl, @NonNull CommonTopBar topBar,
      @NonNull AppCompatTextView tvShare) {
    this.rootView = rootView;
    this.bottomOpLayout = bottomOpLayout;
    this.btnClose = btnClose;
    this.shareButton = shareButton;
    this.closeLayout = closeLayout;
    this.refreshLayout = refreshLayout;
    this.detailList = detailList;
    this.shareCl = shareCl;
    this.topBar = topBar;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater, so bind always receives the
    // layout root itself. An attaching inflate would return the parent instead. When
    // attachToParent is true the parent must be non-null, or addView fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.party_activity_party_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_op_layout;
      ConstraintLayout bottomOpLayout = rootView.findViewById(id);
      // break missingId leaves the labelled block with id still set to the view that was not
      // found, and every later lookup is skipped. The label and the String declared after the
      // block share a name, but labels live in a separate namespace.
      if (bottomOpLayout == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatTextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_share;
      CommonButton btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.close_cl;
      ConstraintLayout closeCl = rootView.findViewById(id);
      if (closeCl == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_detail;
      RecyclerView rvDetail = rootView.findViewById(id);
      if (rvDetail == null) {
        break missingId;
      }

      id = R.id.share_cl;
      ConstraintLayout shareCl = rootView.findViewById(id);
      if (shareCl == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_share;
      AppCompatTextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; it runs only after all nine
      // lookups succeed.
      return new PartyDetailBinding((ConstraintLayout) rootView, bottomOpLayout, btnClose, btnShare,
          closeCl, refreshLayout, rvDetail, shareCl, topBar, tvShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
