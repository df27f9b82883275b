// Stand-in for MagicIndicator: a strip of titles (from CommonNavigatorAdapter) with the adapter's
// indicator drawn over it. Scrolls horizontally unless in adjust mode (titles share the width);
// keeps the selected title at scrollPivotX of the width; tells the titles and the indicator about
// page selection and scrolling.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private float scrollPivotX = 0.5f;
    private int currentIndex;
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) return;
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        if (titleContainer != null) notifyDataSetChanged();
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public boolean getAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public float getScrollPivotX() {
        return scrollPivotX;
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    /** Titles never skim over here; the app only turns skimming off. */
    public boolean isSkimOver() {
        return false;
    }

    /**
     * The argument is ignored in this stub, while the library stores it and isSkimOver returns it.
     */
    public void setSkimOver(boolean skimOver) {
    }

    @Override
    public void onAttachToMagicIndicator() {
        build();
    }

    @Override
    public void notifyDataSetChanged() {
        build();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private void build() {
        removeAllViews();
        scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(adjustMode);
        FrameLayout content = new FrameLayout(getContext());
        titleContainer = new LinearLayout(getContext());
        content.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new LayoutParams(adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int count = count();
        if (count > 0) currentIndex = Math.min(currentIndex, count - 1);
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                titleContainer.addView((View) title, adjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
        }
        if (adjustMode) titleContainer.getLayoutParams().width = LayoutParams.MATCH_PARENT;
        indicator = adapter == null ? null : adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (indicator != null) indicator.onPageSelected(currentIndex);
        applySelection();
    }

    private IPagerTitleView title(int index) {
        if (titleContainer == null || index < 0 || index >= titleContainer.getChildCount()) return null;
        View child = titleContainer.getChildAt(index);
        return child instanceof IPagerTitleView ? (IPagerTitleView) child : null;
    }

    /** The selected title is selected and fully entered, the others deselected and fully left. */
    private void applySelection() {
        int count = count();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = title(i);
            if (title == null) continue;
            if (i == currentIndex) {
                title.onSelected(i, count);
                title.onEnter(i, count, 1f, true);
            } else {
                title.onDeselected(i, count);
                title.onLeave(i, count, 1f, i < currentIndex);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) return;
        if (indicator != null) {
            // The library gives the indicator PositionData, which also carries each title's
            // content bounds taken from titles that can measure them. This stub passes only each
            // title's outer Rect, so a CommonPagerTitleView's content bounds never reach the
            // indicator.
            List<Rect> positions = new ArrayList<>();
            for (int i = 0; i < titleContainer.getChildCount(); i++) {
                View child = titleContainer.getChildAt(i);
                positions.add(new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()));
            }
            indicator.onPositionDataProvide(positions);
        }
        scrollToCurrent();
    }

    private void scrollToCurrent() {
        if (adjustMode || scrollView == null || currentIndex >= titleContainer.getChildCount()) return;
        View child = titleContainer.getChildAt(currentIndex);
        int center = (child.getLeft() + child.getRight()) / 2;
        scrollView.scrollTo(Math.max(0, (int) (center - getWidth() * scrollPivotX)), 0);
    }

    /**
     * In the library, this method also scrolls the title strip along with the page while it is
     * dragged, if following touch is on, which is the default. This stub moves the strip only on
     * selection and on layout.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        int count = count();
        if (positionOffset > 0 && position + 1 < count) {
            IPagerTitleView leaving = title(position), entering = title(position + 1);
            if (leaving != null) leaving.onLeave(position, count, positionOffset, true);
            if (entering != null) entering.onEnter(position + 1, count, positionOffset, true);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (position < 0 || position >= count()) return;
        currentIndex = position;
        if (indicator != null) indicator.onPageSelected(position);
        applySelection();
        scrollToCurrent();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator != null) indicator.onPageScrollStateChanged(state);
        if (state == ViewPager.SCROLL_STATE_IDLE) applySelection();
    }
}
