/*
 * Immutable snapshot of one animated WebP frame: its index, offset on the canvas, size, display
 * duration, and blend and dispose flags, copied from a Glide WebpFrame when built. toString lists
 * every field on one line.
 */
package app.webp;

import com.bumptech.glide.integration.webp.WebpFrame;

public class WebpFrameInfo {

    public final boolean blendPreviousFrame;
    public final boolean disposeBackgroundColor;
    public final int durationMs;
    public final int frameNumber;
    public final int height;
    public final int width;
    public final int xOffset;
    public final int yOffset;

    public WebpFrameInfo(int frameNumber, WebpFrame frame) {
        super();
        this.frameNumber = frameNumber;
        this.xOffset = frame.getXOffest();
        this.yOffset = frame.getYOffest();
        this.width = frame.getWidth();
        this.height = frame.getHeight();
        this.durationMs = frame.getDurationMs();
        // blendPreviousFrame means the frame is drawn over the previous frame's pixels rather than
        // replacing them. disposeBackgroundColor means the frame's area is cleared to the
        // background colour once it has been shown.
        this.blendPreviousFrame = frame.isBlendWithPreviousFrame();
        this.disposeBackgroundColor = frame.shouldDisposeToBackgroundColor();
    }

    @Override
    public String toString() {
        return "frameNumber=" + frameNumber
                + ", xOffset=" + xOffset
                + ", yOffset=" + yOffset
                + ", width=" + width
                + ", height=" + height
                + ", duration=" + durationMs
                + ", blendPreviousFrame=" + blendPreviousFrame
                + ", disposeBackgroundColor=" + disposeBackgroundColor;
    }
}
