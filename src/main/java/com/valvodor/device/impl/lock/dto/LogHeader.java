package com.valvodor.device.impl.lock.dto;

import com.qmuiteam.qmui.widget.section.QMUISection;

import java.util.ArrayList;
import java.util.List;

/**
 * A date section of the lock log: the time of its newest log, the date text shown and the items
 * collected under it.
 */
public class LogHeader implements QMUISection.Model<LogHeader> {
    private final long time;
    private final String name;
    private final List<LogItem> logItemList = new ArrayList<>();

    public LogHeader(long time, String name) {
        this.time = time;
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public List<LogItem> getLogItemList() {
        return logItemList;
    }

    @Override
    public LogHeader cloneForDiff() {
        return new LogHeader(time, name);
    }

    @Override
    public boolean isSameItem(LogHeader other) {
        return name.equals(other.name);
    }

    @Override
    public boolean isSameContent(LogHeader other) {
        return true;
    }
}
