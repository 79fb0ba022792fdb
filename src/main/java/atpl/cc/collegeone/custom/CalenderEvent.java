/*
 * Keeps events sorted by time and rebuilds its rows from scratch after each change. addEvent and
 * clearEvents both end by calling show, which removes every child view and adds one text row per
 * event: the formatted day, two spaces, then the title, on the event's colour.
 */
package atpl.cc.collegeone.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import atpl.cc.collegeone.custom.model.Event;

/**
 * Shows the days that have events, in date order, each on its event's colour.
 */
public class CalenderEvent extends LinearLayout {
    private final List<Event> events = new ArrayList<>();

    public CalenderEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addEvent(Event event) {
        // A null event is dropped without a redraw.
        if (event == null) {
            return;
        }
        events.add(event);
        // Sorting on every add keeps rows in ascending time; Collections.sort is stable, so equal
        // times keep the order they were added in.
        Collections.sort(events, (a, b) -> Long.compare(a.getTime(), b.getTime()));
        show();
    }

    public void clearEvents() {
        events.clear();
        show();
    }

    public void clearAllEvents() {
        clearEvents();
    }

    private void show() {
        removeAllViews();
        SimpleDateFormat format = new SimpleDateFormat("EEE, MMM d yyyy", Locale.getDefault());
        for (Event event : events) {
            TextView day = new TextView(getContext());
            day.setText(format.format(new Date(event.getTime())) + "  " + event.getTitle());
            // getColor is resolved as a colour resource id, so it must name a colour resource, not
            // hold an ARGB value.
            day.setBackgroundColor(ContextCompat.getColor(getContext(), event.getColor()));
            day.setTextColor(Color.BLACK);
            day.setPadding(12, 8, 12, 8);
            addView(day);
        }
    }
}
