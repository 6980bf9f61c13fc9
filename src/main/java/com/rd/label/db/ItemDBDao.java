/*
 * Maps ItemDB objects to and from rows of the ITEM_DB SQLite table for greenDAO. One column order
 * is shared by createTable, both bindValues overloads (1-based bind positions), both readEntity
 * methods (0-based cursor offsets) and the Properties ordinals, so the column at ordinal n is
 * bound at position n+1 and read at offset+n. The session passed to the two-argument constructor
 * is handed to each attached entity. It also supplies the related DAOs for the "deep" queries.
 * Those queries LEFT JOIN ITEM_DB to seven related tables and split each wide row back into an
 * item plus its related objects by stepping through column counts. The deep SQL prefix is built
 * once and then cached.
 */
package com.rd.label.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rd.label.core.ItemDB;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * greenDAO data access object for ItemDB rows, keyed by the Long "_id" column.
 */
public class ItemDBDao extends AbstractDao<ItemDB, Long> {

	public static final String TABLENAME = "ITEM_DB";

	/**
	 * Cached deep SELECT prefix, built lazily by getSelectDeep and reused afterwards; it ends with
	 * a space so a WHERE clause can be appended directly.
	 */
	private String selectDeep;
	
	/**
	 * Set only by the two-argument constructor; attachEntity, getSelectDeep and loadCurrentDeep
	 * all read it, and the deep methods call methods on it, so deep queries need a DAO created
	 * with a session.
	 */
	private DaoSession daoSession;



	/**
	 * Creates the DAO without a session; daoSession stays null in this case.
	 */
	public ItemDBDao(DaoConfig config) {
		super(config);
	}
	
