// Stand-in for an option value passed to a fold's combine step, under a renamed name.
package options;

public class Option {
}
