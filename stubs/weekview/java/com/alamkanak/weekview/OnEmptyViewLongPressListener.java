// Stand-in for the generic WeekView API (com.alamkanak.weekview; not served in this form by any registry here).
package com.alamkanak.weekview;

import java.util.Calendar;

public interface OnEmptyViewLongPressListener {
    void onEmptyViewLongPress(Calendar time);
}
