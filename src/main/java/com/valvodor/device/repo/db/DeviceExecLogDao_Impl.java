/*
 * Stores device execution log records in a SQLite table through Room and reads them back as
 * DeviceExecLog objects. On writes, an insertion adapter flattens each log and its optional
 * CommandLog and SceneInfo parts into one row of 17 columns. Each read method binds a string
 * argument, runs a SELECT, resolves column positions by name and rebuilds objects row by row. A
 * nested part comes back null when all of its columns are NULL. Every read and write goes through
 * the single RoomDatabase held by the instance, and each query's pooled statement and cursor are
 * released before the method returns.
 */
package com.valvodor.device.repo.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valvodor.device.repo.data.CommandLog;
import com.valvodor.device.repo.data.DeviceExecLog;
import com.valvodor.device.repo.data.SceneInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements DeviceExecLogDao directly against the RoomDatabase passed in, with no caching, so
 * every call hits the database and reflects whatever rows exist at that moment.
 */
public final class DeviceExecLogDao_Impl implements DeviceExecLogDao {
    /**
     * Database used for transactions and queries; every method of this class depends on it, and it
     * is fixed at construction.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused for every insert call; it compiles the INSERT
     * statement and binds one DeviceExecLog per execution.
     */
    private final EntityInsertionAdapter<DeviceExecLog> __insertionAdapterOfDeviceExecLog;

