/*
 * Adds vertical spacing between the rows of the correction list; the fragment passed to the
 * constructor is not kept.
 */
package app.correction;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

	public SpaceItemDecoration(CorrectionListFragment fragment) {
	}

	@Override
	public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
		// every item except the first gets a gap above it
		if (itemPosition != 0) {
			// 16 dp is converted to pixels for the device density, so the gap keeps the same
			// physical size across screens.
			outRect.top = SizeUtils.dp2px(16.0F);
		}
	}
}
