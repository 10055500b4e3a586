/*
 * Empty class in the interview package with no fields or methods.
 */
package com.talvador.edu.main.tab3.school.interview;

public class InterviewModel {
}
