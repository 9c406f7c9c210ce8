/*
 * Abstract base for a transit stop event. It holds a line, name, operator, date, the cancelled,
 * delayed and predicted flags, and real-time info. Subclasses fill the protected fields. This
 * class exposes them, returns the date as a copy, and defines equality and hashing over every
 * field.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.Line;
import com.here.android.mpa.urbanmobility.Operator;
import com.here.android.mpa.urbanmobility.RealTimeInfo;

import java.util.Date;

public abstract class TransitInfo
{
    protected Line line;
    protected String name;
    protected Operator operator;
    protected Date date;
    protected boolean cancelled;
    protected boolean delayed;
    protected boolean predicted;
    protected RealTimeInfo realTimeInfo;

    public Line getLine()
    {
        return line;
    }

    public String getName()
    {
        return name;
    }

    public Operator getOperator()
    {
        return operator;
    }

    public Date getDate()
    {
        // Returns a new Date so callers cannot change the stored time; a null date stays null.
        return date != null ? new Date(date.getTime()) : null;
    }

    public boolean isCancelled()
    {
        return cancelled;
    }

    public RealTimeInfo getRealTimeInfo()
    {
        return realTimeInfo;
    }

    public boolean isDelayed()
    {
        return delayed;
    }

    public boolean isPredicted()
    {
        return predicted;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }

        // The getClass comparison means instances of two different subclasses never compare equal,
        // even with identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TransitInfo that = (TransitInfo) o;

        // name is compared without a null check, so subclasses must set it. Every other reference
        // field may be null and then matches only another null.
        if (cancelled != that.cancelled
                || delayed != that.delayed
                || predicted != that.predicted
                || (line != null ? !line.equals(that.line) : that.line != null)
                || !name.equals(that.name)
                || (operator != null ? !operator.equals(that.operator) : that.operator != null)
                || (date != null ? !date.equals(that.date) : that.date != null)
                || (realTimeInfo != null ? !realTimeInfo.equals(that.realTimeInfo) : that.realTimeInfo != null))
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        // Seeds the hash with line's hash and folds name in at once. For example, a null line and
        // an empty name give 31*0+0 = 0 before the remaining fields are mixed in.
        int result = 31 * (line != null ? line.hashCode() : 0) + name.hashCode();
        result = 31 * result + (operator != null ? operator.hashCode() : 0);
        result = 31 * result + (date != null ? date.hashCode() : 0);
        result = 31 * result + (realTimeInfo != null ? realTimeInfo.hashCode() : 0);
        result = 31 * result + (cancelled ? 1 : 0);
        result = 31 * result + (delayed ? 1 : 0);
        result = 31 * result + (predicted ? 1 : 0);
        return result;
    }

    /**
     * Returns the date formatted as text.
     *
     * @return Formatted date, or an empty string if there is no date
     */
    public String getFormattedDate()
    {
        return date != null ? com.here.a.a.a.s.a(date) : "";
    }
}
