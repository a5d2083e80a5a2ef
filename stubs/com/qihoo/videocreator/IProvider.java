// Stand-in for 360's video creator library (not served): IProvider — the frames of a video, one at a time.
package com.qihoo.videocreator;

public interface IProvider<T> {
    boolean hasNext();

    int size();

    T next();
}
