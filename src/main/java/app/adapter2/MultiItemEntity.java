package app.adapter2;

/**
 * An item of a MultiItemAdapter: its item type picks the row's layout.
 */
public interface MultiItemEntity {
    int getItemType();
}
