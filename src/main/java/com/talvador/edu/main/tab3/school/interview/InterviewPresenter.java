/*
 * Empty class with no fields or methods, holding no presenter logic.
 */
package com.talvador.edu.main.tab3.school.interview;

public class InterviewPresenter {
}
