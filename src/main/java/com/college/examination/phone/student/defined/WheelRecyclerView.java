/*
 * A vertical list that works as a picker wheel. The constructor reads styled attributes, falling
 * back to defaults, then installs a linear layout manager, an optional pair of centre lines, the
 * adapter and a scroll listener. onMeasure fits the view to visibleOffset * 2 + 5 rows, and
 * derives itemHeight when the height is exact. While the list scrolls, the listener restyles the
 * row texts. When scrolling stops, it snaps the nearer row to the top edge and reports the choice
 * through OnSelectListener. The inner classes share itemHeight, visibleOffset, items and selected
 * with the outer view.
 */
package com.college.examination.phone.student.defined;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.college.examination.phone.R;
import com.college.examination.phone.student.entity.ProvinceEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker built on a vertical list. Adapter positions are offset by visibleOffset, so the
 * rows before the first item show empty text. The list also has visibleOffset * 2 + 4 rows more
 * than there are items.
 */
public class WheelRecyclerView extends RecyclerView {

    /**
     * Shared with the scroll listener, which uses it to find the first visible row and the row
     * views that follow it.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Backing list read by the adapter. setData copies elements into it, so later changes to the
     * caller's list do not show here.
     */
    public List<ProvinceEntity.ListBean> items;
    // 画线
    public Paint linePaint;

    public WheelAdapter adapter;

    // 没有测量的话的默认宽度
    public final int defaultWidth = SizeUtils.dp2px(160.0F);
    // item的高度
    public int itemHeight;

    // 设置上下边界线的长度
    public float lineLength;
    // 设置上下边界线的宽度
    public float lineWidth;
    // 设置上下边界线的颜色
    public int lineColor;

    // 选中的item的字体颜色
    public int selectedColor;
    // 未选中的item的字体颜色
    public int normalColor;

    // 选中的item的字体大小
    public float selectedTextSize;
    // 未选中的item的字体大小
    public float normalTextSize;

    // 可视的偏移量
    public int visibleOffset;
    // 当前选中的position
    public int selected;

    /**
     * Receives the item index and its name each time a scroll comes to rest. A null listener means
     * no callback is made.
     */
    public OnSelectListener selectListener;

    public interface OnSelectListener {
        void onSelected(int position, String item);
    }

