/*
 * Contract for a page indicator that receives page-change callbacks and exposes its view, its
 * IndicatorConfig and a position and count update.
 */
package j.m.a.d.p.l.indicatorapi;

import android.view.View;

import j.m.a.d.p.l.indicator.IndicatorConfig;
import j.m.a.d.p.l.listener.PageChangeListener;

public interface Indicator extends PageChangeListener {

 /**
  * 获取IndicatorView
  */
 View getIndicatorView();

 /**
  * 获取指示器的参数配置
  */
 IndicatorConfig getIndicatorConfig();

 /**
  * Indicator的参数更新了。
  */
 void updateIndicator(int position, int count);
}
