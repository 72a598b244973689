// Stands in for gRPC's SharedResourceHolder.Resource (renamed grpcsupport.PooledResource).
package grpcsupport;

public interface PooledResource {
    Object create();

    void close(Object instance);
}
