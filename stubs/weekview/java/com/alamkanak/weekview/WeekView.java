// Stand-in for the generic WeekView API (com.alamkanak.weekview; not served in this form by any registry here).
package com.alamkanak.weekview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Shows the seven days of the current week: a header row with the dates, an hour column, and the
 * events of each day as rectangles on a vertically scrolling hour grid. Events are asked for per
 * month from the month listener.
 */
public class WeekView<T> extends View {
    /**
     * Always seven days from the first day of the current week, with no sideways scrolling; the
     * library's WeekView lets the number of visible days be set and scrolls between dates.
     */
    private static final int DAYS = 7;

    private OnEventClickListener<T> onEventClickListener;
    private OnMonthChangeListener<T> onMonthChangeListener;
    private OnEventLongPressListener<T> onEventLongPressListener;
    private OnEmptyViewLongPressListener onEmptyViewLongPressListener;
    private DateTimeInterpreter dateTimeInterpreter = new DateTimeInterpreter() {
        @Override
        public String interpretDate(Calendar date) {
            return (date.get(Calendar.MONTH) + 1) + "/" + date.get(Calendar.DAY_OF_MONTH);
        }

        @Override
        public String interpretTime(int hour) {
            return hour + ":00";
        }
    };

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Paint eventPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final float hourHeight;
    private final Calendar firstDay = Calendar.getInstance();
    private final SparseArray<List<WeekViewEvent<T>>> monthEvents = new SparseArray<>();
    private final List<RectF> drawnRects = new ArrayList<>();
    private final List<WeekViewEvent<T>> drawnEvents = new ArrayList<>();
    private final GestureDetector gestureDetector;
    private float scrollOffset;

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        hourHeight = 50 * density;
        textPaint.setTextSize(12 * density);
        textPaint.setColor(Color.DKGRAY);
        linePaint.setColor(Color.LTGRAY);
        firstDay.set(Calendar.DAY_OF_WEEK, firstDay.getFirstDayOfWeek());
        firstDay.set(Calendar.HOUR_OF_DAY, 0);
        firstDay.set(Calendar.MINUTE, 0);
        firstDay.set(Calendar.SECOND, 0);
        firstDay.set(Calendar.MILLISECOND, 0);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Drags only scroll vertically, clamped between the top of 0:00 and the bottom of
                // the last hour, and no fling follows a release, unlike the library.
                float max = Math.max(0, 24 * hourHeight - (getHeight() - getHeaderHeight()));
                scrollOffset = Math.max(0, Math.min(max, scrollOffset + distanceY));
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                int i = eventAt(e);
                if (i >= 0 && onEventClickListener != null) {
                    onEventClickListener.onEventClick(drawnEvents.get(i).data, drawnRects.get(i));
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                int i = eventAt(e);
                if (i >= 0) {
                    if (onEventLongPressListener != null) {
                        onEventLongPressListener.onEventLongPress(drawnEvents.get(i).data, drawnRects.get(i));
                    }
                } else if (onEmptyViewLongPressListener != null && e.getX() > timeWidth() && e.getY() > getHeaderHeight()) {
                    Calendar time = (Calendar) firstDay.clone();
                    time.add(Calendar.DAY_OF_MONTH, (int) ((e.getX() - timeWidth()) / dayWidth()));
                    int minutes = (int) ((e.getY() - getHeaderHeight() + scrollOffset) / hourHeight * 60);
                    time.set(Calendar.HOUR_OF_DAY, minutes / 60);
                    time.set(Calendar.MINUTE, minutes % 60);
                    onEmptyViewLongPressListener.onEmptyViewLongPress(time);
                }
            }
        });
    }

    /**
     * Room for two lines of date text.
     */
    public int getHeaderHeight() {
        return (int) (2 * textPaint.getFontSpacing() + 8 * density);
    }

    private float timeWidth() {
        return textPaint.measureText("00:00") + 8 * density;
    }

    private float dayWidth() {
        return (getWidth() - timeWidth()) / DAYS;
    }

    private int eventAt(MotionEvent e) {
        for (int i = drawnRects.size() - 1; i >= 0; i--) {
            if (drawnRects.get(i).contains(e.getX(), e.getY())) return i;
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int header = getHeaderHeight();
        float timeWidth = timeWidth(), dayWidth = dayWidth(), lineHeight = textPaint.getFontSpacing();
        drawnRects.clear();
        drawnEvents.clear();
        canvas.save();
        canvas.clipRect(0, header, getWidth(), getHeight());
        textPaint.setStrikeThruText(false);
        textPaint.setColor(Color.DKGRAY);
        for (int h = 0; h < 24; h++) {
            float y = header + h * hourHeight - scrollOffset;
            canvas.drawLine(timeWidth, y, getWidth(), y, linePaint);
            canvas.drawText(dateTimeInterpreter.interpretTime(h), 4 * density, y + lineHeight, textPaint);
        }
        for (int d = 0; d < DAYS; d++) {
            float left = timeWidth + d * dayWidth;
            canvas.drawLine(left, header, left, getHeight(), linePaint);
            Calendar day = (Calendar) firstDay.clone();
            day.add(Calendar.DAY_OF_MONTH, d);
            drawEvents(canvas, eventsOf(day), left, dayWidth, header);
        }
        canvas.restore();
        textPaint.setStrikeThruText(false);
        textPaint.setColor(Color.DKGRAY);
        for (int d = 0; d < DAYS; d++) {
            Calendar day = (Calendar) firstDay.clone();
            day.add(Calendar.DAY_OF_MONTH, d);
            String[] lines = dateTimeInterpreter.interpretDate(day).split("\n");
            float center = timeWidth + (d + 0.5f) * dayWidth;
            for (int i = 0; i < lines.length; i++) {
                canvas.drawText(lines[i], center - textPaint.measureText(lines[i]) / 2, 4 * density + (i + 1) * lineHeight, textPaint);
            }
        }
    }

    /**
     * Overlapping events share the day's width side by side.
     */
    private void drawEvents(Canvas canvas, List<WeekViewEvent<T>> events, float left, float width, int header) {
        int clusterStart = 0;
        List<Float> columnEnds = new ArrayList<>();
        int[] columns = new int[events.size()];
        float clusterEnd = -1;
        for (int i = 0; i <= events.size(); i++) {
            if (i == events.size() || minutes(events.get(i).startTime, events.get(i)) >= clusterEnd) {
                for (int j = clusterStart; j < i; j++) {
                    WeekViewEvent<T> event = events.get(j);
                    float w = width / columnEnds.size();
                    RectF rect = new RectF(left + columns[j] * w + 1,
                            header + minutes(event.startTime, event) / 60 * hourHeight - scrollOffset + 1,
                            left + (columns[j] + 1) * w - 1,
                            header + minutes(event.endTime, event) / 60 * hourHeight - scrollOffset - 1);
                    drawEvent(canvas, event, rect);
                }
                clusterStart = i;
                columnEnds.clear();
                clusterEnd = -1;
                if (i == events.size()) break;
            }
            WeekViewEvent<T> event = events.get(i);
            float start = minutes(event.startTime, event), end = minutes(event.endTime, event);
            int c = 0;
            while (c < columnEnds.size() && columnEnds.get(c) > start) c++;
            if (c == columnEnds.size()) columnEnds.add(end);
            else columnEnds.set(c, end);
            columns[i] = c;
            clusterEnd = Math.max(clusterEnd, end);
        }
    }

    private void drawEvent(Canvas canvas, WeekViewEvent<T> event, RectF rect) {
        WeekViewEvent.Style style = event.style == null ? new WeekViewEvent.Style() : event.style;
        eventPaint.setStyle(Paint.Style.FILL);
        eventPaint.setColor(style.backgroundColor);
        canvas.drawRect(rect, eventPaint);
        if (style.borderWidth > 0) {
            eventPaint.setStyle(Paint.Style.STROKE);
            eventPaint.setStrokeWidth(style.borderWidth);
            eventPaint.setColor(style.borderColor);
            canvas.drawRect(rect, eventPaint);
        }
        textPaint.setColor(style.textColor);
        textPaint.setStrikeThruText(style.textStrikeThrough);
        if (event.title != null) {
            // The title is cut to one ellipsized line; the library wraps the title, and the
            // location, over as many lines as the rectangle holds.
            CharSequence title = TextUtils.ellipsize(event.title, textPaint, rect.width() - 4 * density, TextUtils.TruncateAt.END);
            canvas.drawText(title, 0, title.length(), rect.left + 2 * density, rect.top + textPaint.getFontSpacing(), textPaint);
        }
        drawnRects.add(rect);
        drawnEvents.add(event);
    }

    /**
     * Minutes from the day's start; all-day events and ends on a later day reach 24:00.
     */
    private static float minutes(Calendar time, WeekViewEvent<?> event) {
        // All-day events fill the whole day column from 0:00 to 24:00 here; the library shows them
        // in a separate row under the day header instead.
        if (event.allDay) return time == event.startTime ? 0 : 24 * 60;
        // An event ending on a later day is cut at midnight and drawn only on its start day; the
        // library splits it into one piece per day.
        if (time == event.endTime && !sameDay(time, event.startTime)) return 24 * 60;
        return time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The events starting on day, sorted by start; the month's events are asked for once.
     */
    private List<WeekViewEvent<T>> eventsOf(Calendar day) {
        int key = day.get(Calendar.YEAR) * 12 + day.get(Calendar.MONTH);
        List<WeekViewEvent<T>> month = monthEvents.get(key);
        // Each month is asked for once and cached until a new month listener is set; the library
        // also loads the neighbouring months and reloads on notifyDataSetChanged.
        if (month == null) {
            month = new ArrayList<>();
            if (onMonthChangeListener != null) {
                Calendar start = (Calendar) day.clone();
                start.set(Calendar.DAY_OF_MONTH, 1);
                Calendar end = (Calendar) start.clone();
                end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
                end.set(Calendar.HOUR_OF_DAY, 23);
                end.set(Calendar.MINUTE, 59);
                for (WeekViewDisplayable<T> item : onMonthChangeListener.onMonthChange(start, end)) {
                    month.add(item.toWeekViewEvent());
                }
                month.sort((a, b) -> Float.compare(minutes(a.startTime, a), minutes(b.startTime, b)));
                monthEvents.put(key, month);
            }
        }
        List<WeekViewEvent<T>> result = new ArrayList<>();
        for (WeekViewEvent<T> event : month) {
            if (sameDay(event.startTime, day)) result.add(event);
        }
        return result;
    }

    public OnEventClickListener<T> getOnEventClickListener() {
        return onEventClickListener;
    }

    public void setOnEventClickListener(OnEventClickListener<T> listener) {
        onEventClickListener = listener;
    }

    public OnMonthChangeListener<T> getOnMonthChangeListener() {
        return onMonthChangeListener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener<T> listener) {
        onMonthChangeListener = listener;
        monthEvents.clear();
        invalidate();
    }

    public OnEventLongPressListener<T> getOnEventLongPressListener() {
        return onEventLongPressListener;
    }

    public void setOnEventLongPressListener(OnEventLongPressListener<T> listener) {
        onEventLongPressListener = listener;
    }

    public OnEmptyViewLongPressListener getOnEmptyViewLongPressListener() {
        return onEmptyViewLongPressListener;
    }

    public void setOnEmptyViewLongPressListener(OnEmptyViewLongPressListener listener) {
        onEmptyViewLongPressListener = listener;
    }

    public DateTimeInterpreter getDateTimeInterpreter() {
        return dateTimeInterpreter;
    }

    public void setDateTimeInterpreter(DateTimeInterpreter interpreter) {
        dateTimeInterpreter = interpreter;
        invalidate();
    }
}
