// Stand-in for the generic WeekView API (com.alamkanak.weekview; not served in this form by any registry here).
package com.alamkanak.weekview;

public interface WeekViewDisplayable<T> {
    WeekViewEvent<T> toWeekViewEvent();
}
