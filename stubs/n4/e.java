// Stand-in for Firebase components' ComponentFactory under its renamed name.
package n4;

public interface e {
    Object create(c container);
}
