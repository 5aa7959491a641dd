/*
 * Turns x-axis values, read as day counts from a fixed base date, into axis labels, and keeps a
 * separate TextView showing a month and two-digit year. It expects calls in rising x order within
 * a drawing pass. A value below the previous one starts a new pass, which resets the TextView from
 * the lowest visible day. Within a pass, the first label of each new month shows the month name
 * and the other labels show the day number. All conversions share one Calendar instance.
 */
package app.chart;

import android.widget.TextView;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class MonthDayAxisFormatter extends ValueFormatter {

    /**
     * This starts far above any day value, so the very first call is treated as the start of a
     * pass.
     */
    public float previousX = 1000000000f;
    public int previousMonth = 0;
    public int previousYear = 0;
    public Calendar calendar;

    /**
     * Month and year currently shown in the label TextView; they start at -1 so any real month
     * counts as later.
     */
    public int labelMonth = -1;
    public int labelYear = -1;
    public TextView label;
    public SimpleDateFormat monthFormat;

    public BarLineChartBase chart;

    public MonthDayAxisFormatter(BarLineChartBase chart, TextView label){
        monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());
        calendar = new GregorianCalendar();
        this.chart = chart;
        this.label = label;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {

        // Labels left of the visible range stay blank and return early, so they never update the
        // month tracking or previousX.
        if(value < chart.getLowestVisibleX()){
            return "";
        }

        String monthText = "";

        int day = (int)value;

        boolean scrolled = false;
        if(value < previousX){
            scrolled = true;
        }

        if(scrolled){
            previousMonth = 50;
            previousYear = 5000;

            // Day 0 rolls back to the last day of the previous month, so x value 1 is the first
            // day of the base year and value 32 the first day of the following month.
            calendar.set(2019,0, 0);
            calendar.add(Calendar.DATE, (int)chart.getLowestVisibleX());
            labelMonth = calendar.get(Calendar.MONTH);
            labelYear = calendar.get(Calendar.YEAR);

            String labelText = monthFormat.format(calendar.getTime());
            labelText += "'";
            // The year modulo 2000 shows years 2010 to 2099 as their last two digits.
            labelText += labelYear % 2000;
            label.setText(labelText);
        }

        // The calendar must be reset before each add, because add works from whatever date it
        // already holds.
        calendar.set(2019,0, 0);

        calendar.add(Calendar.DATE, day);

        Date date = calendar.getTime();
        day = calendar.get(Calendar.DATE);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        monthText = monthFormat.format(date);



        // This runs only on the first label of a pass; the TextView moves on when that label falls
        // in a later month than the lowest visible day.
        if((month > labelMonth || year > labelYear) && scrolled){
            labelMonth = month;
            labelYear = year;
            String labelText = monthText;
            labelText += "'";
            labelText += year % 2000;
            label.setText(labelText);
        }

        // The month name marks the first label of a new month; other labels show the day
        if((month <= previousMonth && year <= previousYear) || scrolled){
            monthText = Integer.toString(day);
        }

        // These are remembered for the next call, which compares against them to detect a month
        // change or a new pass.
        previousMonth = month;
        previousYear = year;
        previousX = value;

        return monthText;
    }

}
