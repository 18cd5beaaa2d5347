/*
 * Gives each DAO reflective entity mapping: the constructor resolves one Field per DaoConfig
 * property, readEntity and readKey copy cursor columns into those fields from a starting offset,
 * and bindValues writes them back as statement parameters in the same order. The properties and
 * fields arrays are index-aligned, so column offset+i, field i and parameter i+1 refer to one
 * property. updateKeyAfterInsert puts the insert's row id into a Long key, and createEntityTable
 * builds the schema from a Properties class's static fields.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The DAOs' shared part: each column of Properties is read into and bound from the entity's field
 * of the same name. Dates are stored as milliseconds, booleans as 0/1 and enums by name.
 */
public abstract class EntityDao<T, K> extends AbstractDao<T, K> {
    private final Class<T> entityClass;
    private final Property[] properties;
    private final Field[] fields;
    /**
     * Index of the primary key in properties, or -1 when the config has none, which makes readKey
     * and getKey return null.
     */
    private final int pkOrdinal;

    protected EntityDao(DaoConfig config, DaoSession daoSession, Class<T> entityClass) {
        super(config, daoSession);
        this.entityClass = entityClass;
        this.properties = config.properties;
        this.fields = new Field[properties.length];
        for (int i = 0; i < properties.length; i++) {
            // A column without a matching field fails construction with DaoException, so a renamed
            // field breaks the DAO when it is created rather than at the first query.
            fields[i] = field(entityClass, properties[i].name);
        }
        this.pkOrdinal = config.pkProperty == null ? -1 : config.pkProperty.ordinal;
    }

    private static Field field(Class<?> type, String name) {
        // Walks from the class up through its superclasses, so a column may map to an inherited
        // field; Friend declares only id, so FriendDao's other columns can only resolve this way.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new DaoException("No field " + name + " in " + type.getName());
    }

    Class<T> entityClass() {
        return entityClass;
    }

    /** Every row the cursor holds; related rows load on first use. */
    public List<T> loadAllDeepFromCursor(Cursor cursor) {
        return loadAllFromCursor(cursor);
    }

