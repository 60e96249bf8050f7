/*
 * Demo screen with two buttons that exercise calendar event handling through CalendarHelper.
 * onCreate asks for calendar read and write permissions and then wires both buttons to this
 * activity's onClick, which tells them apart by comparing the view reference.
 */
package com.wl.quitphone.test;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.wl.quitphone.analytics.CalendarHelper;
import com.wl.toolbox.quitphone.R;

import java.util.Calendar;

public class CalenderDemoActivity extends AppCompatActivity implements View.OnClickListener{
    private Button deleteButton;
    private Button writeButton;

    private void requestCalendarPermissions(final int requestCode, final String... permissions){
        boolean allPermissionsGranted = true;
        for (String permission : permissions) {
            // Once one permission is missing the flag stays false, and the short-circuit skips the
            // remaining checks; with no permissions passed, nothing is requested.
            if (!allPermissionsGranted || ContextCompat.checkSelfPermission(this,permission) != PackageManager.PERMISSION_GRANTED) {
                allPermissionsGranted = false;
            }
        }
        if (!allPermissionsGranted){
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    private void initViews() {
        deleteButton = findViewById(R.id.deleteEventButton);
        writeButton = findViewById(R.id.writeEventButton);

        deleteButton.setOnClickListener(this);
        writeButton.setOnClickListener(this);
    }

    @SuppressLint("Range")
    @Override
    public void onClick(View v) {
        // Picks an ID from 1 to 999: a random value of 0.5 gives (int) 499.5 = 499, plus 1 is 500.
        Long eventID = Long.parseLong(String.valueOf((int)(Math.random()*999)+1));

        if (v == writeButton) {
            Calendar timeStart = Calendar.getInstance();
            Calendar timeEnd = Calendar.getInstance();

            // Start is one minute from now and end is one minute after start, both in
            // milliseconds.
            timeStart.setTimeInMillis(System.currentTimeMillis()+1000*60);
            timeEnd.setTimeInMillis(timeStart.getTime().getTime()+1000*60);
        } else if (v == deleteButton) {
            // Deletes the event whose ID is the random number drawn above.
            CalendarHelper.deleteEvent(this,eventID);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_demo);

        // Request code 0; the system dialog appears only when at least one of the two permissions
        // is not yet granted.
        requestCalendarPermissions(0, Manifest.permission.READ_CALENDAR,Manifest.permission.WRITE_CALENDAR);

        initViews();
    }
}
