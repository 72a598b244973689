// Stand-in for kotlinx.coroutines' Deferred under its renamed name, as the ad-services future adapter takes it.
package async;

public interface ActionListener {
}
