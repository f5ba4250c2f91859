package app.sources;

import java.util.ArrayList;

import parser.ParseCallback;

/**
 * Collects the sources parsed for a task; the task's listener gets the whole list.
 */
public class SourceLoader$Task$Callback implements ParseCallback {
    public ArrayList val$a;
    public SourceLoader$Task this$0;
}
