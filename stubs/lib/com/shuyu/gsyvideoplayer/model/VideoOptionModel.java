// Stand-in for GSYVideoPlayer's player option (the library is not served by the registry): one
// option (category, name, value) handed to the media player when it is set up.
package com.shuyu.gsyvideoplayer.model;

public class VideoOptionModel {
    public final int category;
    public final String name;
    public final int value;

    public VideoOptionModel(int category, String name, int value) {
        this.category = category;
        this.name = name;
        this.value = value;
    }
}
