// Stand-in for LitePal: static queries over the app's SQLite database, one table per model class.
package org.litepal;

import android.content.Context;
import android.database.DatabaseUtils;

import org.litepal.crud.ModelTable;

/**
 * Has only some of LitePal's static methods; find, findAll and findFirst are absent.
 */
public class LitePal {

    public static void initialize(Context context) {
        ModelTable.init(context);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static int count(Class<?> modelClass) {
        return (int) DatabaseUtils.queryNumEntries(ModelTable.db(modelClass), ModelTable.table(modelClass));
    }

    public static int delete(Class<?> modelClass, long id) {
        return ModelTable.db(modelClass).delete(ModelTable.table(modelClass), "id = ?", new String[]{String.valueOf(id)});
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return ModelTable.db(modelClass).delete(ModelTable.table(modelClass),
                ModelTable.clause(conditions), ModelTable.args(conditions));
    }
}
