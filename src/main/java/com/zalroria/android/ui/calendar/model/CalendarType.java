/*
 * Represents a calendar period, either a month (type 1) or a span (type 2), with a start time in
 * milliseconds, an end and a display label. Setting the time recomputes the end and then the
 * label, because a span's label reads the end. The constructor is private, so other code picks a
 * type through the factories. Equality compares only type and start time.
 */
package com.zalroria.android.ui.calendar.model;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.calendar.CalendarUtil;
import com.zalroria.android.utils.DateTime;
import com.google.gson.annotations.SerializedName;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class CalendarType
{
    @SerializedName( "text" )
    public String text;

    @SerializedName( "time" )
    public long time;

    @SerializedName( "end" )
    public long end;

    @SerializedName( "type" )
    public int type;

    public static CalendarType fromCalendarDay(
            CalendarDay day )
    {
        Calendar calendar = Calendar.getInstance();
        // Clearing to epoch 0 before setting year, month and day 1 makes the time-of-day fields
        // take their epoch values in the default zone rather than the current time. As a result,
        // one day always maps to the same millis.
        calendar.setTimeInMillis( 0 );
        calendar.set( day.getYear(),
                day.getMonth(),
                1 );
        return createMonth( calendar );
    }

    public static CalendarType createMonth(
            Calendar calendar )
    {
        // Type 1 is what isMonth tests; type 2 is what isSpan tests.
        CalendarType type = new CalendarType( 1
        );
        type.setTime( calendar.getTimeInMillis() );
        return type;
    }

    public static CalendarType createSpan(
            Calendar calendar )
    {
        CalendarType type = new CalendarType( 2
        );
        type.setTime( calendar.getTimeInMillis() );
        return type;
    }

    // The end lies six days after the start
    private void updateEnd()
    {
        // This also runs for months, not just spans. Adding to Calendar.DATE keeps the wall-clock
        // time across month ends.
        Calendar calendar = getCalendar();
        calendar.add( Calendar.DATE,
                6 );
        setEnd( calendar.getTimeInMillis() );
    }

    /**
     * Months use CalendarUtil.formatMonthOrYear. A span formats its start with pattern "M月d日" and
     * its end with "d日", and switches to "M月d日" only when the two months differ.
     */
    private void updateText()
    {
        String text;
        if ( isMonth() ) {
            text = CalendarUtil.formatMonthOrYear(
                    getTime() );
        } else {
            String format = "d日";
            if ( ! DateTime.formatMillis( getTime(),
                    "M月" ).equals(
                    DateTime.formatMillis( getEnd(),
                            "M月" ) ) ) {
                format = "M月d日";
            }
            text = DateTime.formatMillis( getTime(),
                    "M月d日" ) + "\uFF0D" +
                   DateTime.formatMillis( getEnd(),
                           format );
        }
        setText( text );
    }

    public Calendar getCalendar()
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis( getTime() );
        return calendar;
    }

    public long getEnd()
    {
        return this.end;
    }

    public int getIconRes()
    {
        // Calendar.MONTH is zero-based, so 0 is January and the default branch covers 11.
        switch( getCalendar().get( Calendar.MONTH
        ) ) {
            case 0:
                return R.drawable.ic_calendar_01_jan;
            case 1:
                return R.drawable.ic_calendar_02_feb;
            case 2:
                return R.drawable.ic_calendar_03_mar;
            case 3:
                return R.drawable.ic_calendar_04_apr;
            case 4:
                return R.drawable.ic_calendar_05_may;
            case 5:
                return R.drawable.ic_calendar_06_jun;
            case 6:
                return R.drawable.ic_calendar_07_jul;
            case 7:
                return R.drawable.ic_calendar_08_aug;
            case 8:
                return R.drawable.ic_calendar_09_sep;
            case 9:
                return R.drawable.ic_calendar_10_oct;
            case 10:
                return R.drawable.ic_calendar_11_nov;
            default:
                return R.drawable.ic_calendar_12_dec;
        }
    }

    public String getText()
    {
        return this.text;
    }

    public long getTime()
    {
        return this.time;
    }

    public int getType()
    {
        return this.type;
    }

    /**
     * The window opens one day before the start and closes at the end, with both bounds exclusive.
     * The time must also share the start's month, ignoring the year. For example, with start Mar
     * 28 and end Apr 3, Apr 1 fails the month test, while Mar 27 at noon passes.
     */
    public boolean isInRange( long timeInMillis
    )
    {
        Calendar now = Calendar.getInstance();
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        start.setTimeInMillis(
                getTime() - TimeUnit.DAYS.toMillis( 1 )
        );
        end.setTimeInMillis( getEnd() );
        now.setTimeInMillis( timeInMillis );

        if ( getCalendar().get( Calendar.MONTH ) !=
             now.get( Calendar.MONTH ) ) {
            return false ;
        }
        return now.getTime().after( start.getTime()
        ) && now.getTime().before( end.getTime() );
    }

    public boolean isMonth()
    {
        return getType() == 1;
    }

    public boolean isSpan()
    {
        return getType() == 2;
    }

    public void setEnd( long end )
    {
        this.end = end;
    }

    public void setText( String text )
    {
        this.text = text;
    }

    /**
     * Set the time only through this method, so that end and text stay in step with it; the end
     * must be updated first because span text reads it.
     */
    public void setTime( long time )
    {
        this.time = time;
        updateEnd();
        updateText();
    }

    private CalendarType( int type )
    {
        this.type = type;
    }

    @Override
    public boolean equals( Object otherObject )
    {
        if ( this == otherObject ) {
            return true;
        }
        if ( !( otherObject instanceof
                CalendarType ) ) {
            return false;
        }
        CalendarType otherItem = (
                (CalendarType)otherObject );
        return ( this.getType() == otherItem.getType()
                 && this.getTime() ==
                    otherItem.getTime() );
    }
}
