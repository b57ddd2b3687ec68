/*
 * Wraps one RecyclerView row: child views are found by id through a cache, and chainable setters
 * change text, colour and visibility on them. addChildClick records an id and routes taps on that
 * child to the adapter's child-click listener. The adapter field must be set before such a tap,
 * because the click handler reads it.
 */
package app.adapter2;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Child views keyed by id, filled on first lookup in findChildView.
     */
    public final SparseArray<View> views = new SparseArray<>();

    /**
     * Ids registered through addChildClick, in insertion order; adding an id twice keeps one
     * entry.
     */
    public final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();

    public BaseQuickAdapter adapter;

    public ItemViewHolder(View view) {
        super(view);
    }

    public ItemViewHolder addChildClick(int viewId) {
        childClickViewIds.add(viewId);
        View view = findChildView(viewId);
        if (view != null) {
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Nothing happens when no child-click listener is set. The reported position
                    // is the layout position minus the header count, so with one header the first
                    // data row reports 0.
                    if (adapter.getOnItemChildClickListener() != null)
                        adapter.getOnItemChildClickListener().onItemChildClick(adapter, view, getLayoutPosition() - adapter.getHeaderLayoutCount());
                }
            });
        }
        return this;
    }

    @SuppressWarnings({"unchecked"})
    public <T extends View> T findChildView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    /**
     * 设置文字
     */
    public ItemViewHolder setTextRes(int viewId, int textId) {
        ((TextView) findChildView(viewId)).setText(textId);
        return this;
    }

    /**
     * 设置文字
     */
    public ItemViewHolder setText(int viewId, CharSequence value) {
        ((TextView) findChildView(viewId)).setText(value);
        return this;
    }

    /**
     * 设置文字颜色
     */
    public ItemViewHolder setTextColorRes(int viewId, @ColorInt int textColorResId) {
        ((TextView) findChildView(viewId)).setTextColor(textColorResId);
        return this;
    }

    /**
     * 设置可见 (VISIBLE)
     */
    public ItemViewHolder setVisible(int viewId, boolean value) {
        // A false value gives INVISIBLE rather than GONE, so the hidden view still takes up its
        // space.
        findChildView(viewId).setVisibility(value ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

}
