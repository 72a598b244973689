package app.repo;

/**
 * The path a FillTool visitor is handed with each value.
 */
public interface FeedbackController {
}
