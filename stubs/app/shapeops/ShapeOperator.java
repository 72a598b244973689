// Stand-in for Material's corner size operator interface; no member of it is called here.
package app.shapeops;

public interface ShapeOperator {
}