	public ItemDBDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
		this.daoSession = daoSession;
	}

	/** Creates the underlying database table. */
	public static void createTable(Database db, boolean ifNotExists) {
		// With ifNotExists the statement leaves an existing table untouched instead of failing on
		// it.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// Column order here fixes every ordinal used below: 26 columns, 0 to 25. NOT NULL columns
		// map to primitive fields, nullable ones to Long or String fields; when "_id" is left NULL
		// on insert, SQLite assigns a new row id.
		db.execSQL("CREATE TABLE " + constraint + "\"ITEM_DB\" (" + //
				"\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
				"\"TEMPLET_ID\" INTEGER," + // 1: templetId
				"\"TYPE\" INTEGER NOT NULL ," + // 2: type
				"\"LEFT\" REAL NOT NULL ," + // 3: left
				"\"TOP\" REAL NOT NULL ," + // 4: top
				"\"WIDTH\" REAL NOT NULL ," + // 5: width
				"\"HEIGHT\" REAL NOT NULL ," + // 6: height
				"\"SCALE\" INTEGER NOT NULL ," + // 7: scale
				"\"ROTATE\" INTEGER NOT NULL ," + // 8: rotate
				"\"CONTENT\" TEXT," + // 9: content
				"\"PIC\" TEXT," + // 10: pic
				"\"DATAS\" TEXT," + // 11: datas
				"\"INDEX\" INTEGER NOT NULL ," + // 12: index
				"\"NEED_PRINT\" INTEGER NOT NULL ," + // 13: needPrint
				"\"EXCELNAME\" TEXT," + // 14: excelname
				"\"EXCELDATAS\" TEXT," + // 15: exceldatas
				"\"EXCELCLOUM\" INTEGER NOT NULL ," + // 16: excelcloum
				"\"VARIABLE\" INTEGER NOT NULL ," + // 17: variable
				"\"LOCK\" INTEGER NOT NULL ," + // 18: lock
				"\"TEXT_ID\" INTEGER," + // 19: textId
				"\"BARCODE_ID\" INTEGER," + // 20: barcodeId
				"\"TIME_ID\" INTEGER," + // 21: timeId
				"\"SERIAL_ID\" INTEGER," + // 22: serialId
				"\"SHAPE_ID\" INTEGER," + // 23: shapeId
				"\"TABLE_ID\" INTEGER," + // 24: tableId
				"\"LOGO_ID\" INTEGER);"); // 25: logoId
	}

	/** Drops the underlying database table. */
	public static void dropTable(Database db, boolean ifExists) {
		// With ifExists, dropping a table that is not there does not raise an SQL error.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "")
				+ "\"ITEM_DB\"";
		db.execSQL(sql);
	}

	@Override
	protected final void bindValues(DatabaseStatement stmt, ItemDB entity) {
		// Clearing first makes any parameter skipped below for a null field bind as SQL NULL
		// instead of a value left from an earlier bind.
		stmt.clearBindings();

		// A null id leaves position 1 NULL, so SQLite generates the key; updateKeyAfterInsert then
		// copies it back to the entity.
		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}

		Long templetId = entity.getTempletId();
		if (templetId != null) {
			stmt.bindLong(2, templetId);
		}
		// Bind position is the Properties ordinal plus one: TYPE has ordinal 2 and binds at 3,
		// LOGO_ID has ordinal 25 and binds at 26.
		stmt.bindLong(3, entity.getType());
		stmt.bindDouble(4, entity.getLeft());
		stmt.bindDouble(5, entity.getTop());
		stmt.bindDouble(6, entity.getWidth());
		stmt.bindDouble(7, entity.getHeight());
		stmt.bindLong(8, entity.getScale());
		stmt.bindLong(9, entity.getRotate());

		String content = entity.getContent();
		if (content != null) {
			stmt.bindString(10, content);
		}

		String pic = entity.getPic();
		if (pic != null) {
			stmt.bindString(11, pic);
		}

		String datas = entity.getDatas();
		if (datas != null) {
			stmt.bindString(12, datas);
		}
		stmt.bindLong(13, entity.getIndex());
		// Booleans are stored as 1 or 0; readEntity turns them back with a "!= 0" test, so any
		// non-zero stored value reads as true.
		stmt.bindLong(14, entity.getNeedPrint() ? 1L : 0L);

		String excelname = entity.getExcelname();
		if (excelname != null) {
			stmt.bindString(15, excelname);
		}

		String exceldatas = entity.getExceldatas();
		if (exceldatas != null) {
			stmt.bindString(16, exceldatas);
		}
		stmt.bindLong(17, entity.getExcelcloum());
		stmt.bindLong(18, entity.getVariable());
		stmt.bindLong(19, entity.getLock() ? 1L : 0L);

		Long textId = entity.getTextId();
		if (textId != null) {
			stmt.bindLong(20, textId);
		}

		Long barcodeId = entity.getBarcodeId();
		if (barcodeId != null) {
			stmt.bindLong(21, barcodeId);
		}

		Long timeId = entity.getTimeId();
		if (timeId != null) {
			stmt.bindLong(22, timeId);
		}

		Long serialId = entity.getSerialId();
		if (serialId != null) {
			stmt.bindLong(23, serialId);
		}

		Long shapeId = entity.getShapeId();
		if (shapeId != null) {
			stmt.bindLong(24, shapeId);
		}

		Long tableId = entity.getTableId();
		if (tableId != null) {
			stmt.bindLong(25, tableId);
		}

		Long logoId = entity.getLogoId();
		if (logoId != null) {
			stmt.bindLong(26, logoId);
		}
	}

	/**
	 * Same bindings as the DatabaseStatement overload, for Android's SQLiteStatement; the two
	 * overloads must keep identical positions or inserts through one path would shift columns.
	 */
	@Override
	protected final void bindValues(SQLiteStatement stmt, ItemDB entity) {
		stmt.clearBindings();

		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}

		Long templetId = entity.getTempletId();
		if (templetId != null) {
			stmt.bindLong(2, templetId);
		}
		stmt.bindLong(3, entity.getType());
		stmt.bindDouble(4, entity.getLeft());
		stmt.bindDouble(5, entity.getTop());
		stmt.bindDouble(6, entity.getWidth());
		stmt.bindDouble(7, entity.getHeight());
		stmt.bindLong(8, entity.getScale());
		stmt.bindLong(9, entity.getRotate());

		String content = entity.getContent();
		if (content != null) {
			stmt.bindString(10, content);
		}

		String pic = entity.getPic();
		if (pic != null) {
			stmt.bindString(11, pic);
		}

		String datas = entity.getDatas();
		if (datas != null) {
			stmt.bindString(12, datas);
		}
		stmt.bindLong(13, entity.getIndex());
		stmt.bindLong(14, entity.getNeedPrint() ? 1L : 0L);

		String excelname = entity.getExcelname();
		if (excelname != null) {
			stmt.bindString(15, excelname);
		}

		String exceldatas = entity.getExceldatas();
		if (exceldatas != null) {
			stmt.bindString(16, exceldatas);
		}
		stmt.bindLong(17, entity.getExcelcloum());
		stmt.bindLong(18, entity.getVariable());
		stmt.bindLong(19, entity.getLock() ? 1L : 0L);

		Long textId = entity.getTextId();
		if (textId != null) {
			stmt.bindLong(20, textId);
		}

		Long barcodeId = entity.getBarcodeId();
		if (barcodeId != null) {
			stmt.bindLong(21, barcodeId);
		}

		Long timeId = entity.getTimeId();
		if (timeId != null) {
			stmt.bindLong(22, timeId);
		}

		Long serialId = entity.getSerialId();
		if (serialId != null) {
			stmt.bindLong(23, serialId);
		}

		Long shapeId = entity.getShapeId();
		if (shapeId != null) {
			stmt.bindLong(24, shapeId);
		}

		Long tableId = entity.getTableId();
		if (tableId != null) {
			stmt.bindLong(25, tableId);
		}

		Long logoId = entity.getLogoId();
		if (logoId != null) {
			stmt.bindLong(26, logoId);
		}
	}

	@Override
	protected final void attachEntity(ItemDB entity) {
		// After the base class registers the entity, the entity is given this DAO's session (null
		// when built with the one-argument constructor).
		super.attachEntity(entity);
		entity.__setDaoSession(daoSession);
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
		// The key is the first column of the item's block, so it is read at offset + 0; SQL NULL
		// gives a null key.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public ItemDB readEntity(Cursor cursor, int offset) {
		// Reads each column at offset plus its ordinal, so an item can be read from the middle of
		// a wider joined row. Nullable columns are tested with isNull first so that SQL NULL
		// becomes Java null.
		ItemDB entity = new ItemDB( //
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // templetId
				cursor.getInt(offset + 2), // type
				cursor.getFloat(offset + 3), // left
				cursor.getFloat(offset + 4), // top
				cursor.getFloat(offset + 5), // width
				cursor.getFloat(offset + 6), // height
				cursor.getInt(offset + 7), // scale
				cursor.getInt(offset + 8), // rotate
				cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // content
				cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // pic
				cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // datas
				cursor.getInt(offset + 12), // index
				cursor.getShort(offset + 13) != 0, // needPrint
				cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // excelname
				cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // exceldatas
				cursor.getInt(offset + 16), // excelcloum
				cursor.getInt(offset + 17), // variable
				cursor.getShort(offset + 18) != 0, // lock
				cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19), // textId
				cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // barcodeId
				cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21), // timeId
				cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22), // serialId
				cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23), // shapeId
				cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24), // tableId
				cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25) // logoId
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, ItemDB entity, int offset) {
		// Same column mapping as the constructing readEntity, but it overwrites the fields of an
		// existing instance in place.
		entity.setId(
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setTempletId(
				cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
		entity.setType(cursor.getInt(offset + 2));
		entity.setLeft(cursor.getFloat(offset + 3));
		entity.setTop(cursor.getFloat(offset + 4));
		entity.setWidth(cursor.getFloat(offset + 5));
		entity.setHeight(cursor.getFloat(offset + 6));
		entity.setScale(cursor.getInt(offset + 7));
		entity.setRotate(cursor.getInt(offset + 8));
		entity.setContent(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
		entity.setPic(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
		entity.setDatas(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
		entity.setIndex(cursor.getInt(offset + 12));
		entity.setNeedPrint(cursor.getShort(offset + 13) != 0);
		entity.setExcelname(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
		entity.setExceldatas(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
		entity.setExcelcloum(cursor.getInt(offset + 16));
		entity.setVariable(cursor.getInt(offset + 17));
		entity.setLock(cursor.getShort(offset + 18) != 0);
		entity.setTextId(
				cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
		entity.setBarcodeId(cursor.isNull(offset + 20) ? null
				: cursor.getLong(offset + 20));
		entity.setTimeId(
				cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
		entity.setSerialId(cursor.isNull(offset + 22) ? null
				: cursor.getLong(offset + 22));
		entity.setShapeId(cursor.isNull(offset + 23) ? null
				: cursor.getLong(offset + 23));
		entity.setTableId(cursor.isNull(offset + 24) ? null
				: cursor.getLong(offset + 24));
		entity.setLogoId(
				cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
	}

	@Override
	protected final Long updateKeyAfterInsert(ItemDB entity, long rowId) {
		// rowId is the id SQLite assigned on insert; storing it on the entity lets later updates
		// and deletes find the row.
		entity.setId(rowId);
		return rowId;
	}

	@Override
	public Long getKey(ItemDB entity) {
		// A null entity yields a null key instead of throwing.
		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	@Override
	public boolean hasKey(ItemDB entity) {
		// Only a non-null id counts as a key; an entity with a null id gets one assigned on
		// insert.
		return entity.getId() != null;
	}
	
	/**
	 * Lazily built query template for items of one templet, shared by all threads through
	 * forCurrentThread.
	 */
	private Query<ItemDB> templet_ItemListQuery;

	/** Internal query to resolve the "itemList" to-many relationship of Templet. */
	public List<ItemDB> _queryTemplet_ItemList(Long templetId) {
		// Synchronized so that concurrent first calls build the template only once; eq(null) just
		// creates parameter 0, which is filled per call.
		synchronized (this) {
			if (templet_ItemListQuery == null) {
				QueryBuilder<ItemDB> queryBuilder = queryBuilder();
				queryBuilder.where(Properties.TempletId.eq(null));
				templet_ItemListQuery = queryBuilder.build();
			}
		}
		// forCurrentThread returns a per-thread query instance, so setting parameter 0 here does
		// not disturb another thread's pending list().
		Query<ItemDB> query = templet_ItemListQuery.forCurrentThread();
		query.setParameter(0, templetId);
		return query.list();
	}


	/**
	 * Selects ITEM_DB columns under alias T, then each related table's columns under T0 to T6 in a
	 * fixed order; loadCurrentDeep reads the blocks in the same order.
	 */
	protected String getSelectDeep() {
		if (selectDeep == null) {
			StringBuilder builder = new StringBuilder("SELECT ");
			SqlUtils.appendColumns(builder, "T", getAllColumns());
			builder.append(',');
			SqlUtils.appendColumns(builder, "T0", daoSession.getTextDao().getAllColumns());
			builder.append(',');
			SqlUtils.appendColumns(builder, "T1", daoSession.getBarcodeDao().getAllColumns());
			builder.append(',');
			SqlUtils.appendColumns(builder, "T2", daoSession.getITimeDao().getAllColumns());
			builder.append(',');
			SqlUtils.appendColumns(builder, "T3", daoSession.getSerialDao().getAllColumns());
			builder.append(',');
			SqlUtils.appendColumns(builder, "T4", daoSession.getShapeDao().getAllColumns());
			builder.append(',');
			SqlUtils.appendColumns(builder, "T5", daoSession.getTableDBDao().getAllColumns());
			builder.append(',');
			SqlUtils.appendColumns(builder, "T6", daoSession.getLogoDao().getAllColumns());
			// LEFT JOIN keeps item rows whose foreign key is null or matches nothing; the related
			// columns for such rows come back NULL.
			builder.append(" FROM ITEM_DB T");
			builder.append(" LEFT JOIN TEXT T0 ON T.\"TEXT_ID\"=T0.\"_id\"");
			builder.append(" LEFT JOIN BARCODE T1 ON T.\"BARCODE_ID\"=T1.\"_id\"");
			builder.append(" LEFT JOIN ITIME T2 ON T.\"TIME_ID\"=T2.\"_id\"");
			builder.append(" LEFT JOIN SERIAL T3 ON T.\"SERIAL_ID\"=T3.\"_id\"");
			builder.append(" LEFT JOIN SHAPE T4 ON T.\"SHAPE_ID\"=T4.\"_id\"");
			builder.append(" LEFT JOIN TABLE_DB T5 ON T.\"TABLE_ID\"=T5.\"_id\"");
			builder.append(" LEFT JOIN LOGO T6 ON T.\"LOGO_ID\"=T6.\"_id\"");
			// The trailing space lets callers append "WHERE ..." without adding their own
			// separator.
			builder.append(' ');
			selectDeep = builder.toString();
		}
		return selectDeep;
	}
	
	/**
	 * Splits one joined row by column counts. For example, ITEM_DB has 26 columns, so the TEXT
	 * block starts at offset 26, and each later block starts where the previous DAO's columns end.
	 * The lock flag is passed to loadCurrent for the item itself.
	 */
	protected ItemDB loadCurrentDeep(Cursor cursor, boolean lock) {
		// The item is read from the start of the row, because getSelectDeep lists its columns
		// first.
		ItemDB entity = loadCurrent(cursor, 0, lock);
		int offset = getAllColumns().length;

		entity.setText(loadCurrentOther(daoSession.getTextDao(), cursor, offset));
		offset += daoSession.getTextDao().getAllColumns().length;

		entity.setBarcode(loadCurrentOther(daoSession.getBarcodeDao(), cursor, offset));
		offset += daoSession.getBarcodeDao().getAllColumns().length;

		entity.setTime(loadCurrentOther(daoSession.getITimeDao(), cursor, offset));
		offset += daoSession.getITimeDao().getAllColumns().length;

		entity.setSerial(loadCurrentOther(daoSession.getSerialDao(), cursor, offset));
		offset += daoSession.getSerialDao().getAllColumns().length;

		entity.setShape(loadCurrentOther(daoSession.getShapeDao(), cursor, offset));
		offset += daoSession.getShapeDao().getAllColumns().length;

		entity.setTable(loadCurrentOther(daoSession.getTableDBDao(), cursor, offset));
		offset += daoSession.getTableDBDao().getAllColumns().length;

		// LOGO is the last block, so the offset is not advanced after it.
		entity.setLogo(loadCurrentOther(daoSession.getLogoDao(), cursor, offset));

		return entity;    
	}

	
	public ItemDB loadDeep(Long key) {
		// Fails unless the DAO has exactly one primary-key column, since a single key value is
		// bound below.
		assertSinglePk();
		// A null key returns null without running a query.
		if (key == null) {
			return null;
		}

		StringBuilder builder = new StringBuilder(getSelectDeep());
		builder.append("WHERE ");
		// Appends an equality test on T's primary-key column with a placeholder, filled by the
		// key's string form.
		SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
		String sql = builder.toString();
		
		String[] keyArray = new String[] { key.toString() };
		Cursor cursor = db.rawQuery(sql, keyArray);
		
		try {
			// No row means no such key, so null is returned; more than one row is reported as an
			// IllegalStateException carrying the row count.
			boolean available = cursor.moveToFirst();
			if (!available) {
				return null;
			} else if (!cursor.isLast()) {
				throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
			}
			// Passes true so loadCurrent takes the identity-scope lock itself, because no outer
			// lock is held here.
			return loadCurrentDeep(cursor, true);
		} finally {
			// The cursor is closed on every exit path, including the early return and the
			// exception.
			cursor.close();
		}
	}
	
	
	/** Reads all available rows from the given cursor and returns a list of new ItemDB objects. */
	public List<ItemDB> loadAllDeepFromCursor(Cursor cursor) {
		// The list is presized to the cursor's row count; an empty cursor returns an empty list
		// without ever locking the identity scope.
		int count = cursor.getCount();
		List<ItemDB> list = new ArrayList<ItemDB>(count);
		
		if (cursor.moveToFirst()) {
			// The identity scope can be null; when present, it is locked once for the whole loop
			// and space is reserved for all rows, which is why each row below is loaded with lock
			// set to false.
			if (identityScope != null) {
				identityScope.lock();
				identityScope.reserveRoom(count);
			}
			try {
				do {
					list.add(loadCurrentDeep(cursor, false));
				} while (cursor.moveToNext());
			} finally {
				// Unlocking in finally releases the scope even if reading a row throws.
				if (identityScope != null) {
					identityScope.unlock();
				}
			}
		}
		return list;
	}
	
	/**
	 * Takes ownership of the cursor: it is closed whether reading succeeds or throws.
	 */
	protected List<ItemDB> loadDeepAllAndCloseCursor(Cursor cursor) {
		try {
			return loadAllDeepFromCursor(cursor);
		} finally {
			cursor.close();
		}
	}
	

	/** A raw-style query where you can pass any WHERE clause and arguments. */
	public List<ItemDB> queryDeep(String where, String... selectionArg) {
		// The where text is appended verbatim after the deep prefix, so it must start with a
		// clause keyword such as WHERE and refer to the aliases T and T0 to T6. The selectionArg
		// values fill its "?" placeholders, and an empty string returns every joined row.
		Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
		return loadDeepAllAndCloseCursor(cursor);
	}
 


    /** Properties of entity ItemDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
	public static class Properties {
		public final static Property Id = new Property(0, Long.class, "id",
				true, "_id");
		public final static Property TempletId = new Property(1, Long.class,
				"templetId", false, "TEMPLET_ID");
		public final static Property Type = new Property(2, int.class, "type",
				false, "TYPE");
		public final static Property Left = new Property(3, float.class, "left",
				false, "LEFT");
		public final static Property Top = new Property(4, float.class, "top",
				false, "TOP");
		public final static Property Width = new Property(5, float.class,
				"width", false, "WIDTH");
		public final static Property Height = new Property(6, float.class,
				"height", false, "HEIGHT");
		public final static Property Scale = new Property(7, int.class, "scale",
				false, "SCALE");
		public final static Property Rotate = new Property(8, int.class,
				"rotate", false, "ROTATE");
		public final static Property Content = new Property(9, String.class,
				"content", false, "CONTENT");
		public final static Property Pic = new Property(10, String.class,
				"pic", false, "PIC");
		public final static Property Datas = new Property(11, String.class,
				"datas", false, "DATAS");
		public final static Property Index = new Property(12, int.class,
				"index", false, "INDEX");
		public final static Property NeedPrint = new Property(13, boolean.class,
				"needPrint", false, "NEED_PRINT");
		public final static Property Excelname = new Property(14, String.class,
				"excelname", false, "EXCELNAME");
		public final static Property Exceldatas = new Property(15, String.class,
				"exceldatas", false, "EXCELDATAS");
		public final static Property Excelcloum = new Property(16, int.class,
				"excelcloum", false, "EXCELCLOUM");
		public final static Property Variable = new Property(17, int.class,
				"variable", false, "VARIABLE");
		public final static Property Lock = new Property(18, boolean.class,
				"lock", false, "LOCK");
		public final static Property TextId = new Property(19, Long.class,
				"textId", false, "TEXT_ID");
		public final static Property BarcodeId = new Property(20, Long.class,
				"barcodeId", false, "BARCODE_ID");
		public final static Property TimeId = new Property(21, Long.class,
				"timeId", false, "TIME_ID");
		public final static Property SerialId = new Property(22, Long.class,
				"serialId", false, "SERIAL_ID");
		public final static Property ShapeId = new Property(23, Long.class,
				"shapeId", false, "SHAPE_ID");
		public final static Property TableId = new Property(24, Long.class,
				"tableId", false, "TABLE_ID");
		public final static Property LogoId = new Property(25, Long.class,
				"logoId", false, "LOGO_ID");
	};

	/**
	 * Reports that ItemDB entities may be changed and written back after they are loaded.
	 */
	@Override
	protected final boolean isEntityUpdateable() {
		return true;
	}

}
