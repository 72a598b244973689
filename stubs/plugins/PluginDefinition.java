// Stand-in for Ktor's plugin definition under its renamed name: a plugin's name, its configuration factory and its body.
package plugins;

public final class PluginDefinition {
    public final String name;
    public final Object createConfiguration;
    public final Object body;

    public PluginDefinition(String name, Object createConfiguration, Object body) {
        this.name = name;
        this.createConfiguration = createConfiguration;
        this.body = body;
    }
}
