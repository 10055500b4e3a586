package com.talvador.edu;

/**
 * Implemented by the host activity (MainActivity), so that a tab fragment can hand it the study
 * figures, which it passes on to the exercise tab.
 */
public interface OnResultListener {

    void onResult(String todayStudy, String totalStudy, String studyHour, String todayHour);
}
