// Stand-in for the vendor socket helpers com.q360.common.module.socket (not served): the tasks
// waiting for replies, by id. Numeric ids are kept as int, so (byte) 1 and 1 name the same task.
package com.q360.common.module.socket;

import java.util.concurrent.ConcurrentHashMap;

public class TaskRegistry {
    private static final TaskRegistry INSTANCE = new TaskRegistry();
    private final ConcurrentHashMap<Object, TaskInfo> tasks = new ConcurrentHashMap<>();

    public static TaskRegistry getInstance() {
        return INSTANCE;
    }

    private static Object key(Object id) {
        return id instanceof Number ? (Object) ((Number) id).intValue() : id;
    }

    public void addTask(Object id, TaskInfo info) {
        if (id != null && info != null) {
            tasks.put(key(id), info);
        }
    }

    public TaskInfo getTask(Object id) {
        return id == null ? null : tasks.get(key(id));
    }

    public TaskInfo removeTask(Object id) {
        return id == null ? null : tasks.remove(key(id));
    }
}
