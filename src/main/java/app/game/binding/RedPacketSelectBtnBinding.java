/*
 * Wraps a constraint layout root that holds a single text view, built either by inflating its
 * layout or by binding an existing view.
 */
package app.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.game.R;

/**
 * 红包选择按钮
 *
 */
public final class RedPacketSelectBtnBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatTextView btnSelect;

    public RedPacketSelectBtnBinding(ConstraintLayout rootView, AppCompatTextView btnSelect) {
        this.rootView = rootView;
        this.btnSelect = btnSelect;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RedPacketSelectBtnBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
        // The parent gives layout params; a true attachToParent adds the root by hand afterwards,
        // so it needs a non-null parent.
        View root = inflater.inflate(R.layout.game_layout_red_packet_select_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RedPacketSelectBtnBinding bind(View rootView) {
        int id;
        // With one lookup there is one way out of the block, so when the error runs, id is always
        // R.id.btn_select.
        missingId:
        {
            id = R.id.btn_select;
            AppCompatTextView btnSelect = rootView.findViewById(id);
            if (btnSelect == null) {
                break missingId;
            }

            // The cast runs after the child check, so a root of the wrong class throws
            // ClassCastException.
            return new RedPacketSelectBtnBinding((ConstraintLayout) rootView, btnSelect);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
