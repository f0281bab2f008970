/*
 * Gives typed access to every named view of a recharge dialog layout rooted at a ConstraintLayout.
 * These are the buttons, background and tip icons, the package RecyclerView, the scrolling
 * content, an SVGA animation view and a nested countdown. bind walks twenty lookups in a fixed
 * order and returns the instance only when all are present. The countdown is not kept as a view:
 * it is found as a plain View and handed to CountDownBinding.bind. That nested call can fail on
 * its own with an error naming an inner countdown id. The constructor only stores the references,
 * and getRoot returns the root passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.calviren.misu.operation.R;

public final class RechargeDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout claimBtn;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final ConstraintLayout contentCl;

  @NonNull
  public final AppCompatImageView endBgIcon;

  @NonNull
  public final AppCompatImageView frameIcon;

  @NonNull
  public final AppCompatImageView headerIcon;

  /**
   * Holds a nested binding rather than a view. Its getRoot gives the included countdown container,
   * and its six text views are looked up from that container, not from this dialog's root.
   */
  @NonNull
  public final CountDownBinding packageCountDown;

  @NonNull
  public final AppCompatTextView purchaseBtn;

  @NonNull
  public final AppCompatTextView rechargeTip;

  @NonNull
  public final AppCompatImageView rechargeTipEndIcon;

  @NonNull
  public final AppCompatImageView rechargeTipStartIcon;

  @NonNull
  public final AppCompatTextView rules;

  @NonNull
  public final AppCompatTextView rulesTip;

  @NonNull
  public final AppCompatImageView rulesTipEndIcon;

  @NonNull
  public final AppCompatImageView rulesTipStartIcon;

  @NonNull
  public final RecyclerView rvPackage;

  @NonNull
  public final ConstraintLayout scrollContent;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatImageView startBgIcon;

  @NonNull
  public final SVGAImageView svgaRecharge;

  @NonNull
  public final AppCompatImageView titleIcon;

  /**
   * Takes the countdown as an already built binding, so any code that calls this constructor
   * directly must bind the included layout first.
   */
  public RechargeDialogBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout claimBtn,
      @NonNull AppCompatImageView closeBtn, @NonNull ConstraintLayout contentCl,
      @NonNull AppCompatImageView endBgIcon, @NonNull AppCompatImageView frameIcon,
      @NonNull AppCompatImageView headerIcon, @NonNull CountDownBinding packageCountDown,
      @NonNull AppCompatTextView purchaseBtn, @NonNull AppCompatTextView rechargeTip,
      @NonNull AppCompatImageView rechargeTipEndIcon,
      @NonNull AppCompatImageView rechargeTipStartIcon, @NonNull AppCompatTextView rules,
      @NonNull AppCompatTextView rulesTip, @NonNull AppCompatImageView rulesTipEndIcon,
      @NonNull AppCompatImageView rulesTipStartIcon, @NonNull RecyclerView rvPackage,
      @NonNull ConstraintLayout scrollContent, @NonNull ScrollView scrollView,
      @NonNull AppCompatImageView startBgIcon, @NonNull SVGAImageView svgaRecharge,
      @NonNull AppCompatImageView titleIcon) {
    this.root = root;
    this.claimBtn = claimBtn;
    this.closeBtn = closeBtn;
    this.contentCl = contentCl;
    this.endBgIcon = endBgIcon;
    this.frameIcon = frameIcon;
    this.headerIcon = headerIcon;
    this.packageCountDown = packageCountDown;
    this.purchaseBtn = purchaseBtn;
    this.rechargeTip = rechargeTip;
    this.rechargeTipEndIcon = rechargeTipEndIcon;
    this.rechargeTipStartIcon = rechargeTipStartIcon;
    this.rules = rules;
    this.rulesTip = rulesTip;
    this.rulesTipEndIcon = rulesTipEndIcon;
    this.rulesTipStartIcon = rulesTipStartIcon;
    this.rvPackage = rvPackage;
    this.scrollContent = scrollContent;
    this.scrollView = scrollView;
    this.startBgIcon = startBgIcon;
    this.svgaRecharge = svgaRecharge;
    this.titleIcon = titleIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Looks up the children in alphabetical order of their ids, not in layout order, so the reported
   * id is the alphabetically first one that is absent.
   */
  @NonNull
  public static RechargeDialogBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the code after the labelled block can name the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.claim_btn;
      FrameLayout claimBtn = (FrameLayout) rootView.findViewById(id);
      if (claimBtn == null) {
        break missingId;
      }

      id = R.id.close_btn;
      AppCompatImageView closeBtn = (AppCompatImageView) rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.content_cl;
      ConstraintLayout contentCl = (ConstraintLayout) rootView.findViewById(id);
      if (contentCl == null) {
        break missingId;
      }

      id = R.id.end_bg_icon;
      AppCompatImageView endBgIcon = (AppCompatImageView) rootView.findViewById(id);
      if (endBgIcon == null) {
        break missingId;
      }

      id = R.id.frame_icon;
      AppCompatImageView frameIcon = (AppCompatImageView) rootView.findViewById(id);
      if (frameIcon == null) {
        break missingId;
      }

      id = R.id.header_icon;
      AppCompatImageView headerIcon = (AppCompatImageView) rootView.findViewById(id);
      if (headerIcon == null) {
        break missingId;
      }

      // Fetched as a plain View with no cast, because the countdown binding's own bind performs
      // the cast to ConstraintLayout.
      id = R.id.package_count_down;
      View packageCountDown = rootView.findViewById(id);
      // Checked before nesting so that an absent countdown container is reported with this
      // dialog's id, like the other views.
      if (packageCountDown == null) {
        break missingId;
      }
      // If the included layout lacks one of its text views, this call throws its own
      // NullPointerException naming that inner id. That error leaves this method at once, and the
      // lookups below never run.
      CountDownBinding binding_packageCountDown = CountDownBinding.bind(packageCountDown);

      id = R.id.purchase_btn;
      AppCompatTextView purchaseBtn = (AppCompatTextView) rootView.findViewById(id);
      if (purchaseBtn == null) {
        break missingId;
      }

      id = R.id.recharge_tip;
      AppCompatTextView rechargeTip = (AppCompatTextView) rootView.findViewById(id);
      if (rechargeTip == null) {
        break missingId;
      }

      id = R.id.recharge_tip_end_icon;
      AppCompatImageView rechargeTipEndIcon = (AppCompatImageView) rootView.findViewById(id);
      if (rechargeTipEndIcon == null) {
        break missingId;
      }

      id = R.id.recharge_tip_start_icon;
      AppCompatImageView rechargeTipStartIcon = (AppCompatImageView) rootView.findViewById(id);
      if (rechargeTipStartIcon == null) {
        break missingId;
      }

      id = R.id.rules;
      AppCompatTextView rules = (AppCompatTextView) rootView.findViewById(id);
      if (rules == null) {
        break missingId;
      }

      id = R.id.rules_tip;
      AppCompatTextView rulesTip = (AppCompatTextView) rootView.findViewById(id);
      if (rulesTip == null) {
        break missingId;
      }

      id = R.id.rules_tip_end_icon;
      AppCompatImageView rulesTipEndIcon = (AppCompatImageView) rootView.findViewById(id);
      if (rulesTipEndIcon == null) {
        break missingId;
      }

      id = R.id.rules_tip_start_icon;
      AppCompatImageView rulesTipStartIcon = (AppCompatImageView) rootView.findViewById(id);
      if (rulesTipStartIcon == null) {
        break missingId;
      }

      id = R.id.rv_package;
      // Only the RecyclerView instance is captured here; adapter and layout manager setup is left
      // to the caller.
      RecyclerView rvPackage = (RecyclerView) rootView.findViewById(id);
      if (rvPackage == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      ConstraintLayout scrollContent = (ConstraintLayout) rootView.findViewById(id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.start_bg_icon;
      AppCompatImageView startBgIcon = (AppCompatImageView) rootView.findViewById(id);
      if (startBgIcon == null) {
        break missingId;
      }

      id = R.id.svga_recharge;
      // Cast to the SVGA library's view type, so the layout must declare that class for
      // svga_recharge, or the cast fails with ClassCastException.
      SVGAImageView svgaRecharge = (SVGAImageView) rootView.findViewById(id);
      if (svgaRecharge == null) {
        break missingId;
      }

      id = R.id.title_icon;
      AppCompatImageView titleIcon = (AppCompatImageView) rootView.findViewById(id);
      if (titleIcon == null) {
        break missingId;
      }

      // Reached only after all twenty checks pass. It passes the countdown binding in place of the
      // raw view found earlier.
      return new RechargeDialogBinding((ConstraintLayout) rootView, claimBtn, closeBtn, contentCl,
          endBgIcon, frameIcon, headerIcon, binding_packageCountDown, purchaseBtn, rechargeTip,
          rechargeTipEndIcon, rechargeTipStartIcon, rules, rulesTip, rulesTipEndIcon,
          rulesTipStartIcon, rvPackage, scrollContent, scrollView, startBgIcon, svgaRecharge,
          titleIcon);
    }
    // For example, if claim_btn and close_btn are both absent, the first check breaks with id
    // still set to claim_btn, so only claim_btn is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
