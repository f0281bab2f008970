/*
 * Binds an already inflated tree of twelve named children under a constraint layout root: three
 * nested constraint layouts, two QMUIFloatLayout containers, two image views and five text views.
 * There is no inflate here, so callers inflate the layout themselves and pass its root to bind.
 * Each lookup searches the whole tree from the root, so how the inner layouts are nested does not
 * change how children are found.
 */
package app.game.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.calviren.misu.game.R;

public final class RedPacketSendBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout clContent;

    public final ConstraintLayout clSendContent;

    public final ConstraintLayout clTitle;

    public final QMUIFloatLayout flCoins;

    public final QMUIFloatLayout flPeople;

    public final ImageView ivBanner;

    public final ImageView ivTopCityBg;

    public final AppCompatTextView tvCoins;

    public final AppCompatTextView tvPeopleNum;

    public final AppCompatTextView tvRecord;

    public final AppCompatTextView tvSend;

    public final AppCompatTextView tvTitle;

    /**
     * Several parameters share a type, so swapping two of them, such as tvCoins and tvPeopleNum,
     * would still compile but bind the wrong views; bind passes them in field order.
     */
    public RedPacketSendBinding(ConstraintLayout rootView, ConstraintLayout clContent, ConstraintLayout clSendContent,
                                 ConstraintLayout clTitle, QMUIFloatLayout flCoins, QMUIFloatLayout flPeople,
                                 ImageView ivBanner, ImageView ivTopCityBg, AppCompatTextView tvCoins,
                                 AppCompatTextView tvPeopleNum, AppCompatTextView tvRecord, AppCompatTextView tvSend,
                                 AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.clSendContent = clSendContent;
        this.clTitle = clTitle;
        this.flCoins = flCoins;
        this.flPeople = flPeople;
        this.ivBanner = ivBanner;
        this.ivTopCityBg = ivTopCityBg;
        this.tvCoins = tvCoins;
        this.tvPeopleNum = tvPeopleNum;
        this.tvRecord = tvRecord;
        this.tvSend = tvSend;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RedPacketSendBinding bind(View rootView) {
        int id;
        // Twelve lookups run in field order, and the first null exits with id on that ID. For
        // example, if fl_coins is absent, the three constraint layouts have already been found,
        // and iv_banner onward are never searched.
        missingId:
        {
            id = R.id.cl_content;
            ConstraintLayout clContent = rootView.findViewById(id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.cl_send_content;
            ConstraintLayout clSendContent = rootView.findViewById(id);
            if (clSendContent == null) {
                break missingId;
            }

            id = R.id.cl_title;
            ConstraintLayout clTitle = rootView.findViewById(id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.fl_coins;
            // The assignment casts to QMUIFloatLayout, so a view with this ID of another class
            // throws ClassCastException rather than reaching the error path.
            QMUIFloatLayout flCoins = rootView.findViewById(id);
            if (flCoins == null) {
                break missingId;
            }

            id = R.id.fl_people;
            QMUIFloatLayout flPeople = rootView.findViewById(id);
            if (flPeople == null) {
                break missingId;
            }

            id = R.id.iv_banner;
            ImageView ivBanner = rootView.findViewById(id);
            if (ivBanner == null) {
                break missingId;
            }

            id = R.id.iv_top_city_bg;
            ImageView ivTopCityBg = rootView.findViewById(id);
            if (ivTopCityBg == null) {
                break missingId;
            }

            id = R.id.tv_coins;
            AppCompatTextView tvCoins = rootView.findViewById(id);
            if (tvCoins == null) {
                break missingId;
            }

            id = R.id.tv_people_num;
            AppCompatTextView tvPeopleNum = rootView.findViewById(id);
            if (tvPeopleNum == null) {
                break missingId;
            }

            id = R.id.tv_record;
            AppCompatTextView tvRecord = rootView.findViewById(id);
            if (tvRecord == null) {
                break missingId;
            }

            id = R.id.tv_send;
            AppCompatTextView tvSend = rootView.findViewById(id);
            if (tvSend == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only after every child is found; a non-ConstraintLayout root fails
            // here with ClassCastException.
            return new RedPacketSendBinding((ConstraintLayout) rootView, clContent, clSendContent, clTitle, flCoins,
                    flPeople, ivBanner, ivTopCityBg, tvCoins, tvPeopleNum, tvRecord, tvSend, tvTitle);
        }
        // The message gives the full resource name of the first ID that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
