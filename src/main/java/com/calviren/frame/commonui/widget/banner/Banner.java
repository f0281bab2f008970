package com.calviren.frame.commonui.widget.banner;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import j.m.a.d.p.l.adapter.BaseBindingAdapter;
import j.m.a.d.p.l.indicatorapi.Indicator;
import j.m.a.d.p.l.listener.OnItemClickListener;
import j.m.a.d.p.l.util.DisplayUtil;

/**
 * A paging banner. With more than one item the adapter pads the list with a copy at each end and
 * the banner jumps from a copy back to the real page once a swipe settles, so paging never ends;
 * it turns the page every interval while its lifecycle owner is started. The indicator hears data
 * indexes, not adapter positions.
 */
public class Banner extends FrameLayout {
    private final ViewPager2 viewPager;
    private BaseBindingAdapter<?, ?> adapter;
    private Indicator indicator;
    private OnItemClickListener<Object> itemClickListener;
    private long interval = 3000;
    private boolean started;
    private float bannerRound;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (started && adapter != null && adapter.getDataSize() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                postDelayed(this, interval);
            }
        }
    };

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        viewPager.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(viewPager);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicator != null && adapter != null) {
                    indicator.onPageScrolled(adapter.getRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (indicator != null && adapter != null) {
                    indicator.onPageSelected(adapter.getRealPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    jumpFromPadding();
                }
                if (indicator != null) {
                    indicator.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private boolean isLooping() {
        return adapter != null && adapter.loopMode == 2 && adapter.getDataSize() > 1;
    }

    private void jumpFromPadding() {
        if (!isLooping()) {
            return;
        }
        int count = adapter.getItemCount();
        int current = viewPager.getCurrentItem();
        if (current == 0) {
            viewPager.setCurrentItem(count - 2, false);
        } else if (current == count - 1) {
            viewPager.setCurrentItem(1, false);
        }
    }

    private void onDataChanged() {
        viewPager.setCurrentItem(isLooping() ? 1 : 0, false);
        if (indicator != null) {
            indicator.updateIndicator(0, adapter.getDataSize());
        }
        restart();
    }

    public BaseBindingAdapter<?, ?> getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(BaseBindingAdapter<?, ?> adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = adapter;
        ((BaseBindingAdapter<Object, ?>) adapter).setOnItemClickListener(itemClickListener);
        adapter.registerAdapterDataObserver(dataObserver);
        viewPager.setAdapter(adapter);
        onDataChanged();
    }

    public Indicator getIndicator() {
        return indicator;
    }

    public void setIndicator(Indicator indicator) {
        setIndicator(indicator, true);
    }

    /**
     * With attachToBanner the indicator view is placed at the bottom centre of the banner;
     * otherwise it stays where its own layout put it.
     */
    public void setIndicator(Indicator indicator, boolean attachToBanner) {
        if (this.indicator != null && this.indicator.getIndicatorView().getParent() == this) {
            removeView(this.indicator.getIndicatorView());
        }
        this.indicator = indicator;
        if (attachToBanner) {
            View view = indicator.getIndicatorView();
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            params.bottomMargin = DisplayUtil.dpToPx(8);
            addView(view, params);
        }
        if (adapter != null) {
            indicator.updateIndicator(adapter.getRealPosition(viewPager.getCurrentItem()), adapter.getDataSize());
        }
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
        restart();
    }

    public void setLoopTime(long interval) {
        setInterval(interval);
    }

    public void setAutoPlayInterval(long interval) {
        setInterval(interval);
    }

    /**
     * Plays while the owner is started and stops for good when it is destroyed.
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_START) {
                    start();
                } else if (event == Lifecycle.Event.ON_STOP || event == Lifecycle.Event.ON_DESTROY) {
                    stop();
                }
            }
        });
    }

    public void addBannerLifecycleObserver(LifecycleOwner owner) {
        setLifecycleOwner(owner);
    }

    public void setLifecycleRegistry(LifecycleOwner owner) {
        setLifecycleOwner(owner);
    }

    public void start() {
        started = true;
        restart();
    }

    public void stop() {
        started = false;
        removeCallbacks(autoPlay);
    }

    private void restart() {
        removeCallbacks(autoPlay);
        if (started) {
            postDelayed(autoPlay, interval);
        }
    }

    @SuppressWarnings("unchecked")
    public void setOnBannerListener(OnItemClickListener<Object> listener) {
        itemClickListener = listener;
        if (adapter != null) {
            ((BaseBindingAdapter<Object, ?>) adapter).setOnItemClickListener(listener);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<Object> listener) {
        setOnBannerListener(listener);
    }

    /**
     * Shows the page of the given data index.
     */
    public void setCurrentItem(int index) {
        viewPager.setCurrentItem(isLooping() ? index + 1 : index, false);
    }

    /**
     * Lets the neighbouring pages show at both sides, pageMargin pixels apart.
     */
    public void setBannerGalleryEffect(int pageMargin) {
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        int padding = pageMargin * 2;
        recyclerView.setPadding(padding, 0, padding, 0);
        recyclerView.setClipToPadding(false);
        viewPager.setPageTransformer(new MarginPageTransformer(pageMargin));
    }

    /**
     * Clips the banner to corners of the given radius in pixels.
     */
    public void setBannerRound(float radius) {
        bannerRound = radius;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), bannerRound);
            }
        });
        setClipToOutline(true);
    }

    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }
}
