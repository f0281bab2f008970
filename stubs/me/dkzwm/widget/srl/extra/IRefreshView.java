// Stand-in for SmoothRefreshLayout's IRefreshView: a header (type 0) or footer (type 1) view.
package me.dkzwm.widget.srl.extra;

import android.view.View;

import me.dkzwm.widget.srl.indicator.IIndicator;

public interface IRefreshView<T extends IIndicator> {
    int TYPE_HEADER = 0;
    int TYPE_FOOTER = 1;

    int getType();

    View getView();
}