    /**
     * This is the only constructor, so the view is always built with an attribute set.
     * visibleOffset defaults to 0. lineLength defaults to -1, a marker that onMeasure replaces
     * with the view width.
     */
    public WheelRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int defaultItemHeight = SizeUtils.dp2px(50.0F);
        int defaultSelectedColor = getResources().getColor(R.color.wheel_selected);
        int defaultNormalColor = getResources().getColor(R.color.wheel_normal);
        int defaultSelectedTextSize = SizeUtils.dp2px(13.0F);
        int defaultNormalTextSize = SizeUtils.dp2px(13.0F);
        int defaultLineWidth = SizeUtils.dp2px(1.0F);
        int defaultLineColor = Color.parseColor("#F5F5F5");

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WheelRecyclerView);
        itemHeight = (int) typedArray.getDimension(R.styleable.WheelRecyclerView_wheelItemHeight, defaultItemHeight);
        selectedColor = typedArray.getColor(R.styleable.WheelRecyclerView_wheelSelectedColor, defaultSelectedColor);
        normalColor = typedArray.getColor(R.styleable.WheelRecyclerView_wheelNormalColor, defaultNormalColor);

        selectedTextSize = typedArray.getDimension(R.styleable.WheelRecyclerView_wheelSelectedTextSize, defaultSelectedTextSize);
        normalTextSize = typedArray.getDimension(R.styleable.WheelRecyclerView_wheelNormalTextSize, defaultNormalTextSize);

        visibleOffset = typedArray.getInteger(R.styleable.WheelRecyclerView_wheelVisibleOffset, 0);
        lineLength = typedArray.getDimension(R.styleable.WheelRecyclerView_wheelLineLength, -1);
        lineWidth = typedArray.getDimension(R.styleable.WheelRecyclerView_wheelLineWidth, defaultLineWidth);
        lineColor = typedArray.getColor(R.styleable.WheelRecyclerView_wheelLineColor, defaultLineColor);
        typedArray.recycle();

        items = new ArrayList<>();


        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineWidth);

        layoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(layoutManager);
        // The decoration is skipped if the line colour, width or length is 0. The default length
        // of -1 passes this check and is resolved later in onMeasure.
        if (lineColor != 0 && lineWidth != 0f && lineLength != 0f) {
            addItemDecoration(new CenterLineDecoration());
        }
        adapter = new WheelAdapter();
        setAdapter(adapter);
        addOnScrollListener(new WheelScrollListener());
    }

    /**
     * Returns the item index last set by setSelect, or by the scroll listener when a scroll stops.
     */
    public int getSelected() {
        return selected;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height;
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // A height that is not exact gets room for visibleOffset * 2 + 5 rows. For example,
        // visibleOffset 1 with itemHeight 150 gives 7 rows, which is 1050 px.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = itemHeight * (visibleOffset * 2 + 5);
        } else {
            height = heightSize;
            // An exact height sets itemHeight by integer division instead. For example, 710 px
            // with visibleOffset 1 gives 710 / 7 = 101, and the height becomes 707.
            itemHeight = (height / (visibleOffset * 2 + 5));
            // whole rows only, so a row can settle on the lines at either end of the list
            height = itemHeight * (visibleOffset * 2 + 5);
        }
        // An UNSPECIFIED width uses the 160 dp default. AT_MOST and EXACTLY use the size given in
        // the spec.
        int width = ViewGroup.getDefaultSize(defaultWidth, widthMeasureSpec);

        // 测量完毕后，如果设置线的长度剩下-1，说明需要和控件等长
        if (lineLength == -1) {
            // This replaces the marker on the first measure only. Afterwards lineLength keeps that
            // width even if the view is resized.
            lineLength = width;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Attached once in the constructor. It reads and writes the outer view's selected field.
     */
    public class WheelScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 这里可以去进行回调了
            if (newState == SCROLL_STATE_IDLE) {

                int firstVisible = layoutManager.findFirstVisibleItemPosition();
                // -1 means no rows are laid out, for example when the list is empty.
                if (firstVisible == -1) return;


                // 计算当前点击的item的中点，然后和上下item的中点位置进行比较分析，将用户选中的item滚动到中间
                Rect hitRect = new Rect();
                layoutManager.findViewByPosition(firstVisible).getHitRect(hitRect);
                // 需要向上滑动或者向下滑动
                if (Math.abs(hitRect.top) > itemHeight / 2) {
                    WheelRecyclerView.this.smoothScrollBy(0, hitRect.bottom);
                    selected = firstVisible + 1;
                } else {
                    WheelRecyclerView.this.smoothScrollBy(0, hitRect.top);
                    // With adapter position firstVisible at the top, the row between the lines is
                    // position firstVisible + visibleOffset, which shows items[firstVisible]. So
                    // selected is an item index, not an adapter position.
                    selected = firstVisible;
                }

                if (selectListener != null) {
                    // selected is used directly as an index into items.
                    selectListener.onSelected(selected, items.get(selected).getName());
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int firstVisible = layoutManager.findFirstVisibleItemPosition();
            if (firstVisible == -1) return;

            // 计算当前点击的item的中点，然后和上下item的中点位置进行比较分析，将用户选中的item滚动到中间
            Rect hitRect = new Rect();
            layoutManager.findViewByPosition(firstVisible).getHitRect(hitRect);
            // 需要向上滑动或者向下滑动
            boolean isForward = Math.abs(hitRect.top) > itemHeight / 2;

            // 滚动时计算当前的位置
            for (int i = 0; i < visibleOffset * 2 + 5; i++) {
                TextView rowText;
                if (isForward) {
                    rowText = (TextView) layoutManager.findViewByPosition(firstVisible + i + 1);
                } else {
                    rowText = (TextView) layoutManager.findViewByPosition(firstVisible + i);
                }
                // 如果是当前选中的index
                if (i == visibleOffset) {
                    rowText.setTextColor(selectedColor);
                    rowText.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                } else {
                    rowText.setTextColor(normalColor);
                    rowText.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
                }

            }
        }
    }

    public class CenterLineDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // The lines are centred horizontally and are lineLength long. They frame row index
            // visibleOffset from the top, the same row the scroll listener highlights. For
            // example, with visibleOffset 1 and itemHeight 100, they sit at y 100 and y 200.
            float lineLeftX = getMeasuredWidth() / 2 - lineLength / 2;
            float topY = visibleOffset * itemHeight;
            float lineRightX = getMeasuredWidth() / 2 + lineLength / 2;
            float bottomY = itemHeight * (visibleOffset + 1);
            c.drawLine(lineLeftX, topY, lineRightX, topY, linePaint);
            c.drawLine(lineLeftX, bottomY, lineRightX, bottomY, linePaint);
        }
    }

    /**
     * Row content depends only on the outer view's items, visibleOffset and itemHeight.
     */
    public class WheelAdapter extends RecyclerView.Adapter<WheelAdapter.ItemViewHolder> {

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemViewHolder itemViewHolder = new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_wheel_text, parent, false));
            // Each new row takes the itemHeight current at creation. So the height onMeasure
            // derives applies to rows created after that measure.
            itemViewHolder.textView.getLayoutParams().height = itemHeight;
            return itemViewHolder;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // For example, with visibleOffset 1 and 3 items the adapter has 9 rows. Positions 1 to
            // 3 show items 0 to 2, and positions 0 and 4 to 8 are blank.
            if (position < visibleOffset || position > items.size() + visibleOffset - 1) {
                holder.textView.setText("");
            } else {
                holder.textView.setText(items.get(position - visibleOffset).getName());
            }
            // 先更新当前位置
            if (position == 0) {
                holder.textView.setTextColor(selectedColor);
            }
        }

        @Override
        public int getItemCount() {
            // An empty list gives 0 rows, so no blank padding rows appear either.
            return items.size() == 0 ? 0 : items.size() + visibleOffset * 2 + 4;
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            public TextView textView;

            public ItemViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.tvValue);
            }
        }
    }

    /**
     * A null list is ignored and the current items are kept. Otherwise the items are replaced and
     * the adapter is refreshed. The selection is reset to item 0 without calling selectListener.
     */
    public void setData(List<ProvinceEntity.ListBean> data) {
        if (data == null) {
            return;
        }
        this.items.clear();
        this.items.addAll(data);
        adapter.notifyDataSetChanged();
        setSelect(0);
        scrollTo(0, 0);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.selectListener = onSelectListener;
    }

    /**
     * Stores position as the selected item index and asks the layout manager to bring that adapter
     * position into view. It does not notify selectListener.
     */
    public void setSelect(int position) {
        this.selected = position;
        layoutManager.scrollToPosition(position);
    }

}
