package com.zennemex.meditaidefree;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.Utils;

import app.chart.ChartLabelPositionerOne;
import app.chart.ChartLabelPositionerTwo;
import app.chart.ChartLabelPositionerThree;
import app.chart.MonthDayAxisFormatter;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.snackbar.Snackbar;

import com.opencsv.CSVReader;
import com.opencsv.exceptions.CsvValidationException;

import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;
import org.joda.time.Seconds;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen that reads the stats file, sums its sessions into one entry per day and shows three
 * charts: total duration, distraction count and a rate derived from the two.
 */
public class ChartActivity extends AppCompatActivity {

    /* Main components */
    public List<BarEntry> durationEntries = new ArrayList<>();
    public List<BarEntry> distractionEntries = new ArrayList<>();
    public List<Entry> perMinuteEntries = new ArrayList<>();

    public BarChart durationChart = null;
    public BarChart distractionChart = null;
    public LineChart perMinuteChart = null;

    /* Styles */
    public final int borderColor = Color.rgb(28,0,0);
    public final int lineColor = Color.rgb(177, 101, 0);
    public final int barColor = Color.rgb(88, 183, 222);

    /* chartColors[1] is the chart area colour */
    public final int[] chartColors = new int[]{Color.rgb(60, 36, 21), Color.rgb(104, 76, 59), Color.rgb(89, 199, 250), Color.rgb(250, 104, 104), Color.rgb(233, 147, 35)};

    /**
     * If the stats file cannot be read, the lists stay empty and all three charts are still built,
     * just with no entries.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_stats);

        /* Read data from the stats file, summing all sessions of a day into one entry per day */
        //Get full path of the stats file
        String filename = getFilesDir() + File.separator + getString(R.string.stats_file_name);

