// Stand-in for the generic WeekView API (com.alamkanak.weekview; not served in this form by any registry here).
package com.alamkanak.weekview;

import java.util.Calendar;
import java.util.List;

/**
 * Supplies the events of one month, from its first day 00:00 to its last day 23:59.
 */
public interface OnMonthChangeListener<T> {
    List<WeekViewDisplayable<T>> onMonthChange(Calendar startDate, Calendar endDate);
}
