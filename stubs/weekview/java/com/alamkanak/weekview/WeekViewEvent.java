// Stand-in for the generic WeekView API (com.alamkanak.weekview; not served in this form by any registry here).
package com.alamkanak.weekview;

import android.graphics.Color;

import java.util.Calendar;

public class WeekViewEvent<T> {
    long id;
    String title;
    Calendar startTime;
    Calendar endTime;
    String location;
    boolean allDay;
    Style style;
    T data;

    public static class Style {
        int textColor = Color.WHITE;
        int backgroundColor = 0xFF59DBE0;
        boolean textStrikeThrough;
        int borderWidth;
        int borderColor;

        public static class Builder {
            private final Style style = new Style();

            public Builder setTextColor(int color) {
                style.textColor = color;
                return this;
            }

            public Builder setBackgroundColor(int color) {
                style.backgroundColor = color;
                return this;
            }

            public Builder setTextStrikeThrough(boolean strikeThrough) {
                style.textStrikeThrough = strikeThrough;
                return this;
            }

            public Builder setBorderWidth(int width) {
                style.borderWidth = width;
                return this;
            }

            public Builder setBorderColor(int color) {
                style.borderColor = color;
                return this;
            }

            public Style build() {
                return style;
            }
        }
    }

    public static class Builder<T> {
        private final WeekViewEvent<T> event = new WeekViewEvent<>();

        public Builder<T> setId(long id) {
            event.id = id;
            return this;
        }

        public Builder<T> setTitle(String title) {
            event.title = title;
            return this;
        }

        public Builder<T> setStartTime(Calendar startTime) {
            event.startTime = startTime;
            return this;
        }

        public Builder<T> setEndTime(Calendar endTime) {
            event.endTime = endTime;
            return this;
        }

        public Builder<T> setLocation(String location) {
            event.location = location;
            return this;
        }

        public Builder<T> setAllDay(boolean allDay) {
            event.allDay = allDay;
            return this;
        }

        public Builder<T> setStyle(Style style) {
            event.style = style;
            return this;
        }

        public Builder<T> setData(T data) {
            event.data = data;
            return this;
        }

        public WeekViewEvent<T> build() {
            return event;
        }
    }
}
