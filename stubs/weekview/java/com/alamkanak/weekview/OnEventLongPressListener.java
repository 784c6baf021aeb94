// Stand-in for the generic WeekView API (com.alamkanak.weekview; not served in this form by any registry here).
package com.alamkanak.weekview;

import android.graphics.RectF;

public interface OnEventLongPressListener<T> {
    void onEventLongPress(T data, RectF eventRect);
}