    /**
     * Must receive an open RoomDatabase that holds the DeviceExecLog table with the columns named
     * in the SQL below, otherwise inserts fail at prepare time and reads throw when resolving
     * column indexes.
     */
    public DeviceExecLogDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The anonymous adapter pairs the SQL text from createQuery with the bind logic, so the
        // column order in the INSERT and the bind indexes must be changed together.
        this.__insertionAdapterOfDeviceExecLog = new EntityInsertionAdapter<DeviceExecLog>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes SQLite delete any existing row that conflicts on a key
                // or unique constraint and write the new one, so re-inserting a log with the same
                // key overwrites it instead of throwing; the 17 placeholders map one-to-one to the
                // column list.
                return "INSERT OR REPLACE INTO `DeviceExecLog` (`deviceID`,`deviceName`,`deviceType`,`platform`,`statusCode`,`userID`,`itemID`,`timeStamp`,`deviceMode`,`parentDevice`,`deviceCmd`,`cmdType`,`parameter`,`sceneID`,`sceneType`,`sceneName`,`SceneDeviceName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills the 17 placeholders of the INSERT in column-list order using 1-based indexes;
            // index 1 is deviceID and index 17 is SceneDeviceName, so moving a column in the SQL
            // requires renumbering every bind after it.
            @Override
            public void bind(SupportSQLiteStatement stmt, DeviceExecLog value) {
                // Each nullable String field gets an explicit check so a null field is stored as
                // SQL NULL through bindNull, while a present value goes through bindString; the
                // same pattern repeats for every string column.
                if (value.getDeviceID() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDeviceID());
                }
                if (value.getDeviceName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDeviceName());
                }
                if (value.getDeviceType() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDeviceType());
                }
                if (value.getPlatform() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPlatform());
                }
                // statusCode is a primitive int, so there is no null branch; it is widened to long
                // because SQLite statements bind integers only as 64-bit values.
                stmt.bindLong(5, value.getStatusCode());
                if (value.getUserID() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getUserID());
                }
                if (value.getItemID() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getItemID());
                }
                // timeStamp is stored as a long integer column; the read methods sort on this
                // column, so its units decide the meaning of newest-first.
                stmt.bindLong(8, value.getTimeStamp());
                // deviceMode, like statusCode, is a primitive and is always written as an integer,
                // never NULL.
                stmt.bindLong(9, value.getDeviceMode());
                if (value.getParentDevice() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getParentDevice());
                }
                // The command is flattened into columns 11 to 13 rather than a separate table; the
                // getter is read once into a local so the null check and the three reads see the
                // same object.
                final CommandLog _tmpCommand = value.getCommand();
                if (_tmpCommand != null) {
                    if (_tmpCommand.getDeviceCmd() == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindString(11, _tmpCommand.getDeviceCmd());
                    }
                    if (_tmpCommand.getCmdType() == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindString(12, _tmpCommand.getCmdType());
                    }
                    if (_tmpCommand.getParameter() == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindString(13, _tmpCommand.getParameter());
                    }
                } else {
                    // A missing command writes NULL into all three command columns; on reading, an
                    // all-NULL triple turns back into a null command.
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                }
                // Scene data is flattened into columns 14 to 17; SceneInfo's own device name goes
                // to the SceneDeviceName column so it does not collide with the deviceName column
                // bound at index 2.
                final SceneInfo _tmpSceneInfo = value.getSceneInfo();
                if (_tmpSceneInfo != null) {
                    if (_tmpSceneInfo.getSceneID() == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindString(14, _tmpSceneInfo.getSceneID());
                    }
                    if (_tmpSceneInfo.getSceneType() == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, _tmpSceneInfo.getSceneType());
                    }
                    if (_tmpSceneInfo.getSceneName() == null) {
                        stmt.bindNull(16);
                    } else {
                        stmt.bindString(16, _tmpSceneInfo.getSceneName());
                    }
                    if (_tmpSceneInfo.getDeviceName() == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, _tmpSceneInfo.getDeviceName());
                    }
                } else {
                    // With no SceneInfo all four scene columns are NULL, which the readers treat
                    // as no scene at all.
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                }
            }
        };
    }

    /**
     * Writes any number of logs as one batch: all rows are inserted inside a single transaction,
     * so either every log is stored or, if one insert throws, none are; an empty argument list
     * opens and commits a transaction that writes nothing.
     */
    @Override
    public void insert(final DeviceExecLog... logs) {
        // Room's guard against running this blocking call while a Room suspending transaction is
        // active in a conflicting context; it throws instead of proceeding.
        __db.assertNotSuspendingTransaction();
        // The transaction must begin before the adapter runs so that all row writes share it.
        __db.beginTransaction();
        try {
            // The adapter executes its INSERT once per element of the array, in array order, so a
            // later log with the same key replaces an earlier one from the same call.
            __insertionAdapterOfDeviceExecLog.insert(logs);
            // Only reached when every insert succeeded; marking success here is what lets
            // endTransaction commit instead of roll back.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on success and on exception alike; without the success mark set above it rolls
            // the whole batch back, and skipping it would leave the transaction open on this
            // thread.
            __db.endTransaction();
        }
    }

    /**
     * Looks up one log by its itemID column, not by deviceID, and returns the first matching row
     * or null when none matches; because SQL comparison with NULL is never true, a null id always
     * yields null.
     */
    @Override
    public DeviceExecLog getById(final String id) {
        final String _sql = "SELECT * FROM DeviceExecLog WHERE itemID=?";
        // Takes a query object from Room's pool sized for one argument; it must be handed back
        // through release in the finally block so the pool can reuse it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null id is bound as NULL rather than skipped, so the placeholder is always filled; the
        // WHERE clause then matches no row.
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        // Same blocking-call guard as in insert, applied before the cursor is opened.
        __db.assertNotSuspendingTransaction();
        // Opens the cursor without copying it into memory and without a cancellation signal, so it
        // stays tied to the database until closed below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved by name once, before any row is read, which keeps the
            // mapping correct even if the table's physical column order differs; a missing column
            // throws IllegalArgumentException here instead of producing a partly filled object.
            final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceID");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
            final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
            final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
            final int _cursorIndexOfItemID = CursorUtil.getColumnIndexOrThrow(_cursor, "itemID");
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
            final int _cursorIndexOfDeviceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMode");
            final int _cursorIndexOfParentDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDevice");
            final int _cursorIndexOfDeviceCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCmd");
            final int _cursorIndexOfCmdType = CursorUtil.getColumnIndexOrThrow(_cursor, "cmdType");
            final int _cursorIndexOfParameter = CursorUtil.getColumnIndexOrThrow(_cursor, "parameter");
            final int _cursorIndexOfSceneID = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneID");
            final int _cursorIndexOfSceneType = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneType");
            final int _cursorIndexOfSceneName = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneName");
            // The scene's device name lives in the SceneDeviceName column and is held separately
            // from the top-level deviceName index above, since both map to a field called device
            // name.
            final int _cursorIndexOfDeviceName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "SceneDeviceName");
            final DeviceExecLog _result;
            // Only the first row is used; the query has no ORDER BY, so if several rows share an
            // itemID, which of them is returned depends on SQLite's scan order.
            if (_cursor.moveToFirst()) {
                final String _tmpDeviceID;
                if (_cursor.isNull(_cursorIndexOfDeviceID)) {
                    _tmpDeviceID = null;
                } else {
                    _tmpDeviceID = _cursor.getString(_cursorIndexOfDeviceID);
                }
                final String _tmpDeviceName;
                if (_cursor.isNull(_cursorIndexOfDeviceName)) {
                    _tmpDeviceName = null;
                } else {
                    _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                }
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                final String _tmpPlatform;
                if (_cursor.isNull(_cursorIndexOfPlatform)) {
                    _tmpPlatform = null;
                } else {
                    _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
                }
                final int _tmpStatusCode;
                // statusCode, timeStamp and deviceMode are primitives in DeviceExecLog, so they
                // are read directly without the isNull check the string columns get.
                _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
                final String _tmpUserID;
                if (_cursor.isNull(_cursorIndexOfUserID)) {
                    _tmpUserID = null;
                } else {
                    _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
                }
                final String _tmpItemID;
                if (_cursor.isNull(_cursorIndexOfItemID)) {
                    _tmpItemID = null;
                } else {
                    _tmpItemID = _cursor.getString(_cursorIndexOfItemID);
                }
                final long _tmpTimeStamp;
                _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                final int _tmpDeviceMode;
                _tmpDeviceMode = _cursor.getInt(_cursorIndexOfDeviceMode);
                final String _tmpParentDevice;
                if (_cursor.isNull(_cursorIndexOfParentDevice)) {
                    _tmpParentDevice = null;
                } else {
                    _tmpParentDevice = _cursor.getString(_cursorIndexOfParentDevice);
                }
                final CommandLog _tmpCommand;
                // A CommandLog is created only when at least one of deviceCmd, cmdType or
                // parameter is non-NULL; for example, a row with deviceCmd set and the other two
                // NULL yields a command holding one value and two nulls, while three NULLs yield a
                // null command, including for a stored command whose fields were all null.
                if (!(_cursor.isNull(_cursorIndexOfDeviceCmd) && _cursor.isNull(_cursorIndexOfCmdType) && _cursor.isNull(_cursorIndexOfParameter))) {
                    // Filled through setters after construction, so CommandLog needs a no-argument
                    // constructor and setters for these three fields.
                    _tmpCommand = new CommandLog();
                    if (_cursor.isNull(_cursorIndexOfDeviceCmd)) {
                        _tmpCommand.setDeviceCmd(null);
                    } else {
                        _tmpCommand.setDeviceCmd(_cursor.getString(_cursorIndexOfDeviceCmd));
                    }
                    if (_cursor.isNull(_cursorIndexOfCmdType)) {
                        _tmpCommand.setCmdType(null);
                    } else {
                        _tmpCommand.setCmdType(_cursor.getString(_cursorIndexOfCmdType));
                    }
                    if (_cursor.isNull(_cursorIndexOfParameter)) {
                        _tmpCommand.setParameter(null);
                    } else {
                        _tmpCommand.setParameter(_cursor.getString(_cursorIndexOfParameter));
                    }
                } else {
                    _tmpCommand = null;
                }
                final SceneInfo _tmpSceneInfo;
                // SceneInfo follows the same rule over four columns: any non-NULL among sceneID,
                // sceneType, sceneName and SceneDeviceName creates the object, and all four NULL
                // leave the scene info null.
                if (!(_cursor.isNull(_cursorIndexOfSceneID) && _cursor.isNull(_cursorIndexOfSceneType) && _cursor.isNull(_cursorIndexOfSceneName) && _cursor.isNull(_cursorIndexOfDeviceName1))) {
                    _tmpSceneInfo = new SceneInfo();
                    if (_cursor.isNull(_cursorIndexOfSceneID)) {
                        _tmpSceneInfo.setSceneID(null);
                    } else {
                        _tmpSceneInfo.setSceneID(_cursor.getString(_cursorIndexOfSceneID));
                    }
                    if (_cursor.isNull(_cursorIndexOfSceneType)) {
                        _tmpSceneInfo.setSceneType(null);
                    } else {
                        _tmpSceneInfo.setSceneType(_cursor.getString(_cursorIndexOfSceneType));
                    }
                    if (_cursor.isNull(_cursorIndexOfSceneName)) {
                        _tmpSceneInfo.setSceneName(null);
                    } else {
                        _tmpSceneInfo.setSceneName(_cursor.getString(_cursorIndexOfSceneName));
                    }
                    if (_cursor.isNull(_cursorIndexOfDeviceName1)) {
                        _tmpSceneInfo.setDeviceName(null);
                    } else {
                        _tmpSceneInfo.setDeviceName(_cursor.getString(_cursorIndexOfDeviceName1));
                    }
                } else {
                    _tmpSceneInfo = null;
                }
                // All columns are read into locals first and only then assembled through setters,
                // so DeviceExecLog must offer a no-argument constructor and a setter for each of
                // the twelve fields.
                _result = new DeviceExecLog();
                _result.setDeviceID(_tmpDeviceID);
                _result.setDeviceName(_tmpDeviceName);
                _result.setDeviceType(_tmpDeviceType);
                _result.setPlatform(_tmpPlatform);
                _result.setStatusCode(_tmpStatusCode);
                _result.setUserID(_tmpUserID);
                _result.setItemID(_tmpItemID);
                _result.setTimeStamp(_tmpTimeStamp);
                _result.setDeviceMode(_tmpDeviceMode);
                _result.setParentDevice(_tmpParentDevice);
                _result.setCommand(_tmpCommand);
                _result.setSceneInfo(_tmpSceneInfo);
            } else {
                // No matching row produces null rather than an exception or an empty object, so
                // callers must check the result.
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled statement happen even when a column
            // lookup or a setter throws, so a failed read does not leak either resource.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every log whose deviceID equals the argument, newest timeStamp first; rows with
     * equal timestamps come back in no defined order, and a null or unknown id gives an empty
     * list, never null.
     */
    @Override
    public List<DeviceExecLog> getDeviceLog(final String deviceID) {
        // Unlike getById, this query sorts in SQL, so the list order needs no work in Java.
        final String _sql = "SELECT * FROM DeviceExecLog WHERE deviceID=? ORDER BY timeStamp DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (deviceID == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, deviceID);
        }
        // Same blocking-call guard as the other methods.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved once per query and reused for every row in the loop
            // below.
            final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceID");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
            final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
            final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
            final int _cursorIndexOfItemID = CursorUtil.getColumnIndexOrThrow(_cursor, "itemID");
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
            final int _cursorIndexOfDeviceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMode");
            final int _cursorIndexOfParentDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDevice");
            final int _cursorIndexOfDeviceCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCmd");
            final int _cursorIndexOfCmdType = CursorUtil.getColumnIndexOrThrow(_cursor, "cmdType");
            final int _cursorIndexOfParameter = CursorUtil.getColumnIndexOrThrow(_cursor, "parameter");
            final int _cursorIndexOfSceneID = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneID");
            final int _cursorIndexOfSceneType = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneType");
            final int _cursorIndexOfSceneName = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneName");
            final int _cursorIndexOfDeviceName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "SceneDeviceName");
            // The list is presized to the cursor's row count, so it never grows during the loop; a
            // count of zero gives an empty list.
            final List<DeviceExecLog> _result = new ArrayList<DeviceExecLog>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext both advances and tells when
            // rows run out; every row becomes exactly one list element, in cursor order.
            while(_cursor.moveToNext()) {
                final DeviceExecLog _item;
                final String _tmpDeviceID;
                if (_cursor.isNull(_cursorIndexOfDeviceID)) {
                    _tmpDeviceID = null;
                } else {
                    _tmpDeviceID = _cursor.getString(_cursorIndexOfDeviceID);
                }
                final String _tmpDeviceName;
                if (_cursor.isNull(_cursorIndexOfDeviceName)) {
                    _tmpDeviceName = null;
                } else {
                    _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                }
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                final String _tmpPlatform;
                if (_cursor.isNull(_cursorIndexOfPlatform)) {
                    _tmpPlatform = null;
                } else {
                    _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
                }
                final int _tmpStatusCode;
                _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
                final String _tmpUserID;
                if (_cursor.isNull(_cursorIndexOfUserID)) {
                    _tmpUserID = null;
                } else {
                    _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
                }
                final String _tmpItemID;
                if (_cursor.isNull(_cursorIndexOfItemID)) {
                    _tmpItemID = null;
                } else {
                    _tmpItemID = _cursor.getString(_cursorIndexOfItemID);
                }
                final long _tmpTimeStamp;
                _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                final int _tmpDeviceMode;
                _tmpDeviceMode = _cursor.getInt(_cursorIndexOfDeviceMode);
                final String _tmpParentDevice;
                if (_cursor.isNull(_cursorIndexOfParentDevice)) {
                    _tmpParentDevice = null;
                } else {
                    _tmpParentDevice = _cursor.getString(_cursorIndexOfParentDevice);
                }
                final CommandLog _tmpCommand;
                // Same all-NULL rule as in getById: the command object exists only if at least one
                // of its three columns holds a value.
                if (!(_cursor.isNull(_cursorIndexOfDeviceCmd) && _cursor.isNull(_cursorIndexOfCmdType) && _cursor.isNull(_cursorIndexOfParameter))) {
                    _tmpCommand = new CommandLog();
                    if (_cursor.isNull(_cursorIndexOfDeviceCmd)) {
                        _tmpCommand.setDeviceCmd(null);
                    } else {
                        _tmpCommand.setDeviceCmd(_cursor.getString(_cursorIndexOfDeviceCmd));
                    }
                    if (_cursor.isNull(_cursorIndexOfCmdType)) {
                        _tmpCommand.setCmdType(null);
                    } else {
                        _tmpCommand.setCmdType(_cursor.getString(_cursorIndexOfCmdType));
                    }
                    if (_cursor.isNull(_cursorIndexOfParameter)) {
                        _tmpCommand.setParameter(null);
                    } else {
                        _tmpCommand.setParameter(_cursor.getString(_cursorIndexOfParameter));
                    }
                } else {
                    _tmpCommand = null;
                }
                final SceneInfo _tmpSceneInfo;
                // Same four-column rule for scene info as in getById.
                if (!(_cursor.isNull(_cursorIndexOfSceneID) && _cursor.isNull(_cursorIndexOfSceneType) && _cursor.isNull(_cursorIndexOfSceneName) && _cursor.isNull(_cursorIndexOfDeviceName1))) {
                    _tmpSceneInfo = new SceneInfo();
                    if (_cursor.isNull(_cursorIndexOfSceneID)) {
                        _tmpSceneInfo.setSceneID(null);
                    } else {
                        _tmpSceneInfo.setSceneID(_cursor.getString(_cursorIndexOfSceneID));
                    }
                    if (_cursor.isNull(_cursorIndexOfSceneType)) {
                        _tmpSceneInfo.setSceneType(null);
                    } else {
                        _tmpSceneInfo.setSceneType(_cursor.getString(_cursorIndexOfSceneType));
                    }
                    if (_cursor.isNull(_cursorIndexOfSceneName)) {
                        _tmpSceneInfo.setSceneName(null);
                    } else {
                        _tmpSceneInfo.setSceneName(_cursor.getString(_cursorIndexOfSceneName));
                    }
                    if (_cursor.isNull(_cursorIndexOfDeviceName1)) {
                        _tmpSceneInfo.setDeviceName(null);
                    } else {
                        _tmpSceneInfo.setDeviceName(_cursor.getString(_cursorIndexOfDeviceName1));
                    }
                } else {
                    _tmpSceneInfo = null;
                }
                // Each row gets a fresh DeviceExecLog, so list elements never share state with
                // each other.
                _item = new DeviceExecLog();
                _item.setDeviceID(_tmpDeviceID);
                _item.setDeviceName(_tmpDeviceName);
                _item.setDeviceType(_tmpDeviceType);
                _item.setPlatform(_tmpPlatform);
                _item.setStatusCode(_tmpStatusCode);
                _item.setUserID(_tmpUserID);
                _item.setItemID(_tmpItemID);
                _item.setTimeStamp(_tmpTimeStamp);
                _item.setDeviceMode(_tmpDeviceMode);
                _item.setParentDevice(_tmpParentDevice);
                _item.setCommand(_tmpCommand);
                _item.setSceneInfo(_tmpSceneInfo);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Resources are released whether the loop finishes or throws, so the caller only ever
            // sees a fully built list or an exception.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Despite the parameter name, this matches the parentDevice column: it returns logs of devices
     * whose parent equals the argument, newest first, and excludes the parent's own logs unless
     * that row's parentDevice also equals the argument.
     */
    @Override
    public List<DeviceExecLog> getParentDeviceLog(final String deviceID) {
        // Ordering and empty-result behaviour match getDeviceLog; only the filtered column
        // differs.
        final String _sql = "SELECT * FROM DeviceExecLog WHERE parentDevice=? ORDER BY timeStamp DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null argument binds NULL, and since parentDevice=NULL is never true, the result is an
        // empty list.
        if (deviceID == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, deviceID);
        }
        // Same blocking-call guard before opening the cursor.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceID");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
            final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
            final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
            final int _cursorIndexOfItemID = CursorUtil.getColumnIndexOrThrow(_cursor, "itemID");
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
            final int _cursorIndexOfDeviceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMode");
            final int _cursorIndexOfParentDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDevice");
            final int _cursorIndexOfDeviceCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCmd");
            final int _cursorIndexOfCmdType = CursorUtil.getColumnIndexOrThrow(_cursor, "cmdType");
            final int _cursorIndexOfParameter = CursorUtil.getColumnIndexOrThrow(_cursor, "parameter");
            final int _cursorIndexOfSceneID = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneID");
            final int _cursorIndexOfSceneType = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneType");
            final int _cursorIndexOfSceneName = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneName");
            final int _cursorIndexOfDeviceName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "SceneDeviceName");
            // Presized from the row count as in getDeviceLog.
            final List<DeviceExecLog> _result = new ArrayList<DeviceExecLog>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DeviceExecLog _item;
                final String _tmpDeviceID;
                if (_cursor.isNull(_cursorIndexOfDeviceID)) {
                    _tmpDeviceID = null;
                } else {
                    _tmpDeviceID = _cursor.getString(_cursorIndexOfDeviceID);
                }
                final String _tmpDeviceName;
                if (_cursor.isNull(_cursorIndexOfDeviceName)) {
                    _tmpDeviceName = null;
                } else {
                    _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                }
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                final String _tmpPlatform;
                if (_cursor.isNull(_cursorIndexOfPlatform)) {
                    _tmpPlatform = null;
                } else {
                    _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
                }
                final int _tmpStatusCode;
                _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
                final String _tmpUserID;
                if (_cursor.isNull(_cursorIndexOfUserID)) {
                    _tmpUserID = null;
                } else {
                    _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
                }
                final String _tmpItemID;
                if (_cursor.isNull(_cursorIndexOfItemID)) {
                    _tmpItemID = null;
                } else {
                    _tmpItemID = _cursor.getString(_cursorIndexOfItemID);
                }
                final long _tmpTimeStamp;
                _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                final int _tmpDeviceMode;
                _tmpDeviceMode = _cursor.getInt(_cursorIndexOfDeviceMode);
                final String _tmpParentDevice;
                if (_cursor.isNull(_cursorIndexOfParentDevice)) {
                    _tmpParentDevice = null;
                } else {
                    _tmpParentDevice = _cursor.getString(_cursorIndexOfParentDevice);
                }
                final CommandLog _tmpCommand;
                // Rebuilds the optional command with the all-NULL rule used throughout.
                if (!(_cursor.isNull(_cursorIndexOfDeviceCmd) && _cursor.isNull(_cursorIndexOfCmdType) && _cursor.isNull(_cursorIndexOfParameter))) {
                    _tmpCommand = new CommandLog();
                    if (_cursor.isNull(_cursorIndexOfDeviceCmd)) {
                        _tmpCommand.setDeviceCmd(null);
                    } else {
                        _tmpCommand.setDeviceCmd(_cursor.getString(_cursorIndexOfDeviceCmd));
                    }
                    if (_cursor.isNull(_cursorIndexOfCmdType)) {
                        _tmpCommand.setCmdType(null);
                    } else {
                        _tmpCommand.setCmdType(_cursor.getString(_cursorIndexOfCmdType));
                    }
                    if (_cursor.isNull(_cursorIndexOfParameter)) {
                        _tmpCommand.setParameter(null);
                    } else {
                        _tmpCommand.setParameter(_cursor.getString(_cursorIndexOfParameter));
                    }
                } else {
                    _tmpCommand = null;
                }
                final SceneInfo _tmpSceneInfo;
                // Rebuilds the optional scene info with the same all-NULL rule.
                if (!(_cursor.isNull(_cursorIndexOfSceneID) && _cursor.isNull(_cursorIndexOfSceneType) && _cursor.isNull(_cursorIndexOfSceneName) && _cursor.isNull(_cursorIndexOfDeviceName1))) {
                    _tmpSceneInfo = new SceneInfo();
                    if (_cursor.isNull(_cursorIndexOfSceneID)) {
                        _tmpSceneInfo.setSceneID(null);
                    } else {
                        _tmpSceneInfo.setSceneID(_cursor.getString(_cursorIndexOfSceneID));
                    }
                    if (_cursor.isNull(_cursorIndexOfSceneType)) {
                        _tmpSceneInfo.setSceneType(null);
                    } else {
                        _tmpSceneInfo.setSceneType(_cursor.getString(_cursorIndexOfSceneType));
                    }
                    if (_cursor.isNull(_cursorIndexOfSceneName)) {
                        _tmpSceneInfo.setSceneName(null);
                    } else {
                        _tmpSceneInfo.setSceneName(_cursor.getString(_cursorIndexOfSceneName));
                    }
                    if (_cursor.isNull(_cursorIndexOfDeviceName1)) {
                        _tmpSceneInfo.setDeviceName(null);
                    } else {
                        _tmpSceneInfo.setDeviceName(_cursor.getString(_cursorIndexOfDeviceName1));
                    }
                } else {
                    _tmpSceneInfo = null;
                }
                // Each row produces one new log object added at the end, so the list keeps the
                // descending timestamp order of the cursor.
                _item = new DeviceExecLog();
                _item.setDeviceID(_tmpDeviceID);
                _item.setDeviceName(_tmpDeviceName);
                _item.setDeviceType(_tmpDeviceType);
                _item.setPlatform(_tmpPlatform);
                _item.setStatusCode(_tmpStatusCode);
                _item.setUserID(_tmpUserID);
                _item.setItemID(_tmpItemID);
                _item.setTimeStamp(_tmpTimeStamp);
                _item.setDeviceMode(_tmpDeviceMode);
                _item.setParentDevice(_tmpParentDevice);
                _item.setCommand(_tmpCommand);
                _item.setSceneInfo(_tmpSceneInfo);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor and pooled statement are released on every exit path.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Combines the two previous lookups in one query: rows whose own deviceID or whose
     * parentDevice equals the argument. For example, with argument A, a row with deviceID A and
     * one with parentDevice A both appear, merged into a single newest-first list; a row matching
     * both conditions appears once, because OR filters rows rather than joining result sets.
     */
    @Override
    public List<DeviceExecLog> getCeilingDeviceLog(final String deviceID) {
        final String _sql = "SELECT * FROM DeviceExecLog WHERE deviceID=? or parentDevice=? ORDER BY timeStamp DESC";
        // Two placeholders are acquired because the same value is used twice in the SQL; the count
        // must match the question marks.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // The first placeholder feeds the deviceID comparison.
        if (deviceID == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, deviceID);
        }
        // The second placeholder receives the same value for the parentDevice comparison; both are
        // bound separately, and a null argument makes both comparisons false, giving an empty
        // list.
        if (deviceID == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, deviceID);
        }
        // Same blocking-call guard as the other reads.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDeviceID = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceID");
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
            final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
            final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
            final int _cursorIndexOfItemID = CursorUtil.getColumnIndexOrThrow(_cursor, "itemID");
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
            final int _cursorIndexOfDeviceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMode");
            final int _cursorIndexOfParentDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDevice");
            final int _cursorIndexOfDeviceCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCmd");
            final int _cursorIndexOfCmdType = CursorUtil.getColumnIndexOrThrow(_cursor, "cmdType");
            final int _cursorIndexOfParameter = CursorUtil.getColumnIndexOrThrow(_cursor, "parameter");
            final int _cursorIndexOfSceneID = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneID");
            final int _cursorIndexOfSceneType = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneType");
            final int _cursorIndexOfSceneName = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneName");
            final int _cursorIndexOfDeviceName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "SceneDeviceName");
            // Presized list; one element per matching row.
            final List<DeviceExecLog> _result = new ArrayList<DeviceExecLog>(_cursor.getCount());
            // Each iteration rebuilds one row exactly as getDeviceLog does, so the mapping rules
            // stay the same across all read methods.
            while(_cursor.moveToNext()) {
                final DeviceExecLog _item;
                final String _tmpDeviceID;
                if (_cursor.isNull(_cursorIndexOfDeviceID)) {
                    _tmpDeviceID = null;
                } else {
                    _tmpDeviceID = _cursor.getString(_cursorIndexOfDeviceID);
                }
                final String _tmpDeviceName;
                if (_cursor.isNull(_cursorIndexOfDeviceName)) {
                    _tmpDeviceName = null;
                } else {
                    _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
                }
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                final String _tmpPlatform;
                if (_cursor.isNull(_cursorIndexOfPlatform)) {
                    _tmpPlatform = null;
                } else {
                    _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
                }
                final int _tmpStatusCode;
                _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
                final String _tmpUserID;
                if (_cursor.isNull(_cursorIndexOfUserID)) {
                    _tmpUserID = null;
                } else {
                    _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
                }
                final String _tmpItemID;
                if (_cursor.isNull(_cursorIndexOfItemID)) {
                    _tmpItemID = null;
                } else {
                    _tmpItemID = _cursor.getString(_cursorIndexOfItemID);
                }
                final long _tmpTimeStamp;
                _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                final int _tmpDeviceMode;
                _tmpDeviceMode = _cursor.getInt(_cursorIndexOfDeviceMode);
                final String _tmpParentDevice;
                if (_cursor.isNull(_cursorIndexOfParentDevice)) {
                    _tmpParentDevice = null;
                } else {
                    _tmpParentDevice = _cursor.getString(_cursorIndexOfParentDevice);
                }
                final CommandLog _tmpCommand;
                // Command reconstruction follows the same all-NULL rule.
                if (!(_cursor.isNull(_cursorIndexOfDeviceCmd) && _cursor.isNull(_cursorIndexOfCmdType) && _cursor.isNull(_cursorIndexOfParameter))) {
                    _tmpCommand = new CommandLog();
                    if (_cursor.isNull(_cursorIndexOfDeviceCmd)) {
                        _tmpCommand.setDeviceCmd(null);
                    } else {
                        _tmpCommand.setDeviceCmd(_cursor.getString(_cursorIndexOfDeviceCmd));
                    }
                    if (_cursor.isNull(_cursorIndexOfCmdType)) {
                        _tmpCommand.setCmdType(null);
                    } else {
                        _tmpCommand.setCmdType(_cursor.getString(_cursorIndexOfCmdType));
                    }
                    if (_cursor.isNull(_cursorIndexOfParameter)) {
                        _tmpCommand.setParameter(null);
                    } else {
                        _tmpCommand.setParameter(_cursor.getString(_cursorIndexOfParameter));
                    }
                } else {
                    _tmpCommand = null;
                }
                final SceneInfo _tmpSceneInfo;
                // Scene info reconstruction follows the same all-NULL rule.
                if (!(_cursor.isNull(_cursorIndexOfSceneID) && _cursor.isNull(_cursorIndexOfSceneType) && _cursor.isNull(_cursorIndexOfSceneName) && _cursor.isNull(_cursorIndexOfDeviceName1))) {
                    _tmpSceneInfo = new SceneInfo();
                    if (_cursor.isNull(_cursorIndexOfSceneID)) {
                        _tmpSceneInfo.setSceneID(null);
                    } else {
                        _tmpSceneInfo.setSceneID(_cursor.getString(_cursorIndexOfSceneID));
                    }
                    if (_cursor.isNull(_cursorIndexOfSceneType)) {
                        _tmpSceneInfo.setSceneType(null);
                    } else {
                        _tmpSceneInfo.setSceneType(_cursor.getString(_cursorIndexOfSceneType));
                    }
                    if (_cursor.isNull(_cursorIndexOfSceneName)) {
                        _tmpSceneInfo.setSceneName(null);
                    } else {
                        _tmpSceneInfo.setSceneName(_cursor.getString(_cursorIndexOfSceneName));
                    }
                    if (_cursor.isNull(_cursorIndexOfDeviceName1)) {
                        _tmpSceneInfo.setDeviceName(null);
                    } else {
                        _tmpSceneInfo.setDeviceName(_cursor.getString(_cursorIndexOfDeviceName1));
                    }
                } else {
                    _tmpSceneInfo = null;
                }
                // The assembled log carries its parentDevice value, so callers can tell a device's
                // own rows from its children's.
                _item = new DeviceExecLog();
                _item.setDeviceID(_tmpDeviceID);
                _item.setDeviceName(_tmpDeviceName);
                _item.setDeviceType(_tmpDeviceType);
                _item.setPlatform(_tmpPlatform);
                _item.setStatusCode(_tmpStatusCode);
                _item.setUserID(_tmpUserID);
                _item.setItemID(_tmpItemID);
                _item.setTimeStamp(_tmpTimeStamp);
                _item.setDeviceMode(_tmpDeviceMode);
                _item.setParentDevice(_tmpParentDevice);
                _item.setCommand(_tmpCommand);
                _item.setSceneInfo(_tmpSceneInfo);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Released in finally as in every other read, so an exception during mapping does not
            // leak the cursor or the pooled statement.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reports that this DAO needs no type converters: every stored value is a String, int or long
     * that SQLite handles natively, so the list is always empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
