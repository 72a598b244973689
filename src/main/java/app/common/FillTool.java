package app.common;

import app.repo.FeedbackController;

/**
 * A visitor handed each value under a path, with one extra argument; EntryCollector collects them.
 */
public interface FillTool {
    Object visit(FeedbackController path, Object value, Object extra);
}
