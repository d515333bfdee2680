/*
 * Maps PushData objects to rows of PUSH_DATA for greenDAO. Writes go through bindValues, which
 * fills statement parameters 1 to 8 from the entity. Reads go through readEntity, which takes
 * cursor columns offset+0 to offset+7. Both follow the ordinal order of Properties and the column
 * order of createTable. Extras pass through one PushChildConvert in both directions, and an insert
 * writes the generated row id back into the entity.
 */
package com.privetix.kaoyan.jpush.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.privetix.kaoyan.jpush.PushChildConvert;
import com.privetix.kaoyan.jpush.bean.PushChild;
import com.privetix.kaoyan.jpush.bean.PushData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PUSH_DATA".
 */
public class PushDataDao extends AbstractDao<PushData, Long> {

    public static final String TABLENAME = "PUSH_DATA";

    /**
     * Properties of entity PushData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal equals its column's position in createTable and its cursor
         * offset; the id maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Message = new Property(2, String.class, "message", false, "MESSAGE");
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
        public final static Property Status = new Property(4, int.class, "status", false, "STATUS");
        public final static Property InformType = new Property(5, String.class, "informType", false, "INFORM_TYPE");
        public final static Property Contentid = new Property(6, String.class, "contentid", false, "CONTENTID");
        /**
         * Typed as String because the column holds the converter's text, not a PushChild.
         */
        public final static Property Extras = new Property(7, String.class, "extras", false, "EXTRAS");
    }

    /**
     * One converter serves both writing and reading extras.
     */
    private final PushChildConvert extrasConverter = new PushChildConvert();

    public PushDataDao(DaoConfig config) {
        super(config);
    }

    public PushDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and leaves an
        // existing table alone; with false it fails if the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // STATUS is NOT NULL because the entity holds a primitive int; every other column may be
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PUSH_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"MESSAGE\" TEXT," + // 2: message
                "\"TIME\" TEXT," + // 3: time
                "\"STATUS\" INTEGER NOT NULL ," + // 4: status
                "\"INFORM_TYPE\" TEXT," + // 5: informType
                "\"CONTENTID\" TEXT," + // 6: contentid
                "\"EXTRAS\" TEXT);"); // 7: extras
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUSH_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PushData entity) {
        // Clearing first matters because null fields are skipped below; without it, a value bound
        // for the previous entity would be written again in their place.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // The parameter index is the ordinal plus one. A null id stays unbound, so the insert
            // passes NULL and SQLite assigns the next row id.
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(3, message);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
        // Always bound, so an unset status is stored as 0.
        stmt.bindLong(5, entity.getStatus());

        String informType = entity.getInformType();
        if (informType != null) {
            stmt.bindString(6, informType);
        }

        String contentid = entity.getContentid();
        if (contentid != null) {
            stmt.bindString(7, contentid);
        }

        PushChild extras = entity.getExtras();
        if (extras != null) {
            // A null extras object leaves the column NULL instead of being converted.
            stmt.bindString(8, extrasConverter.convertToDatabaseValue(extras));
        }
    }

    /**
     * Binds the same values as the DatabaseStatement variant; a change to one must be made in
     * both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PushData entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(3, message);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
        stmt.bindLong(5, entity.getStatus());

        String informType = entity.getInformType();
        if (informType != null) {
            stmt.bindString(6, informType);
        }

        String contentid = entity.getContentid();
        if (contentid != null) {
            stmt.bindString(7, contentid);
        }

        PushChild extras = entity.getExtras();
        if (extras != null) {
            stmt.bindString(8, extrasConverter.convertToDatabaseValue(extras));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, giving null for a NULL _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PushData readEntity(Cursor cursor, int offset) {
        // The offset lets a row start at any cursor column; for example, offset 3 reads id from
        // column 3 and extras from column 10. Status needs no null check because its column is NOT
        // NULL.
        PushData entity = new PushData( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // message
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // time
                cursor.getInt(offset + 4), // status
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // informType
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // contentid
                cursor.isNull(offset + 7) ? null : extrasConverter.convertToEntityProperty(cursor.getString(offset + 7)) // extras
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PushData entity, int offset) {
        // Overwrites every field of the given object from the row, so an already held instance can
        // be refreshed in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMessage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.getInt(offset + 4));
        entity.setInformType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContentid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // A NULL column sets extras to null without calling the converter.
        entity.setExtras(cursor.isNull(offset + 7) ? null : extrasConverter.convertToEntityProperty(cursor.getString(offset + 7)));
    }

    @Override
    protected final Long updateKeyAfterInsert(PushData entity, long rowId) {
        // Writing the row id back gives the entity a key, so later updates and deletes find its
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PushData entity) {
        // A null entity gives a null key instead of failing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PushData entity) {
        // True once an entity has been inserted or loaded, since both of these set the id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls on PushData entities.
        return true;
    }

}
