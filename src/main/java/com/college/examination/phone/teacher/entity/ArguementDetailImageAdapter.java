package com.college.examination.phone.teacher.entity;

import android.content.Context;
import android.widget.ImageView;

import com.college.examination.phone.R;

import java.util.List;

import app.image.ImageLoader;

/**
 * The pictures of an essay being graded, one image per cell, loaded from their URLs.
 */
public class ArguementDetailImageAdapter extends app.adapter2.BaseQuickAdapter {
    public Context context;

    public ArguementDetailImageAdapter(Context context, List<String> pictures) {
        super(R.layout.item_home_banner, pictures);
        this.context = context;
    }

    @Override
    public void convert(app.adapter2.ItemViewHolder helper, Object item) {
        ImageLoader.loadImage(context, (String) item, (ImageView) helper.findChildView(R.id.target_iv));
    }
}
