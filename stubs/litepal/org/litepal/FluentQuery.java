// Stand-in for LitePal's FluentQuery: a where clause and an order, then find.
package org.litepal;

import org.litepal.crud.ModelTable;

import java.util.List;

/**
 * LitePal's FluentQuery also offers select, limit and offset; this one doesn't.
 */
public class FluentQuery {
    private String[] conditions;
    private String orderBy;

    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public FluentQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return ModelTable.read(modelClass, ModelTable.db(modelClass).query(ModelTable.table(modelClass), null,
                ModelTable.clause(conditions), ModelTable.args(conditions), null, null, orderBy));
    }
}
