/*
 * Stores and reads document translation history rows in document_trans_history_table through Room.
 * The constructor builds three reusable statements against the one shared RoomDatabase: an insert,
 * a delete by id, and a delete of every row. Each write runs as a suspend call through
 * CoroutinesRoom.execute inside its own transaction, which commits only if
 * setTransactionSuccessful is reached before endTransaction. getHistoryByPage reads ten rows per
 * page, newest first, and maps each cursor row back into a DocumentTransHistoryBean.
 */
package com.raltevo.simple.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.raltevo.simple.database.bean.DocumentTransHistoryBean;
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

/** DocumentTransHistoryDao as Room's compiler generates it. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DocumentTransHistoryDao_Impl implements DocumentTransHistoryDao {
  // The one database that every adapter, statement and query below runs against; its transactions
  // wrap each write.
  private final RoomDatabase __db;

  // Compiled on first use and then reused for each insert, so its SQL and its bind order must
  // change together.
  private final EntityInsertionAdapter<DocumentTransHistoryBean> __insertionAdapterOfDocumentTransHistoryBean;

  // Used only to delete; its query matches on id alone.
  private final EntityDeletionOrUpdateAdapter<DocumentTransHistoryBean> __deletionAdapterOfDocumentTransHistoryBean;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public DocumentTransHistoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDocumentTransHistoryBean = new EntityInsertionAdapter<DocumentTransHistoryBean>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order fixes the placeholder numbers that bind uses: text fields take 1 to 7,
        // id takes 8 and timestamp takes 9. nullif writes an id of 0 as NULL, so a bean with id 0
        // inserts NULL while one with id 42 inserts 42. OR ABORT makes a constraint conflict
        // throw, which rolls back the caller's transaction.
        return "INSERT OR ABORT INTO `document_trans_history_table` (`src_code`,`dst_code`,`src_content`,`dst_content`,`dst_download_url`,`filename`,`dst_filename`,`id`,`timestamp`) VALUES (?,?,?,?,?,?,?,nullif(?, 0),?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final DocumentTransHistoryBean entity) {
        bindText(statement, 1, entity.srcCode);
        bindText(statement, 2, entity.dstCode);
        bindText(statement, 3, entity.srcContent);
        bindText(statement, 4, entity.dstContent);
        bindText(statement, 5, entity.dstDownloadUrl);
        bindText(statement, 6, entity.filename);
        bindText(statement, 7, entity.dst_filename);
        // id and timestamp are bound as longs with no null branch, unlike the text fields.
        statement.bindLong(8, entity.id);
        statement.bindLong(9, entity.timestamp);
      }
    };
    this.__deletionAdapterOfDocumentTransHistoryBean = new EntityDeletionOrUpdateAdapter<DocumentTransHistoryBean>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the id picks the row, and the bean's other fields are ignored. A bean whose id
        // matches no row deletes nothing.
        return "DELETE FROM `document_trans_history_table` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final DocumentTransHistoryBean entity) {
        statement.bindLong(1, entity.id);
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With no WHERE clause, this removes every history row.
        final String _query = "DELETE FROM document_trans_history_table";
        return _query;
      }
    };
  }

  // Binds a null field as SQL NULL instead of passing null to bindString; all seven text
  // placeholders go through here.
  private static void bindText(final SupportSQLiteStatement statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @Override
  public Object insert(final DocumentTransHistoryBean bean, final Continuation<? super Long> $completion) {
    // With true, Room runs the callable on its transaction executor rather than on the calling
    // thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction
          // rolls the insert back.
          final Long _result = __insertionAdapterOfDocumentTransHistoryBean.insertAndReturnId(bean);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final DocumentTransHistoryBean bean, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the delete by id; the row count it returns is dropped.
          __deletionAdapterOfDocumentTransHistoryBean.handle(bean);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clear(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is acquired for this call and, through the outer finally, released
        // even when the transaction throws, so later clears can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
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
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getHistoryByPage(final int page, final Continuation<? super List<? extends DocumentTransHistoryBean>> $completion) {
    // Page n skips n*10 rows: page 0 gives the ten newest rows, and page 2 gives rows 21 to 30. id
    // DESC breaks ties between equal timestamps, so the order stays fixed from page to page.
    final String _sql = "SELECT * FROM document_trans_history_table ORDER BY timestamp DESC, id DESC LIMIT 10 OFFSET ? * 10";
    // The query object is pooled: it is bound here on the caller's side and released in the
    // callable's finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, page);
    // Lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DocumentTransHistoryBean>>() {
      @Override
      @NonNull
      public List<DocumentTransHistoryBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name once, before the loop; a missing column throws
          // rather than reading the wrong field.
          final int _cursorIndexOfSrcCode = CursorUtil.getColumnIndexOrThrow(_cursor, "src_code");
          final int _cursorIndexOfDstCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dst_code");
          final int _cursorIndexOfSrcContent = CursorUtil.getColumnIndexOrThrow(_cursor, "src_content");
          final int _cursorIndexOfDstContent = CursorUtil.getColumnIndexOrThrow(_cursor, "dst_content");
          final int _cursorIndexOfDstDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dst_download_url");
          final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
          final int _cursorIndexOfDstFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "dst_filename");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // A page past the last row returns an empty list, not null.
          final List<DocumentTransHistoryBean> _result = new ArrayList<DocumentTransHistoryBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DocumentTransHistoryBean _item = new DocumentTransHistoryBean(
                _cursor.isNull(_cursorIndexOfSrcCode) ? null : _cursor.getString(_cursorIndexOfSrcCode),
                _cursor.isNull(_cursorIndexOfDstCode) ? null : _cursor.getString(_cursorIndexOfDstCode),
                _cursor.isNull(_cursorIndexOfSrcContent) ? null : _cursor.getString(_cursorIndexOfSrcContent),
                _cursor.isNull(_cursorIndexOfDstContent) ? null : _cursor.getString(_cursorIndexOfDstContent),
                _cursor.isNull(_cursorIndexOfDstDownloadUrl) ? null : _cursor.getString(_cursorIndexOfDstDownloadUrl),
                _cursor.isNull(_cursorIndexOfFilename) ? null : _cursor.getString(_cursorIndexOfFilename),
                _cursor.isNull(_cursorIndexOfDstFilename) ? null : _cursor.getString(_cursorIndexOfDstFilename));
            // id and timestamp are not constructor arguments, so they are set on the bean after it
            // is built.
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query released even if mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because no type converters are needed.
    return Collections.emptyList();
  }
}
