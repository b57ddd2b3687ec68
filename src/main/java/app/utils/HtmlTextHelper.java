/*
 * Renders an HTML string into a TextView as styled text, with images loaded through Glide and with
 * images and links made clickable. The img tags are scanned first for width and height attributes,
 * which go into the HtmlImageGetter in document order. List, font and div tags are then renamed so
 * Html.fromHtml passes them to HtmlTagHandler. After parsing, image spans get ClickableImageSpan
 * and link spans get ClickableUrlSpan, both wired to one click listener whose methods are empty.
 */
package app.utils;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import htmlspan.ClickableImageSpan;
import htmlspan.ClickableUrlSpan;
import htmltext.HtmlImageGetter;
import htmltext.HtmlTagHandler;
import htmltext.ImageLoader;
import htmltext.OnHtmlClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class HtmlTextHelper {
    public static void setHtmlText(String text, Context context, TextView tv) {
        // Loads each image url as a Bitmap with Glide into an ImageTarget, which hands the result
        // back through callback.
        ImageLoader imageLoader = new ImageLoader() {
            @Override
            public void loadImage(String url, Callback callback) {
                Glide.with(context).asBitmap().load(url).into(new ImageTarget(this, callback));
            }
        };

        // Both handlers are empty, so taps on images and links are received but do nothing.
        OnHtmlClickListener clickCallback = new OnHtmlClickListener() {
            @Override
            public void onClickImage(List<String> url, int position) {

            }

            @Override
            public void onClickLink(String url) {

            }
        };

        // Null or empty text clears the view and skips parsing, so text is non-null from here on.
        if (TextUtils.isEmpty(text)) {
            tv.setText("");
            return;
        }
        //自定义ImageGetter
        HtmlImageGetter imageGetter = new HtmlImageGetter();
        //自定义TagHandler
        HtmlTagHandler tagHandler = new HtmlTagHandler();
        List<String> imageUrls = new ArrayList<>();
        imageGetter.textView = tv;
        imageGetter.imageLoader = imageLoader;
        //读取每个img标签中设置的宽高
        Matcher imageMatcher = HtmlImageGetter.IMAGE_TAG_PATTERN.matcher(text);
        // One ImageSize is added per matched img tag, in the order found. A missing or non-numeric
        // width or height becomes -1, e.g. width="300" gives 300 while width="50%" gives -1.
        while (imageMatcher.find()) {
            String imageTag = imageMatcher.group(2).trim();
            Matcher widthMatcher = HtmlImageGetter.WIDTH_PATTERN.matcher(imageTag);
            int height = -1;
            int width;
            if (widthMatcher.find()) {
                try {
                    width = Integer.valueOf(widthMatcher.group(2).trim());
                } catch (NumberFormatException e) {
                    width = -1;
                }
            } else {
                width = -1;
            }
            Matcher heightMatcher = HtmlImageGetter.HEIGHT_PATTERN.matcher(imageTag);
            if (heightMatcher.find()) {
                try {
                    height = Integer.valueOf(heightMatcher.group(2).trim());
                } catch (NumberFormatException e) {
                }
            }
            imageGetter.imageSizes.add(new HtmlImageGetter.ImageSize(width, height));
        }
        // Html.fromHtml hands tags it does not know to the TagHandler. Renaming ul, ol, li, font
        // and div with the HTML_TEXT_TAG_ prefix therefore routes them to this HtmlTagHandler
        // instead of the built-in handling. The text is wrapped in an html element first.
        tagHandler.context = tv.getContext().getApplicationContext();
        tagHandler.paint = tv.getPaint();
        //将HTML中的部分标签做转换
        text = text == null ? null : ("<html>" + text + "</html>")
                .replace("<ul", "<HTML_TEXT_TAG_UL")
                .replace("</ul>", "</HTML_TEXT_TAG_UL>")
                .replace("<ol", "<HTML_TEXT_TAG_OL")
                .replace("</ol>", "</HTML_TEXT_TAG_OL>")
                .replace("<li", "<HTML_TEXT_TAG_LI")
                .replace("</li>", "</HTML_TEXT_TAG_LI>")
                .replace("<font", "<HTML_TEXT_TAG_FONT")
                .replace("</font>", "</HTML_TEXT_TAG_FONT>")
                .replace("<div", "<HTML_TEXT_TAG_DIV")
                .replace("</div>", "</HTML_TEXT_TAG_DIV>");
        //解析HTML
        Spanned spanned = Html.fromHtml(text, imageGetter, tagHandler);
        //转换为SpannableStringBuilder，用于给图片添加点击事件
        SpannableStringBuilder stringBuilder;
        // Reuses the parsed result when it is already a SpannableStringBuilder; otherwise it
        // copies it so spans can be removed and added.
        if (spanned instanceof SpannableStringBuilder) {
            stringBuilder = (SpannableStringBuilder) spanned;
        } else {
            stringBuilder = new SpannableStringBuilder(spanned);
        }
        //给所有图片添加ClickableImageSpan
        imageUrls.clear();
        ImageSpan[] allImages = stringBuilder.getSpans(0, stringBuilder.length(), ImageSpan.class);
        for (int i = 0; i < allImages.length; i++) {
            ImageSpan image = allImages[i];
            String imageUrl = image.getSource();
            int start = stringBuilder.getSpanStart(image);
            int end = stringBuilder.getSpanEnd(image);
            imageUrls.add(imageUrl);
            // Every span shares the one imageUrls list, which keeps growing in this loop, so each
            // span ends up seeing every image url, with i as its own position.
            ClickableImageSpan clickableImage = new ClickableImageSpan(tv.getContext(), imageUrls, i);
            clickableImage.setListener(clickCallback);
            // Removes any ClickableSpan already over the image, such as a link wrapping it, so
            // ClickableImageSpan is the only clickable span there. Such a link is also gone before
            // the link pass below.
            ClickableSpan[] existingClickable = stringBuilder.getSpans(start, end, ClickableSpan.class);
            if (existingClickable != null) {
                for (ClickableSpan span : existingClickable) {
                    stringBuilder.removeSpan(span);
                }
            }
            stringBuilder.setSpan(clickableImage, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //给所有的超链接添加ClickableUrlSpan
        URLSpan[] allUrls = stringBuilder.getSpans(0, stringBuilder.length(), URLSpan.class);
        if (allUrls != null) {
            for (URLSpan url : allUrls) {
                int start = stringBuilder.getSpanStart(url);
                int end = stringBuilder.getSpanEnd(url);
                stringBuilder.removeSpan(url);
                ClickableUrlSpan urlSpan = new ClickableUrlSpan(tv.getContext(), url.getURL());
                urlSpan.setListener(clickCallback);
                stringBuilder.setSpan(urlSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        tv.setText(stringBuilder);
    }
}
