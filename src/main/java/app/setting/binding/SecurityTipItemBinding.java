/*
 * Binds the security_tip_item layout, exposing the root ConstraintLayout and five children: two
 * ConstraintLayout containers and three TextViews. Both inflate and a direct bind reach the
 * constructor only after all five ids resolve. Otherwise a NullPointerException names the first
 * missing one.
 */
package app.setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calviren.misu.setting.R;

public final class SecurityTipItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout answerCl;

    public final TextView answerLineTv;

    public final ConstraintLayout questionCl;

    public final TextView questionLineTv;

    public final TextView safetyTipTv;

    /**
     * Stores references as passed, without checks; only bind guarantees non-null values.
     */
    public SecurityTipItemBinding(ConstraintLayout rootView,
        ConstraintLayout answerCl, TextView answerLineTv,
        ConstraintLayout questionCl, TextView questionLineTv,
        TextView safetyTipTv) {
        this.rootView = rootView;
        this.answerCl = answerCl;
        this.answerLineTv = answerLineTv;
        this.questionCl = questionCl;
        this.questionLineTv = questionLineTv;
        this.safetyTipTv = safetyTipTv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent is given to inflate for layout params only; the view is attached afterwards by
     * addView when attachToParent is true, and that call needs a non-null parent.
     */
    public static SecurityTipItemBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.security_tip_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order answer_cl, answer_line_tv, question_cl, question_line_tv,
     * safety_tip_tv; with both question views missing, only question_cl is reported, because the
     * block exits at the first null.
     */
    public static SecurityTipItemBinding bind(View rootView) {
        // Looks up each required child; on the first missing one, reports its resource name.
        int id;
        missingId: {
            id = R.id.answer_cl;
            ConstraintLayout answerCl = (ConstraintLayout) rootView.findViewById(id);
            if (answerCl == null) {
                break missingId;
            }

            id = R.id.answer_line_tv;
            TextView answerLineTv = (TextView) rootView.findViewById(id);
            if (answerLineTv == null) {
                break missingId;
            }

            id = R.id.question_cl;
            ConstraintLayout questionCl = (ConstraintLayout) rootView.findViewById(id);
            if (questionCl == null) {
                break missingId;
            }

            id = R.id.question_line_tv;
            TextView questionLineTv = (TextView) rootView.findViewById(id);
            if (questionLineTv == null) {
                break missingId;
            }

            id = R.id.safety_tip_tv;
            TextView safetyTipTv = (TextView) rootView.findViewById(id);
            if (safetyTipTv == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the tree's root is not a
            // ConstraintLayout.
            return new SecurityTipItemBinding((ConstraintLayout) rootView, answerCl, answerLineTv,
                questionCl, questionLineTv, safetyTipTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
