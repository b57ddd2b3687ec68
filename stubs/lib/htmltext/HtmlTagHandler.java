// Stand-in for the html-text library (com.github.wangchenyan:html-text), which no registry serves:
// the tag handler for the tags HtmlTextHelper renames before Html.fromHtml (HTML_TEXT_TAG_UL, _OL,
// _LI, _FONT, _DIV): bulleted and numbered list items indented by depth, divs on their own lines,
// and font color and size (read from the parser's current tag where it can be reached).
package htmltext;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.RelativeSizeSpan;

import org.xml.sax.Attributes;
import org.xml.sax.XMLReader;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;

public class HtmlTagHandler implements Html.TagHandler {
    /** The relative sizes of HTML font sizes 1 to 7 (3 is the normal size). */
    private static final float[] FONT_SIZES = {0.63f, 0.82f, 1f, 1.13f, 1.5f, 2f, 3f};

    public Context context;
    /** The text view's paint, to measure list marks; may stay null. */
    public TextPaint paint;

    /** Open lists, innermost first: {1 if numbered, items so far}. */
    private final Deque<int[]> lists = new ArrayDeque<>();

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        switch (tag.toUpperCase(Locale.ROOT)) {
            case "HTML_TEXT_TAG_UL":
            case "HTML_TEXT_TAG_OL":
                if (opening) {
                    lists.push(new int[]{tag.toUpperCase(Locale.ROOT).endsWith("OL") ? 1 : 0, 0});
                } else if (!lists.isEmpty()) {
                    lists.pop();
                }
                newLine(output);
                break;
            case "HTML_TEXT_TAG_LI":
                if (opening) {
                    newLine(output);
                    int[] list = lists.peek();
                    String mark = list != null && list[0] == 1 ? (++list[1]) + ". " : "• ";
                    int start = output.length();
                    output.append(mark);
                    output.setSpan(new Item(mark), start, output.length(), Spanned.SPAN_MARK_MARK);
                } else {
                    newLine(output);
                    Item item = last(output, Item.class);
                    if (item != null) {
                        int start = output.getSpanStart(item);
                        output.removeSpan(item);
                        int indent = Math.max(0, lists.size() - 1) * width("    ");
                        output.setSpan(new LeadingMarginSpan.Standard(indent, indent + width(item.mark)),
                                start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                break;
            case "HTML_TEXT_TAG_DIV":
                newLine(output);
                break;
            case "HTML_TEXT_TAG_FONT":
                if (opening) {
                    int start = output.length();
                    output.setSpan(new Font(attribute(xmlReader, "color"), attribute(xmlReader, "size")),
                            start, start, Spanned.SPAN_MARK_MARK);
                } else {
                    Font font = last(output, Font.class);
                    if (font != null) {
                        int start = output.getSpanStart(font);
                        output.removeSpan(font);
                        font.apply(output, start, output.length());
                    }
                }
                break;
            default:
                break;
        }
    }

    private int width(String text) {
        return paint == null ? 0 : (int) Math.ceil(paint.measureText(text));
    }

    private static void newLine(Editable output) {
        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
            output.append('\n');
        }
    }

    private static <T> T last(Editable output, Class<T> kind) {
        T[] spans = output.getSpans(0, output.length(), kind);
        return spans.length == 0 ? null : spans[spans.length - 1];
    }

    /** An attribute of the tag the parser is at, or null where the parser does not show it. */
    private static String attribute(XMLReader reader, String name) {
        try {
            Field elementField = reader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(reader);
            Field attributesField = element.getClass().getDeclaredField("theAtts");
            attributesField.setAccessible(true);
            return ((Attributes) attributesField.get(element)).getValue(name);
        } catch (Exception | LinkageError e) {
            return null;
        }
    }

    /** Marks where an open list item starts. */
    private static class Item {
        final String mark;

        Item(String mark) {
            this.mark = mark;
        }
    }

    /** Marks where an open font tag starts, with its attributes. */
    private static class Font {
        final String color;
        final String size;

        Font(String color, String size) {
            this.color = color;
            this.size = size;
        }

        void apply(Editable output, int start, int end) {
            if (start >= end) {
                return;
            }
            if (color != null) {
                try {
                    output.setSpan(new ForegroundColorSpan(Color.parseColor(color.trim())), start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (IllegalArgumentException ignored) {
                    // An unknown colour leaves the text's own colour.
                }
            }
            if (size != null) {
                try {
                    int value = Integer.parseInt(size.trim().replace("px", ""));
                    Object span = size.contains("px") || value > FONT_SIZES.length
                            ? new AbsoluteSizeSpan(value, true)
                            : new RelativeSizeSpan(FONT_SIZES[Math.max(1, value) - 1]);
                    output.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (NumberFormatException ignored) {
                    // A size that is no number leaves the text's own size.
                }
            }
        }
    }
}
