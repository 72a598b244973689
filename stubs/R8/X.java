// Stand-in for a renamed kotlinx.serialization generated serializer (the target of SwitchTask kind 2).
package R8;

public interface X {
}