        //create new reader, closed when reading ends or fails
        try (CSVReader reader = new CSVReader(new FileReader(filename))) {

            //loop variables/flags
            DateTime currentDate;
            DateTime previousDate = null;
            int day;
            float sessionDuration;
            float dayTotalDuration = 0;
            int distractionCount;
            int dayTotalDistractions = 0;
            float entriesPerMinute = 0;
            int previousDay = 0;

            String[] currentLine;
            while ( (currentLine = reader.readNext()) != null ){
                //Each line holds start time, stop time and distraction count
                if(currentLine.length == 3){
                    try {
                        //Here we create entries according to init date
                        String dateFormat = getString(R.string.date_time_format);
                        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
                        //Get start time
                        currentDate = new DateTime(formatter.parse(currentLine[0]));
                        //Get stop time
                        DateTime stop = new DateTime(formatter.parse(currentLine[1]));
                        //Get distraction count
                        distractionCount = Integer.parseInt(currentLine[2]);
                        //Session duration in minutes
                        sessionDuration = Seconds.secondsBetween(currentDate, stop).getSeconds() / 60.0F;

                        //Compare dates to decide if this is a new day. Comparing previousDate to currentDate.
                        DateTimeComparator mComparator = DateTimeComparator.getDateOnlyInstance();
                        // Totals are flushed only when the comparator ranks currentDate after
                        // previousDate. A session that does not rank later is summed into the
                        // pending day instead of starting a new one.
                        if (previousDate != null && mComparator.compare(currentDate, previousDate) > 0){
                            //Day index of the previous date, counted from 2019 as the axis labels do
                            int dayOfYear = previousDate.getChronology().dayOfYear().get(previousDate.getMillis());
                            // Day index of previousDate: its day-of-year plus 365 per year since
                            // 2019, plus one for each leap year passed. Example: previousDate in
                            // 2021 with day-of-year 5 gives 5 + 2 * 365 + 1 = 736 (2020 was leap).
                            int yearsSince2019 = previousDate.getYear() - 2019;
                            int leapDays = 0;
                            for(int i = 0; i < yearsSince2019; i++){
                                if((2019 + i) % 4 == 0){
                                    leapDays++;
                                }
                            }
                            day = dayOfYear + (yearsSince2019 * 365) + leapDays;

                            Log.d("Zennemex", "dayOfYear" + day);


                            // previousDay is 0 until the first day is flushed, so no gap filling
                            // happens before the first entry. Example: previousDay 10 and day 13
                            // adds zero entries for 11 and 12, then day 13 is added below.
                            if(previousDay != 0 && day - previousDay > 1) {
                                //some days have been skipped. We should manually create entries for all these days
                                for(int k = 0; k < (day - previousDay - 1); k++){
                                    durationEntries.add(new BarEntry(previousDay + k + 1, 0));
                                    distractionEntries.add(new BarEntry(previousDay + k + 1, 0));
                                    perMinuteEntries.add(new BarEntry(previousDay + k + 1, 0));
                                }
                            }

                            //Create the entries of the previous day, then reset the day totals
                            //set entries per minute
                            if (dayTotalDuration != 0){
                                // Rate is distractions over (minutes / 60). Example: 3
                                // distractions in 30 minutes gives 3 / 0.5 = 6. A day whose total
                                // duration is 0 keeps the rate of 0 set at the last reset.
                                entriesPerMinute = dayTotalDistractions / (dayTotalDuration / 60);
                            }
                            durationEntries.add(new BarEntry(day, dayTotalDuration));
                            distractionEntries.add(new BarEntry(day, dayTotalDistractions));
                            perMinuteEntries.add(new BarEntry(day, entriesPerMinute));
                            // The flush must come before the current session is added below,
                            // otherwise this session would be counted in the previous day.
                            previousDay = day;
                            dayTotalDuration = 0;
                            dayTotalDistractions = 0;
                            entriesPerMinute = 0;

                        }

                        //add current duration to previous and same for distraction count
                        dayTotalDuration = dayTotalDuration + sessionDuration;
                        // The current session starts or extends the pending day; it is written out
                        // only when a later date arrives or after the loop ends.
                        dayTotalDistractions = dayTotalDistractions + distractionCount;
                        // Only updated after a successful parse, so a malformed line never becomes
                        // the reference for the next comparison.
                        previousDate = currentDate;

                    } catch (ParseException | NumberFormatException e){
                        Log.e("Zennemex", "Date string or distraction count not in expected format");
                    }
                } else {
                    Log.e("Zennemex", "Incorrect number of comma separated values in stats file");
                }
            }
            // The above loop assumes we will continue entering another date value and then add the totals for the
            // previous date on the next iteration. This will not happen for the last date, so we add it here.
            if (previousDate != null){
                // Uses the same day index formula as inside the loop; if the two differ, the last
                // day's bar lands at a different x than the others.
                int dayOfYear = previousDate.getChronology().dayOfYear().get(previousDate.getMillis());
                int yearsSince2019 = previousDate.getYear() - 2019;
                int leapDays = 0;
                for(int i = 0; i < yearsSince2019; i++){
                    if(2019 + i == 2021){
                        Log.i("Zennemex", "Remove this log");
                    }

                    if((2019 + i) % 4 == 0){
                        leapDays++;
                    }
                }
                day = dayOfYear + (yearsSince2019 * 365) + leapDays;
                Log.d("Zennemex", "dayOfYear" + day);

                // As in the loop, skipped days between previousDay and day get zero entries.
                if(previousDay != 0 && day - previousDay > 1) {
                    for(int k = 0; k < (day - previousDay - 1); k++){
                        durationEntries.add(new BarEntry(previousDay + k + 1, 0));
                        distractionEntries.add(new BarEntry(previousDay + k + 1, 0));
                        perMinuteEntries.add(new BarEntry(previousDay + k + 1, 0));
                    }
                }
                durationEntries.add(new BarEntry(day, dayTotalDuration));
                distractionEntries.add(new BarEntry(day, dayTotalDistractions));
                if (dayTotalDuration != 0){
                    entriesPerMinute = dayTotalDistractions / (dayTotalDuration / 60);
                }
                perMinuteEntries.add(new BarEntry(day, entriesPerMinute));
            }
        } catch (IOException | CsvValidationException e){
            // The charts below are still set up after this, with whatever entries were collected
            // before the error.
            e.printStackTrace();
            Log.e("Zennemex", "Error reading Stats file");
            View snackContentView = findViewById(R.id.linear_layout);
            Snackbar.make(snackContentView, R.string.error_no_stats_file_found, Snackbar.LENGTH_LONG).show();
        }

