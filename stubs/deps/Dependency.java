// Stand-in for a Firebase component dependency under a renamed name, carried only.
package deps;

public interface Dependency {
}
