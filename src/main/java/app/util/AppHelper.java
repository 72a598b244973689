package app.util;

public class AppHelper {
}
