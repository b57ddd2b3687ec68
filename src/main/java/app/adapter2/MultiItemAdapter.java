/*
 * Adapter for lists that mix row kinds: each item reports its own view type, and addItemType maps
 * that type to a layout that onCreateDefViewHolder inflates. itemTypes starts null, so addItemType
 * must run before any view is created.
 */
package app.adapter2;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import java.util.List;

public abstract class MultiItemAdapter<T extends MultiItemEntity, K extends ItemViewHolder> extends BaseQuickAdapter<T, K> {

    public SparseIntArray itemTypes;

    public MultiItemAdapter(List<T> data) {
        super(data);
    }

    /**
     * Maps a view type to its layout resource.
     *
     * @param type view type
     */
    public void addItemType(int type, @LayoutRes int layoutResId) {
        if (itemTypes == null) {
            itemTypes = new SparseIntArray();
        }
        itemTypes.put(type, layoutResId);
    }

    @Override
    public int getDefItemViewType(int position) {
        Object item = mData.get(position);
        if (item instanceof MultiItemEntity) {
            return ((MultiItemEntity) item).getItemType();
        }
        return -255;
    }

    @Override
    public K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // An unregistered type passes -404 as the layout id.
        return createBaseViewHolder(parent, itemTypes.get(viewType, -404));
    }

}
