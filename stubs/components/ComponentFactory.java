// Stand-in for Firebase components' ComponentFactory under another renamed name: builds a component from its container.
package components;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
