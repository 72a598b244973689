// Stand-in for Firebase components' ComponentContainer under its renamed name.
package n4;

public interface c {
    Object get(Class type);
}