    /**
     * SQL NULL gives null for every type. A Boolean is true for any nonzero short, so 2 reads as
     * true; an enum whose stored name matches no constant reads as null; any type not listed,
     * String included, is read as text.
     */
    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (cursor.isNull(index)) {
            return null;
        }
        if (type == Long.class) {
            return cursor.getLong(index);
        } else if (type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == Boolean.class) {
            return cursor.getShort(index) != 0;
        } else if (type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == Date.class) {
            return new Date(cursor.getLong(index));
        } else if (type.isEnum()) {
            for (Object constant : type.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(cursor.getString(index))) {
                    return constant;
                }
            }
            return null;
        }
        return cursor.getString(index);
    }

    @Override
    public T readEntity(Cursor cursor, int offset) {
        try {
            T entity = entityClass.getDeclaredConstructor().newInstance();
            readEntity(cursor, entity, offset);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new DaoException(e);
        }
    }

    @Override
    public void readEntity(Cursor cursor, T entity, int offset) {
        try {
            for (int i = 0; i < fields.length; i++) {
                // Assumes the cursor's columns follow properties order from offset; with offset 0
                // a DrinkingWindow takes ID from column 0 and END_YEAR from column 2.
                Object value = read(cursor, offset + i, properties[i].type);
                // A null is not written into a primitive field, since Field.set would reject it;
                // such a field keeps its current value, while boxed fields receive the null.
                if (value != null || !fields[i].getType().isPrimitive()) {
                    fields[i].set(entity, value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new DaoException(e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public K readKey(Cursor cursor, int offset) {
        return pkOrdinal < 0 ? null : (K) read(cursor, offset + pkOrdinal, properties[pkOrdinal].type);
    }

    private Object value(T entity, int i) {
        try {
            return fields[i].get(entity);
        } catch (IllegalAccessException e) {
            throw new DaoException(e);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, T entity) {
        // Needed because a null value binds nothing below; without clearing, a reused statement
        // would keep the previous entity's value for that parameter instead of NULL.
        stmt.clearBindings();
        for (int i = 0; i < fields.length; i++) {
            Object value = value(entity, i);
            if (value instanceof Long || value instanceof Integer) {
                stmt.bindLong(i + 1, ((Number) value).longValue());
            } else if (value instanceof Boolean) {
                stmt.bindLong(i + 1, (Boolean) value ? 1L : 0L);
            } else if (value instanceof Double || value instanceof Float) {
                stmt.bindDouble(i + 1, ((Number) value).doubleValue());
            } else if (value instanceof Date) {
                // Epoch milliseconds, matching the getLong read in read().
                stmt.bindLong(i + 1, ((Date) value).getTime());
            } else if (value instanceof Enum) {
                // Stored by name(), so renaming a constant makes existing rows read back as null
                // for that column.
                stmt.bindString(i + 1, ((Enum<?>) value).name());
            } else if (value != null) {
                stmt.bindString(i + 1, value.toString());
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, T entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final K updateKeyAfterInsert(T entity, long rowId) {
        // Only a Long key receives the row id; other key types keep what the entity held. An
        // INTEGER PRIMARY KEY column holds the row id in SQLite, so after inserting a LabelScan
        // its local_id field equals the new row's key, and that value is returned.
        if (pkOrdinal >= 0 && properties[pkOrdinal].type == Long.class) {
            try {
                fields[pkOrdinal].set(entity, rowId);
            } catch (IllegalAccessException e) {
                throw new DaoException(e);
            }
        }
        return getKey(entity);
    }

    @Override
    @SuppressWarnings("unchecked")
    public K getKey(T entity) {
        return entity == null || pkOrdinal < 0 ? null : (K) value(entity, pkOrdinal);
    }

    @Override
    public boolean hasKey(T entity) {
        return getKey(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** CREATE TABLE for the columns of a DAO's Properties class, in ordinal order. */
    protected static void createEntityTable(Database db, boolean ifNotExists, String tablename, Class<?> propertiesClass) {
        List<Property> columns = new ArrayList<>();
        for (Field field : propertiesClass.getDeclaredFields()) {
            // Takes each static Property field and ignores the rest; getDeclaredFields gives no
            // guaranteed order, hence the sort by ordinal below.
            if (Modifier.isStatic(field.getModifiers()) && Property.class.isAssignableFrom(field.getType())) {
                try {
                    columns.add((Property) field.get(null));
                } catch (IllegalAccessException e) {
                    throw new DaoException(e);
                }
            }
        }
        columns.sort((a, b) -> a.ordinal - b.ordinal);
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(ifNotExists ? "IF NOT EXISTS " : "")
                .append('"').append(tablename).append("\" (");
        for (int i = 0; i < columns.size(); i++) {
            Property column = columns.get(i);
            Class<?> type = column.type;
            // Strings and enums become TEXT, Double and Float become REAL, and every other type
            // becomes INTEGER, including Long, Integer, Boolean and Date; FriendDao's Boolean
            // IS_FOLLOWING thus becomes INTEGER.
            String sqlType = type == String.class || type.isEnum() ? "TEXT"
                    : type == Double.class || type == Float.class ? "REAL" : "INTEGER";
            sql.append(i > 0 ? "," : "").append('"').append(column.columnName).append("\" ").append(sqlType);
            if (column.primaryKey) {
                sql.append(" PRIMARY KEY");
            }
        }
        // For GrapeDao with ifNotExists true this runs CREATE TABLE IF NOT EXISTS "GRAPE" ("ID"
        // INTEGER PRIMARY KEY,"NAME" TEXT);
        db.execSQL(sql.append(");").toString());
    }

    protected static void dropEntityTable(Database db, boolean ifExists, String tablename) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + tablename + "\"");
    }
}
