/*
 * Handles item clicks in a picture grid by passing the grid's full data list and the tapped
 * position to ImagePreviewHelper.show, using the owning CorrectionAdapter's context.
 */
package app.adapter;

import android.view.View;

import preview.ImagePreviewHelper;

import java.util.List;

public class PictureClickListener implements app.adapter2.BaseQuickAdapter.OnItemClickListener {
    public final CorrectionAdapter adapter;

    public PictureClickListener(CorrectionAdapter correctionAdapter) {
        this.adapter = correctionAdapter;
    }

    @Override
    public void onItemClick(app.adapter2.BaseQuickAdapter baseAdapter, View view, int position) {
        // baseAdapter is the nested picture adapter, not the CorrectionAdapter, so its data is the
        // list of picture strings.
        List<String> listDTO = baseAdapter.getData();
        ImagePreviewHelper.show(adapter.context, listDTO, position, false, false, 500);
    }
}
