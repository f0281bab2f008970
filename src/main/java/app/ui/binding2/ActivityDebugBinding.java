/*
 * Collects the seventeen views of the activity_debug screen under a ScrollView root: switches,
 * text inputs, buttons, a top bar, a group list and two layouts. The inflate overloads build the
 * tree and both end in bind. bind resolves each view by id in a fixed order and stops at the first
 * one that is absent, throwing a NullPointerException that names it. A constructed binding
 * therefore has every field set. The constructor itself checks nothing and trusts its caller to
 * pass real views.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.calviren.frame.commonui.widget.CommonButton;
import com.calviren.frame.commonui.widget.CommonTopBar;
import com.calviren.misu.R;

public final class ActivityDebugBinding implements ViewBinding {
  /**
   * The ScrollView at the top of the layout, returned by getRoot. bind casts the passed root to
   * this type.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * consumeSc and verifySc are the two SwitchCompat toggles, bound to consume_sc and verify_sc.
   */
  @NonNull
  public final SwitchCompat consumeSc;

  @NonNull
  public final EditText fbAccount;

  @NonNull
  public final QMUIGroupListView groupListView;

  @NonNull
  public final EditText httpUrl;

  /**
   * Bound to the log_uid_et id. Several fields here are named differently from their ids, so
   * search by id when editing the layout.
   */
  @NonNull
  public final EditText logUid;

  @NonNull
  public final Button reportLogBtn;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final EditText socketUrl;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView userInfo;

  @NonNull
  public final SwitchCompat verifySc;

  @NonNull
  public final CommonButton webGoBtn;

  /**
   * Typed as LinearLayoutCompat although its id is web_test_cl. If the layout view is changed to
   * another class, the lookup fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat webTestLayout;

  @NonNull
  public final EditText webUrl;

  @NonNull
  public final CommonButton webWhiteHostAddBtn;

  /**
   * Bound to web_white_host_cl and, like webTestLayout, expected to be a LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat webWhiteHostLayout;

  @NonNull
  public final EditText webWhiteHost;

  /**
   * Stores the references exactly as given, with no null or type checks. bind is the path that
   * guarantees all seventeen are present.
   */
  public ActivityDebugBinding(@NonNull ScrollView rootView, @NonNull SwitchCompat consumeSc,
      @NonNull EditText fbAccount, @NonNull QMUIGroupListView groupListView,
      @NonNull EditText httpUrl, @NonNull EditText logUid, @NonNull Button reportLogBtn,
      @NonNull Button saveBtn, @NonNull EditText socketUrl, @NonNull CommonTopBar topBar,
      @NonNull AppCompatTextView userInfo, @NonNull SwitchCompat verifySc,
      @NonNull CommonButton webGoBtn, @NonNull LinearLayoutCompat webTestLayout,
      @NonNull EditText webUrl, @NonNull CommonButton webWhiteHostAddBtn,
      @NonNull LinearLayoutCompat webWhiteHostLayout, @NonNull EditText webWhiteHost) {
    this.rootView = rootView;
    this.consumeSc = consumeSc;
    this.fbAccount = fbAccount;
    this.groupListView = groupListView;
    this.httpUrl = httpUrl;
    this.logUid = logUid;
    this.reportLogBtn = reportLogBtn;
    this.saveBtn = saveBtn;
    this.socketUrl = socketUrl;
    this.topBar = topBar;
    this.userInfo = userInfo;
    this.verifySc = verifySc;
    this.webGoBtn = webGoBtn;
    this.webTestLayout = webTestLayout;
    this.webUrl = webUrl;
    this.webWhiteHostAddBtn = webWhiteHostAddBtn;
    this.webWhiteHostLayout = webWhiteHostLayout;
    this.webWhiteHost = webWhiteHost;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no ViewGroup to build layout params from, and nothing is
    // attached. The root keeps only the params the layout itself implies.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done separately so the inflated root, not
    // the parent, is what bind receives. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the id that was not
    // found. Success returns from inside the block, so the lines after it run only on failure. For
    // example, if consume_sc and fb_account resolve but groupListView does not, id equals
    // R.id.groupListView at the break and the message names that resource.
    missingId: {
      id = R.id.consume_sc;
      SwitchCompat consumeSc = rootView.findViewById(id);
      if (consumeSc == null) {
        break missingId;
      }

      id = R.id.fb_account;
      EditText fbAccount = rootView.findViewById(id);
      if (fbAccount == null) {
        break missingId;
      }

      id = R.id.groupListView;
      QMUIGroupListView groupListView = rootView.findViewById(id);
      if (groupListView == null) {
        break missingId;
      }

      id = R.id.http_url;
      EditText httpUrl = rootView.findViewById(id);
      if (httpUrl == null) {
        break missingId;
      }

      id = R.id.log_uid_et;
      EditText logUid = rootView.findViewById(id);
      if (logUid == null) {
        break missingId;
      }

      id = R.id.report_log_btn;
      Button reportLogBtn = rootView.findViewById(id);
      if (reportLogBtn == null) {
        break missingId;
      }

      id = R.id.save_btn;
      Button saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.socket_url;
      EditText socketUrl = rootView.findViewById(id);
      if (socketUrl == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.user_info;
      AppCompatTextView userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.verify_sc;
      SwitchCompat verifySc = rootView.findViewById(id);
      if (verifySc == null) {
        break missingId;
      }

      id = R.id.web_go_btn;
      CommonButton webGoBtn = rootView.findViewById(id);
      if (webGoBtn == null) {
        break missingId;
      }

      id = R.id.web_test_cl;
      LinearLayoutCompat webTestLayout = rootView.findViewById(id);
      if (webTestLayout == null) {
        break missingId;
      }

      id = R.id.web_url_ed;
      EditText webUrl = rootView.findViewById(id);
      if (webUrl == null) {
        break missingId;
      }

      id = R.id.web_white_host_add_btn;
      CommonButton webWhiteHostAddBtn = rootView.findViewById(id);
      if (webWhiteHostAddBtn == null) {
        break missingId;
      }

      id = R.id.web_white_host_cl;
      LinearLayoutCompat webWhiteHostLayout = rootView.findViewById(id);
      if (webWhiteHostLayout == null) {
        break missingId;
      }

      id = R.id.web_white_host_ed;
      EditText webWhiteHost = rootView.findViewById(id);
      if (webWhiteHost == null) {
        break missingId;
      }

      // Casting to ScrollView requires the layout's top view to be a ScrollView. The argument
      // order must match the constructor's parameter order, since several parameters share a type.
      return new ActivityDebugBinding((ScrollView) rootView, consumeSc, fbAccount, groupListView,
          httpUrl, logUid, reportLogBtn, saveBtn, socketUrl, topBar, userInfo, verifySc, webGoBtn,
          webTestLayout, webUrl, webWhiteHostAddBtn, webWhiteHostLayout, webWhiteHost);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
