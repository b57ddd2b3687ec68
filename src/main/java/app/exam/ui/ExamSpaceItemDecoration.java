/*
 * Adds a 10dp gap above every RecyclerView item except the first, so spacing appears only between
 * items.
 */
package app.exam.ui;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

public class ExamSpaceItemDecoration extends RecyclerView.ItemDecoration {
    public ExamSpaceItemDecoration(ExamListFragment fragment) {
    }

    @Override
    public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
        // 跳过第一个item
        if(position != 0){
            outRect.top = com.blankj.utilcode.util.SizeUtils.dp2px(10.0F);
        }
    }
}
