// Stand-in for LitePal (org.litepal): a query being built (conditions, order), run against one model class.
package org.litepal;

import org.litepal.crud.TableMapper;

import java.util.List;

public class FluentQuery {
    String[] conditions;
    String orderBy;

    /** The where clause first, then one value per ? in it. */
    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    /** An ORDER BY expression such as "lastTime desc". */
    public FluentQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return TableMapper.query(modelClass, conditions, orderBy, null);
    }

    /** The first match, or null. */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = TableMapper.query(modelClass, conditions, orderBy, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public int count(Class<?> modelClass) {
        return (int) android.database.DatabaseUtils.queryNumEntries(TableMapper.db(modelClass),
                TableMapper.table(modelClass), TableMapper.clause(conditions), TableMapper.args(conditions));
    }
}
