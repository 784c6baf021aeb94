// Stand-in for the generic WeekView API (com.alamkanak.weekview; not served in this form by any registry here).
package com.alamkanak.weekview;

import java.util.Calendar;

/**
 * Texts of the day header (a newline breaks it into lines) and of the hour column.
 */
public interface DateTimeInterpreter {
    String interpretDate(Calendar date);

    String interpretTime(int hour);
}
