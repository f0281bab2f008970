/*
 * Gives typed access to the close button, chat button, content container, animated gift image and
 * the two texts of a gift tip layout rooted at a ConstraintLayout. bind resolves all six children
 * under that root, in declaration order, before building the instance. The first missing child
 * stops the scan and is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.operation.R;

public final class GiftTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AppCompatTextView btnComeToChat;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView svgaGift;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  public GiftTipBinding(@NonNull ConstraintLayout root, @NonNull ImageView btnClose,
      @NonNull AppCompatTextView btnComeToChat, @NonNull ConstraintLayout clContent,
      @NonNull ImageView svgaGift, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvTitle) {
    this.root = root;
    this.btnClose = btnClose;
    this.btnComeToChat = btnComeToChat;
    this.clContent = clContent;
    this.svgaGift = svgaGift;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Each cast assumes the layout declares exactly that view type; a mismatch throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static GiftTipBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that the code after the labelled block knows which id failed.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = (ImageView) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_come_to_chat;
      AppCompatTextView btnComeToChat = (AppCompatTextView) rootView.findViewById(id);
      if (btnComeToChat == null) {
        break missingId;
      }

      // cl_content is a separate ConstraintLayout found among the root's descendants and is kept
      // apart from root.
      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.svga_gift;
      ImageView svgaGift = (ImageView) rootView.findViewById(id);
      if (svgaGift == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = (AppCompatTextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after all six children are found, so a wrong
      // root type is noticed only when every child exists.
      return new GiftTipBinding((ConstraintLayout) rootView, btnClose, btnComeToChat, clContent,
          svgaGift, tvContent, tvTitle);
    }
    // The local String shares its name with the block label without conflict, since labels and
    // variables live in separate namespaces in Java.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
