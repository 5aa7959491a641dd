/*
 * Checks the stats screen. Sessions are saved through the main screen's saveStats, or by writing
 * the stats file directly. A ChartActivity is then opened and its per-day entries, axis labels and
 * scrolling are read. Entries are keyed by a day index where 2019-01-01 is 1: 2019-01-05 is 5. The
 * last test checks the screen when no stats file exists.
 */
package com.zennemex.meditaidefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.chart.MonthDayAxisFormatter;

import com.github.mikephil.charting.data.Entry;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StatsScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Saves "start,end,distractions" sessions through the main screen's saveStats. */
    private ChartActivity statsOf(String... sessions) throws Exception {
        MainScreenTest.prefs(app).edit().putBoolean("first", true).commit();
        ForegroundActivity main = MainScreenTest.launch(app).get();
        // Sessions are given to the minute; saveStats writes full timestamps with seconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (String session : sessions) {
            String[] parts = session.split(",");
            ForegroundActivity.saveStats(main, format.parse(parts[0]), format.parse(parts[1]), Integer.parseInt(parts[2]));
            // Waits for the line just saved before the next save. indexOf finds the first equal
            // session, so sessions passed in one call must be distinct.
            MainScreenTest.statsLines(app, 1 + List.of(sessions).indexOf(session));
        }
        return Robolectric.buildActivity(ChartActivity.class).setup().get();
    }

    private static List<String> points(List<? extends Entry> entries) {
        List<String> points = new ArrayList<>();
        for (Entry entry : entries) {
            // Turns the x into an integer day index, giving labels like "5:45.0".
            points.add((int) entry.getX() + ":" + entry.getY());
        }
        return points;
    }

    @Test
    public void sessionsAreSummedPerDayWithEmptyDaysFilled() throws Exception {
        ChartActivity chart = statsOf(
                "2019-01-05 10:00,2019-01-05 10:30,2",
                "2019-01-05 18:00,2019-01-05 18:15,1",
                "2019-01-08 09:00,2019-01-08 09:20,4",
                "2019-01-09 09:00,2019-01-09 09:10,1");

        // January 5 sums 30 and 15 minutes to 45, and the empty days 6 and 7 are filled with 0.
        // The third series is distractions per 60 minutes: 3 × 60 / 45 = 4, 4 × 60 / 20 = 12, 1 ×
        // 60 / 10 = 6.
        assertEquals(List.of("5:45.0", "6:0.0", "7:0.0", "8:20.0", "9:10.0"), points(chart.durationEntries));
        assertEquals(List.of("5:3.0", "6:0.0", "7:0.0", "8:4.0", "9:1.0"), points(chart.distractionEntries));
        assertEquals(List.of("5:4.0", "6:0.0", "7:0.0", "8:12.0", "9:6.0"), points(chart.perMinuteEntries));
    }

    @Test
    public void lineWithNonNumericCountIsSkipped() throws Exception {
        // A count of "x" causes the whole first line to be dropped, so only the day 6 session
        // remains.
        Files.writeString(new File(app.getFilesDir(), app.getString(R.string.stats_file_name)).toPath(),
                "2019-01-05 10:00:00,2019-01-05 10:30:00,x\n2019-01-06 10:00:00,2019-01-06 10:20:00,2\n");
        ChartActivity chart = Robolectric.buildActivity(ChartActivity.class).setup().get();

        assertEquals(List.of("6:20.0"), points(chart.durationEntries));
    }

    @Test
    public void chartsShowNewestDayWithMonthLabelsAndScrollTogether() throws Exception {
        ChartActivity chart = statsOf(
                "2019-01-05 10:00,2019-01-05 10:30,2",
                "2019-02-20 10:00,2019-02-20 10:30,2",
                "2019-03-01 10:00,2019-03-01 10:30,2");
        // Days 5, 51 (31 + 20) and 60 (31 + 28 + 1). Both charts open with the lowest visible x at
        // 30.
        assertEquals(30f, chart.durationChart.getLowestVisibleX(), 0f);
        assertEquals(30f, chart.distractionChart.getLowestVisibleX(), 0f);

        assertEquals("Jan'19", stickyLabel(chart));

        long now = SystemClock.uptimeMillis();
        chart.durationChart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 150, 0));
        // Dragging right by 300 pixels moves the view to earlier days. The second chart must
        // follow to the same left edge.
        chart.durationChart.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 400, 150, 0));
        float left = chart.durationChart.getLowestVisibleX();
        assertTrue(String.valueOf(left), left < 30f);
        assertEquals(left, chart.distractionChart.getLowestVisibleX(), 0f);
    }

    @Test
    public void dayIndexCountsFrom2019WithEveryLeapDay() throws Exception {
        ChartActivity chart = statsOf(
                "2024-12-31 10:00,2024-12-31 10:30,2",
                "2025-01-01 10:00,2025-01-01 10:30,1",
                "2026-11-20 07:00,2026-11-20 07:40,4",
                "2026-11-23 07:00,2026-11-23 07:30,0");

        // Six years from 2019 with the leap days of 2020 and 2024 give 6 × 365 + 2 = 2192 for
        // 2024-12-31, and 2193 for the next day.
        assertEquals(List.of("2192:30.0", "2193:30.0"), points(chart.durationEntries.subList(0, 2)));
        String label = stickyLabel(chart);
        assertTrue(label, label.endsWith("'26"));
    }

    private static String stickyLabel(ChartActivity chart) {
        // Layout and a draw make the axis formatter run, and the formatter updates the sticky
        // label as it does.
        chart.durationChart.layout(0, 0, 600, 300);
        chart.durationChart.draw(new Canvas(Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888)));
        return ((TextView) chart.findViewById(R.id.sticky_label1)).getText().toString();
    }

    @Test
    public void monthNameMarksFirstDayOfMonthAndStickyLabelFollowsLeftEdge() throws Exception {
        ChartActivity chart = statsOf(
                "2019-01-20 10:00,2019-01-20 10:30,2",
                "2019-03-15 10:00,2019-03-15 10:30,2");
        TextView label = new TextView(chart);
        MonthDayAxisFormatter formatter = new MonthDayAxisFormatter(chart.durationChart, label);
        // Puts day 25 at the left edge. The test expects 24, just left of it, to get an empty
        // label.
        chart.durationChart.moveViewToX(25f);

        assertEquals("", formatter.getAxisLabel(24f, null));
        assertEquals("25", formatter.getAxisLabel(25f, null));
        assertEquals("31", formatter.getAxisLabel(31f, null));
        // Day 32 is February 1, which is labelled with the month name instead of a day number; 33
        // is the 2nd and 40 the 9th.
        assertEquals("Feb", formatter.getAxisLabel(32f, null));
        assertEquals("2", formatter.getAxisLabel(33f, null));
        assertEquals("9", formatter.getAxisLabel(40f, null));
        assertEquals("Jan'19", label.getText().toString());

        // With the left edge moved into February, the sticky label switches from Jan'19 to Feb'19.
        chart.durationChart.moveViewToX(33f);
        assertEquals("2", formatter.getAxisLabel(33f, null));
        assertEquals("Feb'19", label.getText().toString());
    }

    @Test
    public void missingStatsFileShowsSnackbarAndEmptyCharts() {
        ChartActivity chart = Robolectric.buildActivity(ChartActivity.class).setup().get();

        // With no stats file, the screen shows the error message and leaves the entry lists empty.
        assertEquals(app.getString(R.string.error_no_stats_file_found), ShadowToast.getTextOfLatestToast());
        assertTrue(chart.durationEntries.isEmpty());
        assertTrue(chart.perMinuteEntries.isEmpty());
    }
}
