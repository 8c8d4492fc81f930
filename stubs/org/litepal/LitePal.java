// Stand-in for LitePal (org.litepal): a small ORM on the app's SQLite database (see crud.TableMapper).
package org.litepal;

import android.content.Context;

import org.litepal.crud.LitePalSupport;
import org.litepal.crud.TableMapper;

import java.util.Collection;
import java.util.List;

public class LitePal {
    public static void initialize(Context context) {
        TableMapper.init(context);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery().find(modelClass);
    }

    public static int count(Class<?> modelClass) {
        return new FluentQuery().count(modelClass);
    }

    /** Deletes the rows matching the conditions (all rows when none); returns how many went. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return TableMapper.db(modelClass).delete(TableMapper.table(modelClass),
                TableMapper.clause(conditions), TableMapper.args(conditions));
    }

    /** Saves each model in one transaction. */
    public static <T extends LitePalSupport> void saveAll(Collection<T> models) {
        if (models == null || models.isEmpty()) {
            return;
        }
        android.database.sqlite.SQLiteDatabase db = TableMapper.db(models.iterator().next().getClass());
        db.beginTransaction();
        try {
            for (T model : models) {
                model.save();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
