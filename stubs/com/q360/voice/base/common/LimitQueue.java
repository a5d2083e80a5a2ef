// Stand-in for the vendor base SDK com.q360.voice.base (not served): a list that keeps at most
// `limit` entries, dropping the oldest.
package com.q360.voice.base.common;

import java.util.ArrayList;
import java.util.List;

public class LimitQueue<E> {
    private final int limit;
    private final List<E> list;

    public LimitQueue(List<E> list, int limit) {
        this.limit = limit;
        this.list = new ArrayList<>(list);
        while (this.list.size() > limit) {
            this.list.remove(0);
        }
    }

    public void add(E e) {
        list.add(e);
        while (list.size() > limit) {
            list.remove(0);
        }
    }

    public E remove(int index) {
        return list.remove(index);
    }

    public int size() {
        return list.size();
    }

    public List<E> getList() {
        return list;
    }
}
