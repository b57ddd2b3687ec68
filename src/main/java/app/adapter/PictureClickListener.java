package app.adapter;

import android.view.View;

import app.preview.ImagePreviewHelper;

import java.util.List;

public class PictureClickListener implements m5.b_2.j_2 {
    public final CorrectionAdapter adapter;

    public PictureClickListener(CorrectionAdapter correctionAdapter) {
        this.adapter = correctionAdapter;
    }

    @Override
    public void j(m5.b_2 baseAdapter, View view, int position) {
        List<String> listDTO = baseAdapter.getData();
        ImagePreviewHelper.showImages(adapter.context, listDTO, position, false, false, 500);
    }
}