        /* Duration chart */
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linear_layout);
        durationChart = (BarChart) findViewById(R.id.duration_chart);

        //Add label
        TextView chartLabel = (TextView) findViewById(R.id.sticky_label1);

        //Create a set from entries
        BarDataSet durationSet = new BarDataSet(durationEntries, "data");
        durationSet.setColor(barColor);

        //Create the data set for presentation
        BarData durationData = new BarData(durationSet);
        durationData.setDrawValues(false); //Do not display labels on bars

        //Set a considerable bar width
        durationData.mBarWidth = 0.5f;

        // The visible range limits set below are applied to the chart after its data is set.
        durationChart.setData(durationData); // Set the above created data
        durationChart.animateY(1000); // Set chart animation

        //Set the initially visible entries - smallest possible
        durationChart.setVisibleXRangeMinimum(10);
        //Set maximum
        durationChart.setVisibleXRangeMaximum(30);

        //Draw values above bars
        durationChart.setDrawValueAboveBar(true);

        //Enable entry highlights on tap
        durationChart.setHighlightPerTapEnabled(true);

        //Access the x-axis - for styling
        XAxis xAxis = durationChart.getXAxis();
        xAxis.setGranularity(1f);// interval 1 means a label for every entry
        xAxis.mForceLabels = true; // true here ensures axis is forced to draw all its entries
        xAxis.mAxisValueFormatter = new MonthDayAxisFormatter(durationChart, chartLabel);

        xAxis.mPosition = XAxis.XAxisPosition.BOTTOM;

        int xLabelTextSize = 15;
        xAxis.setTextSize(xLabelTextSize);

        //Disable drawing grid lines on plot area
        xAxis.mDrawGridLines=false;

        //Work on the y-axis
        durationChart.getAxisLeft().setGranularity(1f);
        //Start the axis from zero - prevent auto-scaling
        durationChart.getAxisLeft().setAxisMinimum(0f);

        //enable/disable chart pinch scaling
        durationChart.setPinchZoom(false);

        //Prevent zooming
        durationChart.zoom(1f, 1f, 0, 0);


        //Style the label
        chartLabel.setTextSize(xLabelTextSize);



        //Set chart border color
        durationChart.setBorderColor(borderColor);
        //Draw chart borders
        durationChart.setDrawBorders(true);
        // Set chart area color
        durationChart.setGridBackgroundColor(chartColors[1]);

        //Handle sticky label. If chart is not tall enough this will look weird
        ViewTreeObserver viewTreeObserver = linearLayout.getViewTreeObserver();
        // The positioner runs on global layout, when the axis and label positions on screen are
        // known.
        viewTreeObserver.addOnGlobalLayoutListener(new ChartLabelPositionerOne(this, linearLayout, xAxis, chartLabel));
        chartLabel.setGravity(49);
        chartLabel.setVisibility(View.VISIBLE);
        chartLabel.setText("Month");
        chartLabel.bringToFront();

        //YAxis styles
        durationChart.getAxisLeft().setTextSize(xLabelTextSize);

        //If chartLabel is moved below the chart, we'll need to add offset for that to prevent overlapping
        durationChart.setExtraBottomOffset(10);


        durationChart.getAxisRight().mEnabled = false;


        //Empty description and disabled chart legend
        Description description = new Description();
        description.text = "";
        description.setTextSize(xLabelTextSize);
        durationChart.setDescription(description);
        durationChart.getLegend().mEnabled = false;
        durationChart.getAxisLeft().mDrawGridLines = false;


        // Move the chart to the last entry
        if (durationEntries.size() > 5){
            // With 5 or fewer entries the chart stays at its start; otherwise it moves so the
            // newest day is in view.
            float positionX =  durationEntries.get(durationEntries.size() -1).getX();
            durationChart.moveViewToX(positionX);
        }
        // Scrolling this chart drags the distraction chart along; the reverse link is set on the
        // distraction chart.
        durationChart.setOnChartGestureListener(new DurationToDistractionSync());

        /* Distraction bar chart */
        LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.linear_layout);
        distractionChart = (BarChart) findViewById(R.id.distraction_chart);

        //Add label
        TextView chartLabel2 = (TextView) findViewById(R.id.sticky_label2);

        //Create a set from entries
        BarDataSet distractionSet = new BarDataSet(distractionEntries, "data");
        distractionSet.setColor(barColor);

        //Create the data set for presentation
        BarData distractionData = new BarData(distractionSet);
        distractionData.setDrawValues(false); //Do not display labels on bars

        //Set a considerable bar width
        distractionData.mBarWidth = 0.5f;

        distractionChart.setData(distractionData); // Set the above created data
        distractionChart.animateY(1000); // Set chart animation

        //Set the initially visible entries - smallest possible
        distractionChart.setVisibleXRangeMinimum(10);
        //Set maximum
        distractionChart.setVisibleXRangeMaximum(30);

        //Access the x-axis - for styling
        XAxis xAxis2 = distractionChart.getXAxis();
        xAxis2.setGranularity(1f);// interval 1 means a label for every entry
        xAxis2.mForceLabels = true; // true here ensures axis is forced to draw all its entries
        xAxis2.mAxisValueFormatter = new MonthDayAxisFormatter(distractionChart, chartLabel2);

        xAxis2.mPosition = XAxis.XAxisPosition.BOTTOM;

        xAxis2.setTextSize(xLabelTextSize);

        //Disable drawing grid lines on plot area
        xAxis2.mDrawGridLines=false;

        //Work on the y-axis
        distractionChart.getAxisLeft().setGranularity(1f);
        //Start the axis from zero - prevent auto-scaling
        distractionChart.getAxisLeft().setAxisMinimum(0f);

        //enable/disable chart pinch scaling
        distractionChart.setPinchZoom(false);

        //Prevent zooming
        distractionChart.zoom(1f,1f, 0,0);


        //Style the label
        chartLabel2.setTextSize(xLabelTextSize);



        //Set chart border color
        distractionChart.setBorderColor(borderColor);
        //Draw chart borders
        distractionChart.setDrawBorders(true);
        // Set chart area color
        distractionChart.setGridBackgroundColor(chartColors[1]);

        //Handle sticky label. If chart is not tall enough this will look weird
        ViewTreeObserver viewTreeObserver2 = linearLayout2.getViewTreeObserver();
        viewTreeObserver2.addOnGlobalLayoutListener(new ChartLabelPositionerTwo(this, linearLayout2, xAxis2, chartLabel2));
        chartLabel2.setGravity(49);
        chartLabel2.setVisibility(View.VISIBLE);
        chartLabel2.setText("Month");
        chartLabel2.bringToFront();

        //YAxis styles
        distractionChart.getAxisLeft().setTextSize(xLabelTextSize);

        distractionChart.setExtraBottomOffset(10);


        distractionChart.getAxisRight().mEnabled = false;

        //Empty description and disabled chart legend
        Description description2 = new Description();
        description2.text = "";
        description2.setTextSize(xLabelTextSize);
        distractionChart.setDescription(description2);
        distractionChart.getLegend().mEnabled = false;
        distractionChart.getAxisLeft().mDrawGridLines = false;


        // Move the chart to the last entry
        if (distractionEntries.size() > 5){
            float positionX =  distractionEntries.get(distractionEntries.size() -1).getX();
            distractionChart.moveViewToX(positionX);
        }

        // Together with the listener on the duration chart, whichever of the two bar charts the
        // user scrolls leads the other.
        distractionChart.setOnChartGestureListener(new DistractionToDurationSync());

        /* Per minute Line chart */
        LinearLayout linearLayout3 = (LinearLayout) findViewById(R.id.linear_layout);
        perMinuteChart = (LineChart) findViewById(R.id.distractions_per_minute_chart);

        //Add label
        TextView chartLabel3 = (TextView) findViewById(R.id.sticky_label3);

        //Create a set from entries
        LineDataSet perMinuteDataSet = new LineDataSet(perMinuteEntries, "data");
        // Colour of the points on the line
        if (perMinuteDataSet.mCircleColors == null) {
            perMinuteDataSet.mCircleColors = new ArrayList<>();
        }
        perMinuteDataSet.mCircleColors.clear();
        perMinuteDataSet.mCircleColors.add(lineColor);
        perMinuteDataSet.mCircleRadius = Utils.convertDpToPixel(2.0F); // Size of the points on the line
        perMinuteDataSet.mCircleHoleRadius = Utils.convertDpToPixel(0.5F); // Size of the holes in the points
        perMinuteDataSet.setColor(barColor);



        //Create the data set for presentation
        LineData perMinuteData = new LineData(perMinuteDataSet);
        perMinuteData.setDrawValues(false); //Do not display labels on points

        perMinuteChart.setData(perMinuteData); // Set the above created data
        perMinuteChart.animateY(1000); // Set chart animation

        // Fill below the line with a fading drawable
        perMinuteDataSet.mFillDrawable = getDrawable(R.drawable.fade_yellow);
        // Draw the line as a cubic curve
        perMinuteDataSet.mMode = LineDataSet.Mode.CUBIC_BEZIER;

        //Set the initially visible entries - smallest possible
        perMinuteChart.setVisibleXRangeMinimum(10);
        //Set maximum
        perMinuteChart.setVisibleXRangeMaximum(30);

        //Access the x-axis - for styling
        XAxis xAxis3 = perMinuteChart.getXAxis();
        xAxis3.setGranularity(1f);// interval 1 means a label for every entry
        xAxis3.mForceLabels = true; // true here ensures axis is forced to draw all its entries
        xAxis3.mAxisValueFormatter = new MonthDayAxisFormatter(perMinuteChart, chartLabel3);

        xAxis3.mPosition = XAxis.XAxisPosition.BOTTOM;

        xAxis3.setTextSize(xLabelTextSize);

        //Disable drawing grid lines on plot area
        xAxis3.mDrawGridLines=false;

        //Work on the y-axis
        perMinuteChart.getAxisLeft().setGranularity(0.01f);
        //Start the axis from zero - prevent auto-scaling
        perMinuteChart.getAxisLeft().setAxisMinimum(0f);

        //enable highlights on tap, disable pinch scaling
        perMinuteChart.setHighlightPerTapEnabled(true);
        perMinuteChart.setPinchZoom(false);

        //Prevent zooming
        perMinuteChart.zoom(1f,0.01f,0,0);


        //Style the label
        chartLabel3.setTextSize(xLabelTextSize);



        //Set chart border color
        perMinuteChart.setBorderColor(borderColor);
        //Draw chart borders
        perMinuteChart.setDrawBorders(true);
        // Set chart area color
        perMinuteChart.setGridBackgroundColor(chartColors[1]);

        //Handle sticky label. If chart is not tall enough this will look weird
        ViewTreeObserver viewTreeObserver3 = linearLayout3.getViewTreeObserver();
        viewTreeObserver3.addOnGlobalLayoutListener(new ChartLabelPositionerThree(this, linearLayout3, xAxis3, chartLabel3));
        chartLabel3.setGravity(49);
        chartLabel3.setVisibility(View.VISIBLE);
        chartLabel3.setText("Month");
        chartLabel3.bringToFront();

        //YAxis styles
        perMinuteChart.getAxisLeft().setTextSize(xLabelTextSize);

        perMinuteChart.setExtraBottomOffset(10);


        perMinuteChart.getAxisRight().mEnabled = false;


        // A new object is created so the lines below do not change the description already given
        // to the duration chart.
        description = new Description();
        description.text = "";
        description.setTextSize(xLabelTextSize);
        perMinuteChart.setDescription(description);
        perMinuteChart.getLegend().mEnabled = false;
        perMinuteChart.getAxisLeft().mDrawGridLines = false;


        // Move the chart to the last entry
        if (perMinuteEntries.size() > 5){
            float positionX =  perMinuteEntries.get(perMinuteEntries.size() -1).getX();
            perMinuteChart.moveViewToX(positionX);
        }
        // This listener only repositions perMinuteChart against itself; the two bar charts are not
        // moved by it.
        perMinuteChart.setOnChartGestureListener(new PerMinuteSync());
    }


    //Sync gestures between the two bar charts based on who last moves
    //This makes sure they are viewed alongside each other
    public class DurationToDistractionSync implements OnChartGestureListener{

        @Override
        public void onChartLongPressed(MotionEvent me) {

        }

        @Override
        public void onChartDoubleTapped(MotionEvent me) {

        }

        @Override
        public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

        }

        @Override
        public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

        }

        @Override
        public void onChartSingleTapped(MotionEvent me) {

        }

        @Override
        public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

        }

        @Override
        public void onChartTranslate(MotionEvent me, float dX, float dY) {
            //Use the scroll event to move the other chart along
            distractionChart.moveViewToX(durationChart.getLowestVisibleX());
        }

        @Override
        public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

        }

    }

    /**
     * Mirror of DurationToDistractionSync: pushes the distraction chart's left edge to the
     * duration chart.
     */
    public class DistractionToDurationSync implements OnChartGestureListener{

        @Override
        public void onChartLongPressed(MotionEvent me) {
        }

        @Override
        public void onChartDoubleTapped(MotionEvent me) {

        }

        @Override
        public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

        }

        @Override
        public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

        }

        @Override
        public void onChartSingleTapped(MotionEvent me) {

        }

        @Override
        public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

        }

        @Override
        public void onChartTranslate(MotionEvent me, float dX, float dY) {
            //Use the scroll event to move the other chart along
            durationChart.moveViewToX(distractionChart.getLowestVisibleX());
        }

        @Override
        public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

        }

    }

    /**
     * Unlike the two bar chart listeners, this one moves no other chart.
     */
    public class PerMinuteSync implements OnChartGestureListener {

        @Override
        public void onChartLongPressed(MotionEvent me) {

        }

        @Override
        public void onChartDoubleTapped(MotionEvent me) {

        }

        @Override
        public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

        }

        @Override
        public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

        }

        @Override
        public void onChartSingleTapped(MotionEvent me) {

        }

        @Override
        public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

        }

        @Override
        public void onChartTranslate(MotionEvent me, float dX, float dY) {
            // Moves the chart to its own current left edge.
            perMinuteChart.moveViewToX(perMinuteChart.getLowestVisibleX());
        }

        @Override
        public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

        }
    }

}
