// Stand-in for a renamed outside interface (an SDK's mapper shape): no members are called.
package app.mapper;

public interface Mapper {
}
