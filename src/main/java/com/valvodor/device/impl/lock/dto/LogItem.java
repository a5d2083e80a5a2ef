/*
 * Wraps one LockLog as a row model for a QMUI sectioned list, giving the list's diffing the
 * identity and content checks that QMUISection.Model requires.
 */
package com.valvodor.device.impl.lock.dto;

import com.qmuiteam.qmui.widget.section.QMUISection;
import com.valvodor.device.repo.data.LockLog;

public class LogItem implements QMUISection.Model<LogItem> {
    private LockLog lockLog;

    public LogItem(LockLog lockLog) {
        this.lockLog = lockLog;
    }

    public LockLog getLockLog() {
        return lockLog;
    }

    public void setLockLog(LockLog lockLog) {
        this.lockLog = lockLog;
    }


    @Override
    public LogItem cloneForDiff() {
        // The copy shares the same LockLog instance rather than duplicating it.
        return new LogItem(lockLog);
    }

    @Override
    public boolean isSameItem(LogItem other) {
        // Two rows count as the same entry when both time and idx match; other and its LockLog
        // must be non-null.
        return other.getLockLog().getTime() == this.lockLog.getTime() &&
                other.getLockLog().getIdx() == this.lockLog.getIdx();
    }

    @Override
    public boolean isSameContent(LogItem other) {
        // Returns false for every pair, so no row is ever reported as having unchanged content.
        return false;
    }
}
