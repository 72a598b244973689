// Stands in for RxJava's Observable source (renamed rxcore.Source).
package rxcore;

public interface Source {
}
