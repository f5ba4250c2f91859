package app.text;

import app.input.RangeInputFilter;

/** The whole-number range filter under the name the settings field binder uses; RangeInputFilter holds the body. */
public class MinMaxInputFilter extends RangeInputFilter {
    public MinMaxInputFilter(int min, int max) {
        super(min, max);
    }
}
