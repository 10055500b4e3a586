/*
 * Empty interface in the interview package, declaring no methods.
 */
package com.talvador.edu.main.tab3.school.interview;

public interface InterviewContract {
}
