/*
 * Stores and reads voice translation rows in voice_trans_table through Room, with one RoomDatabase
 * shared by all statements. The constructor prepares an insert and two deletes, one by id and one
 * of every row. Each write runs as a suspend call through CoroutinesRoom.execute inside a
 * transaction that commits only if setTransactionSuccessful is reached. getAll reads every row in
 * ascending id order and rebuilds each VoiceTransBean through its six-argument constructor,
 * turning the stored is_left integer back into a boolean.
 */
package com.raltevo.simple.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.raltevo.simple.database.bean.VoiceTransBean;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** VoiceTransDao as Room's compiler generates it. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VoiceTransDao_Impl implements VoiceTransDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VoiceTransBean> __insertionAdapterOfVoiceTransBean;

  // A reused statement for deleting one row; its single placeholder is bound on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteId;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public VoiceTransDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVoiceTransBean = new EntityInsertionAdapter<VoiceTransBean>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Here id is the first placeholder. nullif writes an id of 0 as NULL, so beans with id 0
        // and id 7 insert NULL and 7. OR ABORT makes a conflict throw and roll back the caller's
        // transaction.
        return "INSERT OR ABORT INTO `voice_trans_table` (`id`,`src_code`,`dst_code`,`src_content`,`dst_content`,`is_left`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final VoiceTransBean entity) {
        statement.bindLong(1, entity.id);
        // Each text field binds NULL when it is null instead of passing null to bindString. The
        // four blocks fill placeholders 2 to 5 in the query's column order.
        if (entity.srcCode == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.srcCode);
        }
        if (entity.dstCode == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.dstCode);
        }
        if (entity.srcContent == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.srcContent);
        }
        if (entity.dstContent == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.dstContent);
        }
        // The boolean is stored as an integer: true becomes 1 and false becomes 0.
        final int _tmp = entity.isLeft ? 1 : 0;
        statement.bindLong(6, _tmp);
      }
    };
    this.__preparedStmtOfDeleteId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM voice_trans_table WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With no WHERE clause, this empties the table.
        final String _query = "DELETE FROM voice_trans_table";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final VoiceTransBean bean, final Continuation<? super Long> $completion) {
    // With true, Room runs the callable on its transaction executor rather than on the calling
    // thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new row's id. If the insert throws, setTransactionSuccessful is skipped
          // and endTransaction rolls it back.
          final Long _result = __insertionAdapterOfVoiceTransBean.insertAndReturnId(bean);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteId(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The id is bound before the transaction starts. The release in the outer finally returns
        // the statement for the next deleteId even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is dropped, so an id that matches no row completes without
            // error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteId.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Same acquire, transaction and release pattern as deleteId, but with nothing to bind.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<? extends VoiceTransBean>> $completion) {
    // Rows come back in ascending id order, and an empty table gives an empty list.
    final String _sql = "SELECT * FROM voice_trans_table ORDER BY id ASC";
    // Takes zero bind arguments; the pooled query is released in the callable's finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets Room cancel the query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VoiceTransBean>>() {
      @Override
      @NonNull
      public List<VoiceTransBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved once by name before the loop; a missing column throws
          // instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSrcCode = CursorUtil.getColumnIndexOrThrow(_cursor, "src_code");
          final int _cursorIndexOfDstCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dst_code");
          final int _cursorIndexOfSrcContent = CursorUtil.getColumnIndexOrThrow(_cursor, "src_content");
          final int _cursorIndexOfDstContent = CursorUtil.getColumnIndexOrThrow(_cursor, "dst_content");
          final int _cursorIndexOfIsLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "is_left");
          final List<VoiceTransBean> _result = new ArrayList<VoiceTransBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VoiceTransBean _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSrcCode = _cursor.isNull(_cursorIndexOfSrcCode) ? null : _cursor.getString(_cursorIndexOfSrcCode);
            final String _tmpDstCode = _cursor.isNull(_cursorIndexOfDstCode) ? null : _cursor.getString(_cursorIndexOfDstCode);
            final String _tmpSrcContent = _cursor.isNull(_cursorIndexOfSrcContent) ? null : _cursor.getString(_cursorIndexOfSrcContent);
            final String _tmpDstContent = _cursor.isNull(_cursorIndexOfDstContent) ? null : _cursor.getString(_cursorIndexOfDstContent);
            // Any nonzero value reads as true, so the 1 and 0 written by bind come back as true
            // and false.
            final boolean _tmpIsLeft = _cursor.getInt(_cursorIndexOfIsLeft) != 0;
            _item = new VoiceTransBean(_tmpId, _tmpSrcCode, _tmpDstCode, _tmpSrcContent, _tmpDstContent, _tmpIsLeft);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor and the pooled query are both released even if mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because no type converters are needed; the boolean is converted inline in bind and
    // getAll.
    return Collections.emptyList();
  }
}
