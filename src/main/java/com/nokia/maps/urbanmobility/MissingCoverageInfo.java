/*
 * Builds a value object that describes a gap in transit coverage from a backend record `y`: a
 * coverage type plus the operators and lines that are affected. The constructor passes each
 * backend operator and line through its adapter and that adapter's static conversion, so the
 * stored lists hold public API objects. The getters return read-only views, and equals and
 * hashCode use all three fields. toMissingCoverage wraps an instance in the public MissingCoverage
 * type through the factory installed by setMissingCoverageFactory.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.CoverageType;
import com.here.android.mpa.urbanmobility.Line;
import com.here.android.mpa.urbanmobility.MissingCoverage;
import com.here.android.mpa.urbanmobility.Operator;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.ObjectFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class MissingCoverageInfo
{
    static {
        ClassInitializer.initialize(MissingCoverage.class);
    }

    private static ObjectFactory<MissingCoverage, MissingCoverageInfo> missingCoverageFactory;

    private CoverageType coverageType;
    private List<Operator> operators;
    private List<Line> lines;

    public MissingCoverageInfo(com.here.a.a.a.a.y data)
    {
        // When data.a.c() is false the field becomes CoverageType.UNKNOWN. hashCode calls
        // coverageType.hashCode() with no null check, so this field needs a value.
        coverageType = data.a.c()
                ? CoverageTypeConverter.toCoverageType(data.a.b())
                : CoverageType.UNKNOWN;

        Collection<com.here.a.a.a.a.ac> ops = data.b();
        // Empty input shares Collections.emptyList() instead of allocating a list. Both forms
        // compare the same under List.equals, which compares element by element.
        if (!ops.isEmpty()) {
            operators = new ArrayList<Operator>(ops.size());
            for (com.here.a.a.a.a.ac op : ops) {
                // Each backend operator is wrapped in an OperatorAdapter and converted to the
                // public Operator. The list keeps the source's iteration order, which matters
                // because List.equals is order-sensitive.
                operators.add(OperatorAdapter.toOperator(new OperatorAdapter(op)));
            }
        } else {
            operators = Collections.emptyList();
        }

        Collection<com.here.a.a.a.a.s> ls = data.a();
        if (!ls.isEmpty()) {
            lines = new ArrayList<Line>(ls.size());
            for (com.here.a.a.a.a.s l : ls) {
                lines.add(LineImpl.toLine(new LineImpl(l)));
            }
        } else {
            lines = Collections.emptyList();
        }

    }

    public CoverageType getCoverageType()
    {
        return coverageType;
    }

    public Collection<Operator> getOperators()
    {
        // A read-only view, so callers cannot alter the stored list.
        return Collections.unmodifiableCollection(operators);
    }

    public Collection<Line> getLines()
    {
        return Collections.unmodifiableCollection(lines);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MissingCoverageInfo that = (MissingCoverageInfo) o;

        if (coverageType != that.coverageType
                || !operators.equals(that.operators)
                || !lines.equals(that.lines))
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        int result = coverageType.hashCode();
        result = 31 * result + operators.hashCode();
        result = 31 * result + lines.hashCode();
        return result;
    }

    public static void setMissingCoverageFactory(ObjectFactory<MissingCoverage, MissingCoverageInfo> mcf)
    {
        missingCoverageFactory = mcf;
    }

    static MissingCoverage toMissingCoverage(MissingCoverageInfo missingCoverageInfo)
    {
        // Null input gives null. Any other input dereferences the factory field directly, so
        // setMissingCoverageFactory must have been called first.
        return missingCoverageInfo != null ? missingCoverageFactory.create(missingCoverageInfo) : null;
    }
}
