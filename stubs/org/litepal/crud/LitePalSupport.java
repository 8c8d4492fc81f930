// Stand-in for LitePal (org.litepal): base class of a stored model; each instance is one row of its class's table.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.SQLException;

import java.util.List;

public class LitePalSupport {
    /** The row id, 0 while not saved. */
    transient long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts this model, or rewrites its row if already saved; false if the database refused. */
    public boolean save() {
        try {
            ContentValues values = TableMapper.values(this, false);
            String table = TableMapper.table(getClass());
            if (isSaved()) {
                TableMapper.db(getClass()).update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)});
            } else {
                baseObjId = TableMapper.db(getClass()).insertOrThrow(table, null, values);
            }
            return true;
        } catch (SQLException e) {
            return false;
        }
    }

    /** Rewrites every row matching the conditions with this model, or inserts it when none match. */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        List<? extends LitePalSupport> matches = TableMapper.query(getClass(), conditions, null, null);
        if (matches.isEmpty()) {
            return save();
        }
        for (LitePalSupport match : matches) {
            baseObjId = match.baseObjId;
            if (!save()) {
                return false;
            }
        }
        return true;
    }

    /** Sets, in the row with this id, the fields of this model that hold something other than null, 0 or false. */
    public int update(long id) {
        return updateAll("id = ?", String.valueOf(id));
    }

    /** Like update(id), for every row matching the conditions (all rows when none); returns how many changed. */
    public int updateAll(String... conditions) {
        ContentValues values = TableMapper.values(this, true);
        if (values.size() == 0) {
            return 0;
        }
        return TableMapper.db(getClass()).update(TableMapper.table(getClass()), values,
                TableMapper.clause(conditions), TableMapper.args(conditions));
    }

    /** Deletes this model's row; returns how many rows went. */
    public int delete() {
        if (!isSaved()) {
            return 0;
        }
        int count = TableMapper.db(getClass()).delete(TableMapper.table(getClass()), "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return count;
    }
}
