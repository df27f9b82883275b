// Stand-in for LitePal's LitePalSupport: a model object saved as one row of its class's table.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class LitePalSupport {
    /** Row id once saved or read, 0 before. */
    transient long baseObjId;

    /** Inserts this object, or updates its row when it was saved before. */
    public boolean save() {
        try {
            SQLiteDatabase db = ModelTable.db(getClass());
            ContentValues values = ModelTable.values(this);
            String table = ModelTable.table(getClass());
            if (baseObjId > 0 && db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0) {
                return true;
            }
            long id = db.insert(table, null, values);
            if (id == -1) return false;
            baseObjId = id;
            ModelTable.setId(this, id);
            return true;
        } catch (IllegalAccessException e) {
            return false;
        }
    }

    /**
     * Updates every row matching the conditions (a where clause with ? placeholders, then its
     * values) with this object's values; saves it as a new row when none matches.
     */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) return save();
        try {
            SQLiteDatabase db = ModelTable.db(getClass());
            String table = ModelTable.table(getClass());
            String where = ModelTable.clause(conditions);
            String[] args = ModelTable.args(conditions);
            long firstId;
            try (Cursor cursor = db.query(table, new String[]{"id"}, where, args, null, null, "id")) {
                if (!cursor.moveToFirst()) return save();
                firstId = cursor.getLong(0);
            }
            db.update(table, ModelTable.values(this), where, args);
            baseObjId = firstId;
            ModelTable.setId(this, firstId);
            return true;
        } catch (IllegalAccessException e) {
            return false;
        }
    }
}
