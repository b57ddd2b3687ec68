package app.adapter2;

import java.util.ArrayList;
import java.util.List;

/**
 * An item whose sub items BaseQuickAdapter.expand shows under it and collapse hides again.
 */
public abstract class AbstractExpandableItem<T> implements MultiItemEntity {
    public boolean expanded;
    public List<T> subItems;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<T> getSubItems() {
        return subItems;
    }

    public void addSubItem(T subItem) {
        if (subItems == null) {
            subItems = new ArrayList<>();
        }
        subItems.add(subItem);
    }
}
