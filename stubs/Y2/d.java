// Stand-in for Google datatransport's Priority under its renamed name.
package Y2;

public enum d {
    DEFAULT, VERY_LOW, HIGHEST
}
