// Stand-in for Google datatransport's TransportContext under its renamed name (the abstract type b3.j_2 implements).
package app.runtime;

public abstract class r_2 {
}
