/*
 * Shows one question's detail: HTML text with inline images, plus one picture loaded by Glide. The
 * htmlContent and imageUrl fields must be set before lazyLoad runs. The picture is shrunk by
 * powers of two while its estimated memory is above 100 MB. It is then sized to the screen width
 * with its aspect ratio kept. getViewBinding builds the binding by hand and throws when a required
 * child view is absent.
 */
package app.exam.ui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import binding.NestedScrollBinding;
import htmltext.HtmlImageGetter;
import htmltext.HtmlTagHandler;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import util.ViewFinder;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.college.examination.phone.R;
import com.college.examination.phone.base.BaseFragment;
import com.college.examination.phone.base.net.BasePresenter;

public class QuestionDetailFragment extends BaseFragment {
    public static final int DEFAULT_WIDTH = 0;
    /**
     * HTML source for the text view; Html.fromHtml reads it in lazyLoad, where image tags go
     * through HtmlImageGetter and custom tags through HtmlTagHandler.
     */
    public String htmlContent;
    public String imageUrl;

    @Override
    public void initData() {

    }

    @Override
    public void lazyLoad() {
        ((NestedScrollBinding) binding).text.setText(Html.fromHtml(htmlContent, new HtmlImageGetter(getContext(), ((NestedScrollBinding) binding).text), new HtmlTagHandler()));
        //确定相应的宽度
        int screenWidth = ScreenUtils.getScreenWidth();

        // Glide decodes the URL as a Bitmap and calls onResourceReady below with the result.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(getContext()).asBitmap().load(imageUrl);
        requestBuilder.into(new BitmapImageViewTarget(((NestedScrollBinding) binding).image) {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // The decoded size, kept as the pre-scaling size for the layout math below.
                int newWidth = bitmap.getWidth();
                int newHeight = bitmap.getHeight();
                //保证图片的大小在100Mb以内，防止出现异常再做容错机制，防止oom
                int scale = 1;
                // Counts 4 bytes per pixel. For 6000 x 5000 that is 120,000,000 bytes, above
                // 104,857,600, so scale becomes 2 and the next check passes at 60,000,000.
                while (newWidth * newHeight * 4 / scale > 100 * 1024 * 1024) {//bitmap内存大小计算公式： w * h * 一个像素所占的内存 / 缩放比
                    scale *= 2;
                }
                if (scale > 1) {
                    Matrix matrix = new Matrix();
                    // Shrinks both width and height by 1/scale; Bitmap.createBitmap then builds a
                    // new, smaller bitmap.
                    matrix.setScale(1.0f / scale, 1.0f / scale);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, newWidth, newHeight, matrix, false);
                }
                // On a 1080-pixel-wide screen, an 800 x 600 image gets width 1080 and height 1080
                // * 600 / 800 = 810.
                ViewGroup.LayoutParams layoutParams = ((NestedScrollBinding) binding).image.getLayoutParams();
                // newWidth and newHeight hold the size before scaling. The image is scaled to the
                // screen width, up or down, and keeps its aspect ratio.
                layoutParams.height = screenWidth * newHeight / newWidth;
                layoutParams.width = screenWidth;
                ((NestedScrollBinding) binding).image.setLayoutParams(layoutParams);
                ((NestedScrollBinding) binding).image.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    public ViewBinding getViewBinding() {
        // Inflated with no parent; the root is expected to be a NestedScrollView.
        View view = getLayoutInflater().inflate(R.layout.fragment_question_detail, null, false);
        //逐个查找必需的子控件，缺失时抛出异常
        int id = R.id.intro_image;
        // id is set to each view's ID before it is looked up, so the exception below names the
        // first view that was not found.
        AppCompatImageView image = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.intro_image);
        if (image != null) {
            id = R.id.intro_text;
            TextView text = (TextView) ViewFinder.findChildViewById(view, R.id.intro_text);
            if (text != null) {
                binding = new NestedScrollBinding((NestedScrollView) view, image, text);
                return binding;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter: this screen only shows data already placed in its fields.
        return null;
    }

    @Override
    public void showErrorMsg(String code, String msg) {

    }
}
