package l00;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * greenDAO's WhereCondition under its shrunk name: one condition of a query's WHERE clause.
 */
public class k_2 implements WhereCondition {
    final WhereCondition condition;

    public k_2(WhereCondition condition) {
        this.condition = condition;
    }

    @Override
    public void appendTo(StringBuilder builder, String tableAlias) {
        condition.appendTo(builder, tableAlias);
    }

    @Override
    public void appendValuesTo(List<Object> values) {
        condition.appendValuesTo(values);
    }
}
